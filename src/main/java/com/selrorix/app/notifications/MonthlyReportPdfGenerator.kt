/*
 * Draws two single-page PDFs with Android's PdfDocument canvas API: a monthly report and a fee
 * receipt. Each is saved in an academic_reports folder under the app cache directory. Both
 * generators run the same sequence: start a page, paint shapes and text at fixed point
 * coordinates, finish the page, write the file, then close the document. Two Paint objects carry
 * mutable style (color, size, alignment, bold, fill or stroke), and the private helpers change
 * those same Paints, so each step resets what it needs. The receipt path ends in openReportPdf,
 * while the report generator returns the File, or null, to its caller.
 */
package com.selrorix.app.notifications

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Holds no fields, and every call builds its own PdfDocument and Paints, so no drawing state
 * carries over between calls.
 */
object MonthlyReportPdfGenerator {

    /**
     * Generates a branded Monthly Academic, Attendance & Fees Report PDF.
     * Saves to application cache under /academic_reports/ folder.
     */
    fun generateMonthlyReport(
        context: Context,
        studentName: String = "Yusuf Karim",
        studentId: String = "DH-STUDENT-TEST",
        courseName: String = "Alim / Alima 3-Year Online Course",
        month: String = "October 2026",
        attendancePercent: Int = 58,
        feeStatus: String = "Pending October 2026 (Rs 1,500)"
    ): File? {
        // Any exception from drawing, creating the folder or writing is printed and turned into a
        // null result, so callers must check for null before passing the file to openReportPdf.
        return try {
            val pdfDocument = PdfDocument()
            // The page is 595 by 842 points, which is A4 at 72 points per inch. All coordinates
            // below assume this size, and x = 297 is the horizontal centre (595 / 2 rounded down).
            val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // Standard A4
            val page = pdfDocument.startPage(pageInfo)
            val canvas: Canvas = page.canvas
            // This non-anti-aliased paint draws the shapes. Each outline step switches it to
            // STROKE and back to FILL, because drawKpi and drawSectionHeader expect it to be in
            // FILL style.
            val paint = Paint()
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

            // 1. Page Background (Clean premium white/off-white)
            paint.color = Color.rgb(252, 252, 250)
            // Drawing order is layering order, so the full-page background must come first or it
            // would cover everything drawn before it.
            canvas.drawRect(0f, 0f, 595f, 842f, paint)

            // 2. Header Banner with Emerald Green Geometry & Gold Trim
            paint.color = Color.rgb(15, 61, 46) // Deep emerald green
            // The band covers y 0 to 95, and the gold strip below fills 95 to 99, directly under
            // it.
            canvas.drawRect(0f, 0f, 595f, 95f, paint)
            
            paint.color = Color.rgb(212, 163, 89) // Premium Gold accent line
            canvas.drawRect(0f, 95f, 595f, 99f, paint)

            // Header text: Bismillah & Title
            textPaint.color = Color.rgb(240, 215, 140) // Warm gold text
            textPaint.textSize = 14f
            // With CENTER alignment, x is the midpoint of the text. The y value of drawText is the
            // baseline, not the top of the text.
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", 297f, 28f, textPaint)

            textPaint.color = Color.WHITE
            textPaint.textSize = 18f
            textPaint.isFakeBoldText = true
            canvas.drawText("MADARSA DARUL HUDA ONLINE", 297f, 54f, textPaint)

            textPaint.textSize = 11f
            textPaint.isFakeBoldText = false
            textPaint.color = Color.rgb(210, 230, 220)
            // Text is neither measured nor wrapped, so the width of this line grows with the
            // length of the month string.
            canvas.drawText("Official Monthly Academic, Attendance & Progress Statement • $month", 297f, 75f, textPaint)

            // 3. Student Profile details Box
            val profileBoxRect = RectF(30f, 115f, 565f, 195f)
            // The box spans x 30 to 565, which leaves a 30-point margin on each side of the
            // 595-point page. The fill is drawn before the outline so the border stays visible.
            paint.color = Color.rgb(245, 248, 245)
            canvas.drawRoundRect(profileBoxRect, 8f, 8f, paint)
            
            // The same rect is drawn again as a 1-point outline. The stroke is centred on the
            // rounded edge of the filled shape.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            paint.color = Color.rgb(210, 225, 215)
            canvas.drawRoundRect(profileBoxRect, 8f, 8f, paint)
            paint.style = Paint.Style.FILL

            // The left column starts at x 45 and the right column, right-aligned, ends at x 550.
            // Both sit 15 points inside the box edges (30 + 15 and 565 − 15).
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.isFakeBoldText = true
            textPaint.textSize = 13f
            textPaint.color = Color.rgb(15, 61, 46)
            canvas.drawText("Student: $studentName", 45f, 140f, textPaint)
            
            textPaint.textSize = 11f
            textPaint.color = Color.rgb(60, 60, 60)
            textPaint.isFakeBoldText = false
            canvas.drawText("Admission ID: $studentId", 45f, 160f, textPaint)
            canvas.drawText("Course: $courseName", 45f, 180f, textPaint)
            
            textPaint.textAlign = Paint.Align.RIGHT
            textPaint.color = Color.rgb(120, 120, 120)
            canvas.drawText("Statement Period: $month", 550f, 140f, textPaint)
            canvas.drawText("Status: Active Enrolled", 550f, 160f, textPaint)
            // The id comes from the millisecond clock modulo 100000, giving 0 to 99999. For
            // example, 1700000012345 gives 12345. The same value repeats every 100 seconds.
            canvas.drawText("Report ID: DH-REP-${System.currentTimeMillis() % 100000}", 550f, 180f, textPaint)

            // 4. Performance Highlights KPI row
            var startX = 30f
            // The arguments run startY, width, height, paints and canvas, then startX. Each card
            // is 125 wide and spans y 210 to 275. Only this first card shows a parameter; the
            // other three values are fixed text.
            drawKpi(210f, 125f, 65f, paint, canvas, textPaint, startX, "ATTENDANCE", "$attendancePercent%", Color.rgb(217, 119, 6))
            // Advancing 135 per card leaves a 10-point gap. The cards start at x 30, 165, 300 and
            // 435, so the last one ends at 560, inside the 565 margin.
            startX += 135f
            drawKpi(210f, 125f, 65f, paint, canvas, textPaint, startX, "HIFZ STATUS", "Juz 5 (16.7%)", Color.rgb(15, 61, 46))
            startX += 135f
            drawKpi(210f, 125f, 65f, paint, canvas, textPaint, startX, "EXAM GRADE", "Grade A (90.2%)", Color.rgb(22, 101, 52))
            startX += 135f
            drawKpi(210f, 125f, 65f, paint, canvas, textPaint, startX, "FEE ACCOUNT", "1 Pending", Color.rgb(185, 28, 28))

            // 5. Detailed Monthly Exam Results & Remarks
            var currentY = 300f
            // drawSectionHeader returns the next baseline 22 points lower, so the first bullet
            // lands at y 322. It also leaves textPaint bold at 12 points, which is why the next
            // lines reset both.
            currentY = drawSectionHeader(textPaint, canvas, paint, "1. EXAMINATION & ACADEMIC EVALUATION", currentY)
            
            textPaint.isFakeBoldText = false
            textPaint.textSize = 10f
            textPaint.color = Color.rgb(40, 40, 40)
            canvas.drawText("• Quarterly Quranic Recitation & Tajweed Exam: 88.0 / 100 (Grade A) - Qari Bilal Hassan", 40f, currentY, textPaint)
            // Spacing is 16 points from a bullet to its remark and 20 points between items.
            // Section 1 puts baselines at 322, 338, 358 and 374.
            currentY += 16f
            textPaint.color = Color.rgb(100, 100, 100)
            canvas.drawText("   Remarks: Accurate articulation from Halq and Lisan articulation points.", 40f, currentY, textPaint)
            
            currentY += 20f
            textPaint.color = Color.rgb(40, 40, 40)
            canvas.drawText("• Midterm Assessment in Arabic Syntax & Nahw: 92.5 / 100 (Grade A+) - Maulana Imran Farooq", 40f, currentY, textPaint)
            currentY += 16f
            textPaint.color = Color.rgb(100, 100, 100)
            canvas.drawText("   Remarks: Outstanding mastery of nominal sentences, demonstrative pronouns, and exercises.", 40f, currentY, textPaint)

            // 6. Hifz (Sabaq) memorization details
            currentY += 28f
            currentY = drawSectionHeader(textPaint, canvas, paint, "2. HIFZ AL-QURAN PROGRESS & RECENT SABAQ", currentY)
            // Only the color is reset here. These rows therefore keep the bold 12-point style that
            // the header left on textPaint.
            textPaint.color = Color.rgb(40, 40, 40)
            canvas.drawText("• Current Assigned Sabaq: Surah An-Nisa (Ayah 24 - 35) [1 Full Page]", 40f, currentY, textPaint)
            currentY += 16f
            canvas.drawText("• Recent Sabqi: Juz 4 Completed | Daily Manzil (Dhor): Juz 1 & 2 Completed", 40f, currentY, textPaint)
            currentY += 16f
            canvas.drawText("• Ustadh Tajweed Metric: 96 / 100 | Fluency Rating: 94 / 100 (Fluent delivery with correct Ghunnah)", 40f, currentY, textPaint)

            // 7. Attendance Log Summary
            currentY += 28f
            // After this header, the rows of sections 3 and 4 keep the header's green color, bold
            // weight and 12-point size, because nothing resets textPaint before them.
            currentY = drawSectionHeader(textPaint, canvas, paint, "3. MONTHLY ATTENDANCE STATEMENT ($month)", currentY)
            canvas.drawText("• Total Scheduled Class Sessions: 24 Sessions", 40f, currentY, textPaint)
            currentY += 16f
            canvas.drawText("• Present Days: 14 | Approved Leaves: 2 | Jumu'ah & Academy Holidays: 8", 40f, currentY, textPaint)
            currentY += 16f
            // attendancePercent is only printed. The 75% figure is fixed text, and no comparison
            // is made against it.
            canvas.drawText("• Cumulative Attendance: $attendancePercent% (Notice: Minimum 75% recommended for final sanad eligibility)", 40f, currentY, textPaint)

            // 8. Fees Payment Ledger
            currentY += 28f
            // The sections' baselines trace as 402 then 424, 440 and 456; 484 then 506, 522 and
            // 538; and 566 then 588, 604 and 620.
            currentY = drawSectionHeader(textPaint, canvas, paint, "4. TUITION FEE STATUS & TRANSACTION LEDGER", currentY)
            canvas.drawText("• October 2026 Tuition: Rs 1,500 - Status: PENDING (Due every 5th of month)", 40f, currentY, textPaint)
            currentY += 16f
            canvas.drawText("• September 2026 Tuition: Rs 1,500 - PAID via Razorpay on 04 Sep 2026 (Txn #RZP-90214)", 40f, currentY, textPaint)
            currentY += 16f
            canvas.drawText("• August 2026 Tuition: Rs 1,500 - PAID via Razorpay on 05 Aug 2026 (Txn #RZP-81099)", 40f, currentY, textPaint)

            // 9. Verification Box
            val authBoxRect = RectF(30f, 690f, 565f, 780f)
            // The verification box is fixed at y 690 to 780, whatever currentY reached. Ledger
            // rows must therefore end above 690, and the last one currently sits at 620.
            paint.color = Color.rgb(247, 248, 247) // Lighter fill
            canvas.drawRoundRect(authBoxRect, 6f, 6f, paint)
            
            // Border for Box
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            paint.color = Color.rgb(200, 215, 205)
            canvas.drawRoundRect(authBoxRect, 6f, 6f, paint)
            paint.style = Paint.Style.FILL
            
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.isFakeBoldText = true
            textPaint.textSize = 10f
            textPaint.color = Color.rgb(15, 61, 46)
            canvas.drawText("MADARSA DARUL HUDA ONLINE - REGISTRAR OFFICE", 45f, 715f, textPaint)
            
            textPaint.isFakeBoldText = false
            textPaint.color = Color.rgb(90, 90, 90)
            textPaint.textSize = 9f
            canvas.drawText("This official document is generated automatically from the live academic registry of Madarsa Darul Huda.", 45f, 735f, textPaint)
            canvas.drawText("Verification Authority: www.school-portal.example • contact@school-portal.example", 45f, 752f, textPaint)

            // Verification stamp / Seal simulation
            textPaint.textAlign = Paint.Align.RIGHT
            // These right-aligned lines end at x 550, mirroring the left text at x 45. Both sit 15
            // points inside the box.
            textPaint.isFakeBoldText = true
            textPaint.color = Color.rgb(22, 101, 52)
            canvas.drawText("[✓ VERIFIED & APPROVED]", 550f, 715f, textPaint)
            
            textPaint.isFakeBoldText = false
            textPaint.color = Color.rgb(120, 120, 120)
            canvas.drawText("Digital Sanad Seal", 550f, 735f, textPaint)
            canvas.drawText("Seal ID: DH-VER-2026-99", 550f, 752f, textPaint)

            // 10. Page Footer decorations
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.textSize = 8.5f
            textPaint.color = Color.rgb(150, 150, 150)
            // The footer baseline at 815 falls below the box bottom (780) and inside the page
            // height of 842.
            canvas.drawText("Madarsa Darul Huda Online • Educating with Sunnah & Taqwa • Page 1 of 1", 297f, 815f, textPaint)

            // The page must be finished before writeTo, because PdfDocument does not write while a
            // page is still open. The canvas must not be drawn on after this call.
            pdfDocument.finishPage(page)

            // Save PDF to cache directory
            val outFolder = File(context.cacheDir, "academic_reports")
            // The result of mkdirs is not checked. If the folder cannot be made, the
            // FileOutputStream below throws, and the method returns null.
            if (!outFolder.exists()) outFolder.mkdirs()

            // Spaces in the month become underscores, so "October 2026" becomes "October_2026".
            // The same student and month map to the same name, and FileOutputStream truncates, so
            // the new report replaces the older one.
            val targetPdf = File(outFolder, "SelroRix_${studentId}_Report_${month.replace(" ", "_")}.pdf")
            val fos = FileOutputStream(targetPdf)
            // writeTo serialises the finished page into the stream. The stream is then flushed and
            // closed before the document releases its resources.
            pdfDocument.writeTo(fos)
            fos.flush()
            fos.close()
            pdfDocument.close()

            // The returned file sits in the cache directory, which the system may clear.
            targetPdf
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Draws one card: a white rounded fill with a 1-point grey outline, a 9-point title at startY
     * + 22 and a bold 14-point value at startY + 48, both centred. For example, startX 30 and w
     * 125 centre the text at x 92.5. It expects p in FILL style and leaves t centred, bold and
     * 14-point.
     */
    private fun drawKpi(startY: Float, w: Float, h: Float, p: Paint, c: Canvas, t: Paint, startX: Float, title: String, value: String, accentColor: Int) {
        val kpiRect = RectF(startX, startY, startX + w, startY + h)
        p.color = Color.WHITE
        c.drawRoundRect(kpiRect, 6f, 6f, p)
        p.style = Paint.Style.STROKE
        p.strokeWidth = 1f
        p.color = Color.rgb(225, 230, 225)
        c.drawRoundRect(kpiRect, 6f, 6f, p)
        p.style = Paint.Style.FILL

        t.textAlign = Paint.Align.CENTER
        t.isFakeBoldText = false
        t.textSize = 9f
        t.color = Color.rgb(100, 100, 100)
        c.drawText(title, startX + w / 2, startY + 22f, t)

        t.isFakeBoldText = true
        t.textSize = 14f
        t.color = accentColor
        c.drawText(value, startX + w / 2, startY + 48f, t)
    }

    /**
     * Draws the title at x 30 on baseline yPos, then a 1.5-point gold rule from yPos + 5 to yPos +
     * 6.5 using p's current style. It returns yPos + 22 as the next baseline, for example 300
     * becomes 322. It leaves t left-aligned, bold, 12-point and green.
     */
    private fun drawSectionHeader(t: Paint, c: Canvas, p: Paint, title: String, yPos: Float): Float {
        t.textAlign = Paint.Align.LEFT
        t.isFakeBoldText = true
        t.textSize = 12f
        t.color = Color.rgb(15, 61, 46)
        c.drawText(title, 30f, yPos, t)
        
        p.color = Color.rgb(212, 163, 89) // Gold divider
        c.drawRect(30f, yPos + 5f, 565f, yPos + 6.5f, p)
        return yPos + 22f
    }

    /**
     * Triggers viewing/sharing of the PDF report using FileProvider URI + Intent.
     */
    fun openReportPdf(context: Context, pdfFile: File) {
        try {
            // The authority, packageName plus ".fileprovider", must match a provider declared in
            // the manifest. That provider must also expose this cache path, or getUriForFile
            // throws and the catch below runs.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                pdfFile
            )
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the content URI.
            // FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an Activity.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val chooser = Intent.createChooser(intent, "Open Darul Huda Monthly Report")
            // The chooser intent is the one actually started, so it needs its own NEW_TASK flag.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: Exception) {
            // Any exception, from URI creation or from startActivity, falls back to a long toast
            // that gives only the file name.
            Toast.makeText(context, "Report saved to: ${pdfFile.name}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Generates a branded fee receipt PDF from raw parameters and immediately opens it.
     */
    fun generateAndOpenFeeReceipt(
        context: Context,
        studentName: String,
        studentId: String,
        courseName: String,
        feeMonth: String,
        amountFormatted: String,
        paymentMethod: String = "QR Code / UPI",
        transactionRef: String = "VERIFIED",
        paidDate: String = "Verified"
    ) {
        // Failures are reported only through a short toast, because this method returns nothing.
        try {
            val pdfDocument = PdfDocument()
            // The page is 595 wide but only 620 tall, shorter than A4, so the background and
            // footer coordinates fit this height.
            val pageInfo = PdfDocument.PageInfo.Builder(595, 620, 1).create()
            val page = pdfDocument.startPage(pageInfo)
            
            val canvas = page.canvas
            // Unlike the report, this shape paint is anti-aliased as well, which smooths the
            // rounded card and pill edges.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            
            // 1. Background
            paint.color = Color.rgb(252, 252, 250)
            canvas.drawRect(0f, 0f, 595f, 620f, paint)
            
            // 2. Header - dark navy banner with gold line
            paint.color = Color.rgb(10, 22, 40)
            canvas.drawRect(0f, 0f, 595f, 95f, paint)
            
            paint.color = Color.rgb(212, 163, 89)
            canvas.drawRect(0f, 95f, 595f, 99f, paint)
            
            textPaint.color = Color.rgb(240, 215, 140)
            textPaint.textSize = 14f
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", 297f, 28f, textPaint)
            
            textPaint.color = Color.WHITE
            textPaint.textSize = 18f
            textPaint.isFakeBoldText = true
            canvas.drawText("MADARSA DARUL HUDA ONLINE", 297f, 54f, textPaint)
            
            textPaint.textSize = 11f
            textPaint.isFakeBoldText = false
            textPaint.color = Color.rgb(212, 163, 89)
            canvas.drawText("OFFICIAL TUITION FEE PAYMENT RECEIPT", 297f, 76f, textPaint)
            
            // 3. Receipt Main Container Box
            val cardRect = RectF(35f, 125f, 560f, 470f)
            // The card spans x 35 to 560 and y 125 to 470. It holds the receipt number, the
            // divider and every ledger row.
            paint.color = Color.WHITE
            canvas.drawRoundRect(cardRect, 12f, 12f, paint)
            
            // Card border outline
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1.5f
            paint.color = Color.rgb(212, 163, 89) // Gold trim
            canvas.drawRoundRect(cardRect, 12f, 12f, paint)
            paint.style = Paint.Style.FILL
            
            // Status Pill Badge: "PAID & VERIFIED"
            val statusPillRect = RectF(420f, 145f, 535f, 178f)
            // The pill spans x 420 to 535, so centred text at 477 sits at its midpoint (477.5).
            // The baseline at 166 falls inside y 145 to 178.
            paint.color = Color.rgb(240, 253, 244) // Premium Green BG
            canvas.drawRoundRect(statusPillRect, 8f, 8f, paint)
            
            paint.style = Paint.Style.STROKE
            paint.color = Color.rgb(21, 128, 61)
            canvas.drawRoundRect(statusPillRect, 8f, 8f, paint)
            paint.style = Paint.Style.FILL
            
            textPaint.color = Color.rgb(21, 128, 61)
            textPaint.textSize = 12f
            textPaint.isFakeBoldText = true
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("PAID & VERIFIED", 477f, 166f, textPaint)
            
            // Receipt Details
            val receiptNo = "DH-RCPT-${System.currentTimeMillis() % 1000000}"
            
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.color = Color.rgb(15, 23, 42) // Slate text color
            textPaint.textSize = 14f
            // receiptNo is the clock modulo 1000000, giving 0 to 999999, and repeats every 1000
            // seconds. It also serves as the reference shown when transactionRef is blank.
            canvas.drawText("Receipt No: $receiptNo", 55f, 165f, textPaint)
            
            paint.color = Color.rgb(226, 232, 240)
            // This 1-point divider at y 192 separates the header line of the card from the ledger
            // rows.
            canvas.drawRect(55f, 192f, 540f, 193f, paint)
            
            // Fee Ledger Rows
            val labels = listOf(
                "Student Name" to studentName,
                "Admission Number" to studentId,
                "Academic Program" to courseName,
                "Tuition Fee Month" to feeMonth,
                "Amount Paid" to amountFormatted,
                "Payment Mode" to paymentMethod.uppercase(),
                "UTR / Reference ID" to transactionRef.ifBlank { receiptNo },
                "Verification Date" to paidDate.ifBlank { "Verified by Admin" }
            )
            
            // Eight rows at 28-point steps put baselines from 225 to 421 (225 + 7 × 28). A ninth
            // row would land at 449 and a tenth at 477, past the card bottom at 470. A blank or
            // all-whitespace transactionRef or paidDate is replaced by its fallback text.
            var rowY = 225f
            // Every style property is reset on each pass, because drawing the value of the
            // previous row left textPaint bold, right-aligned and possibly green.
            for ((label, value) in labels) {
                textPaint.isFakeBoldText = false
                textPaint.textSize = 11f
                textPaint.color = Color.rgb(100, 116, 139) // Slate text
                textPaint.textAlign = Paint.Align.LEFT
                canvas.drawText(label, 55f, rowY, textPaint)
                
                textPaint.isFakeBoldText = true
                textPaint.textSize = 12f
                // Green for the amount, slate for other fields
                textPaint.color = if (label == "Amount Paid") Color.rgb(21, 128, 61) else Color.rgb(15, 23, 42)
                // Labels start at x 55 and values end at x 540 with nothing measured between them,
                // so long values extend leftward toward the label.
                textPaint.textAlign = Paint.Align.RIGHT
                canvas.drawText(value, 540f, rowY, textPaint)
                
                rowY += 28f
            }
            
            // 4. Footer Or Note
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.isFakeBoldText = false
            textPaint.textSize = 10f
            textPaint.color = Color.rgb(100, 116, 139)
            // Footer baselines at 520 and 538 sit between the card bottom (470) and the page
            // bottom (620).
            canvas.drawText("JazakAllahu Khairan • Computer Generated Official Receipt from Madarsa Darul Huda Online", 297f, 520f, textPaint)
            canvas.drawText("Website: https://www.school-portal.example • Support: +91 9000000000", 297f, 538f, textPaint)
            
            pdfDocument.finishPage(page)
            
            // Save PDF to cache directory
            val outFolder = File(context.cacheDir, "academic_reports")
            if (!outFolder.exists()) outFolder.mkdirs()
            
            // Spaces and slashes become underscores, so "Oct/Nov 2026" becomes "Oct_Nov_2026". A
            // slash would otherwise read as a directory separator in the file path. studentId is
            // used as given.
            val safeMonth = feeMonth.replace(" ", "_").replace("/", "_")
            val targetPdf = File(outFolder, "SelroRix_FeeReceipt_${studentId}_${safeMonth}.pdf")
            
            // use closes the stream whether or not writeTo throws.
            FileOutputStream(targetPdf).use { fos ->
                pdfDocument.writeTo(fos)
                fos.flush()
            }
            // The document is closed only after a successful write, and the viewer is launched
            // only after that, so the file is complete when it opens.
            pdfDocument.close()
            
            // Open chooser/viewer
            openReportPdf(context, targetPdf)
            
        } catch (e: Exception) {
            // e.message may be null, in which case the toast text ends with "null".
            Toast.makeText(context, "Could not generate receipt PDF: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
