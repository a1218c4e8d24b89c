/*
 * Defines the course catalogue operations: create, read, update and delete, status toggling,
 * category listing, and file upload or deletion by storage path. Create and update take an
 * optional cover image and a map from integer keys to optional file Uris; create returns a String.
 */
package com.selrorix.app.data.repository

import android.net.Uri
import com.selrorix.app.data.model.Course

interface CourseRepository {
    suspend fun getCourses(): Result<List<Course>>
    suspend fun getCourse(id: String): Result<Course>
    suspend fun createCourse(course: Course, coverImageUri: Uri?, downloadFileUris: Map<Int, Uri?>): Result<String>
    suspend fun updateCourse(course: Course, newCoverImageUri: Uri?, newDownloadFileUris: Map<Int, Uri?>): Result<Unit>
    suspend fun deleteCourse(id: String): Result<Unit>
    suspend fun toggleStatus(id: String, currentStatus: String): Result<Unit>
    suspend fun getCategories(): Result<List<String>>
    suspend fun uploadFile(uri: Uri, path: String): Result<String>
    suspend fun deleteFile(path: String): Result<Unit>
}
