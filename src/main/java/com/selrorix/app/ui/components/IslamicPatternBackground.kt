/*
 * Draws a faint grid of outlined diamonds, each with a square inside it, across the whole
 * available area. A vertical gradient then fades the grid toward the theme background colour, and
 * the caller's content is composed on top.
 */
package com.selrorix.app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke

@Composable
fun IslamicPatternBackground(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    alpha: Float = 0.04f,
    content: @Composable () -> Unit = {}
) {
    // Read here in composable scope, because the Canvas draw lambda is not composable and cannot
    // query MaterialTheme.
    val backgroundColor = MaterialTheme.colorScheme.background
    
    Box(modifier = modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height
            val strokeWidth = 2f
            val gridSize = 150f
            
            val stroke = color.copy(alpha = alpha)
            
            // Draw tiled diamond pattern
            var y = 0f
            // Both loops run one cell past the height and width so partial tiles still reach the
            // right and bottom edges; for h = 400 the rows start at 0, 150, 300 and 450, and the
            // 450 row falls wholly off-canvas.
            while (y < h + gridSize) {
                var x = 0f
                while (x < w + gridSize) {
                    // With a 150 cell this is 75, so the outline's corners land on the cell's edge
                    // midpoints and its extra points are collinear edge midpoints.
                    val starSize = gridSize / 2f
                    val path = Path()
                    
                    // Diamond outline through the cell's edge midpoints
                    path.moveTo(x + starSize, y)
                    path.lineTo(x + starSize + starSize / 2f, y + starSize / 2f)
                    path.lineTo(x + gridSize, y + starSize)
                    path.lineTo(x + starSize + starSize / 2f, y + starSize + starSize / 2f)
                    path.lineTo(x + starSize, y + gridSize)
                    path.lineTo(x + starSize / 2f, y + starSize + starSize / 2f)
                    path.lineTo(x, y + starSize)
                    path.lineTo(x + starSize / 2f, y + starSize / 2f)
                    path.close()

                    // Inner square
                    path.moveTo(x + starSize / 2f, y + starSize / 2f)
                    // The square's corners, at 37.5 and 112.5 inside the cell, are the diamond's
                    // edge midpoints, so the square sits inscribed in it.
                    path.lineTo(x + starSize + starSize / 2f, y + starSize / 2f)
                    path.lineTo(x + starSize + starSize / 2f, y + starSize + starSize / 2f)
                    path.lineTo(x + starSize / 2f, y + starSize + starSize / 2f)
                    path.close()
                    
                    // A fresh Path per cell means each draw strokes only this tile's two closed
                    // subpaths.
                    drawPath(
                        path = path,
                        color = stroke,
                        style = Stroke(width = strokeWidth)
                    )
                    
                    x += gridSize
                }
                y += gridSize
            }
            
            // Add a subtle gradient overlay to fade pattern out to background color
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, backgroundColor.copy(alpha = 0.8f))
                )
            )
        }
        // Composed after the Canvas, so it draws above both the pattern and the fade.
        content()
    }
}
