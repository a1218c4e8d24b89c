/*
 * Fetches a student's material categories into materialCats, setting isMaterialsLoading true
 * before the request and false after it.
 */
package com.selrorix.app.ui.student

internal suspend fun loadMaterials(
    studentId: String,
    isMaterialsLoading: (Boolean) -> Unit,
    materialCats: (List<MaterialCategory>) -> Unit,
) {
    isMaterialsLoading(true)
    materialCats(fetchStudentMaterialsApi(studentId))
    isMaterialsLoading(false)
}
