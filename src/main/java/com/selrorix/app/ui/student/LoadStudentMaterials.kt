package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableState

/**
 * Raises the flag before the fetch suspends, so the UI can show loading while the request is in
 * flight.
 */
internal suspend fun loadStudentMaterials(
    studentId: String,
    isMaterialsLoading: MutableState<Boolean>,
    materialCats: MutableState<List<MaterialCategory>>,
) {
    isMaterialsLoading.value = true
    materialCats.value = fetchStudentMaterialsApi(studentId)
    isMaterialsLoading.value = false
}
