/*
 * Holds the admin course screens' state in three StateFlows: the course list with its filters, the
 * edit form, and the course last fetched. Loading, saving, deleting and status toggling run in
 * viewModelScope. Each one marks loading, calls CourseRepository, and writes back either the
 * result or the error message. Editing starts with loadCourse, which fills the form from a fetched
 * course. Field, download and key-feature edits then change the form, and createCourse or
 * updateCourse turns it into a Course through mapStateToCourse. Successful saves, deletes and
 * toggles reload the list, and the list also loads once at construction.
 */
package com.selrorix.app.ui.admin.courses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.data.model.Course
import com.selrorix.app.data.repository.CourseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CourseViewModel @Inject constructor(
    private val repository: CourseRepository
) : ViewModel() {

    /**
     * The mutable flows are private and the UI gets read-only views, so state changes only through
     * this class's methods.
     */
    private val _listState = MutableStateFlow(CourseListState())
    val listState: StateFlow<CourseListState> = _listState.asStateFlow()

    private val _formState = MutableStateFlow(CourseFormState())
    val formState: StateFlow<CourseFormState> = _formState.asStateFlow()

    /**
     * Stays null until loadCourse succeeds, and resetFormState does not clear it.
     */
    private val _detailState = MutableStateFlow<Course?>(null)
    val detailState: StateFlow<Course?> = _detailState.asStateFlow()

    /**
     * Loads the list at construction, so the screen fills without the UI asking.
     */
    init {
        loadCourses()
    }

    /**
     * The repository's Result decides whether the courses or the failure message are stored, and
     * the catch covers exceptions thrown outside that Result. On failure only error and isLoading
     * change, so previously loaded courses stay visible.
     */
    fun loadCourses() {
        viewModelScope.launch {
            _listState.update { it.copy(isLoading = true, error = null) }
            try {
                repository.getCourses().onSuccess { courses ->
                    _listState.update { it.copy(courses = courses, isLoading = false) }
                }.onFailure { e ->
                    _listState.update { it.copy(error = e.message, isLoading = false) }
                }
            } catch (e: Exception) {
                _listState.update { it.copy(error = e.message, isLoading = false) }
            }
        }
    }

    /**
     * Copies the course into editable form fields. Numbers become text (durationMonths 6 becomes
     * "6"), null text becomes "", and downloads become DownloadFormItem rows. existingCourse keeps
     * the fetched course so that saving can carry over its coverImage and createdAt.
     */
    fun loadCourse(id: String) {
        viewModelScope.launch {
            // isLoading also covers fetching the course for editing.
            _formState.update { it.copy(isLoading = true, error = null) }
            try {
                repository.getCourse(id).onSuccess { course ->
                    _detailState.value = course
                    _formState.update { it.copy(
                        id = course.id,
                        name = course.name,
                        category = course.category,
                        language = course.language,
                        method = course.method,
                        status = course.status,
                        durationMonths = course.durationMonths.toString(),
                        description = course.description ?: "",
                        metaTitle = course.metaTitle ?: "",
                        metaDescription = course.metaDescription ?: "",
                        keyFeatures = course.keyFeatures,
                        downloads = course.courseDownloads.map { DownloadFormItem(label = it.label, type = it.type, value = it.value) },
                        isFeatured = course.isFeatured,
                        sortOrder = course.sortOrder.toString(),
                        existingCourse = course,
                        isLoading = false
                    ) }
                }.onFailure { e ->
                    _formState.update { it.copy(error = e.message, isLoading = false) }
                }
            } catch (e: Exception) {
                _formState.update { it.copy(error = e.message, isLoading = false) }
            }
        }
    }

    // ---- List search/filter ----
    fun updateSearchQuery(query: String) { _listState.update { it.copy(searchQuery = query) } }
    /**
     * Filters are only stored in list state; nothing here refetches or filters the courses.
     */
    fun setMethodFilter(method: String) { _listState.update { it.copy(selectedMethodFilter = method) } }
    fun setStatusFilter(status: String) { _listState.update { it.copy(selectedStatusFilter = status) } }

    // ---- Form field updates ----
    fun updateFormField(update: (CourseFormState) -> CourseFormState) {
        // The caller's transform is applied through update, which retries against the latest
        // value, so two edits made at the same time don't overwrite each other.
        _formState.update(update)
    }

    /**
     * Replaces the whole form with defaults, clearing the id, existingCourse, error and isSaved
     * together.
     */
    fun resetFormState() { _formState.value = CourseFormState() }

    // ---- Downloads ----
    fun addDownloadItem() {
        // New rows start with DownloadFormItem defaults; if their label stays blank they are
        // dropped when saving.
        _formState.update { it.copy(downloads = it.downloads + DownloadFormItem()) }
    }

    fun removeDownloadItem(index: Int) {
        // Later rows shift down one position, and an index that matches no row leaves the list
        // unchanged.
        _formState.update { it.copy(downloads = it.downloads.filterIndexed { i, _ -> i != index }) }
    }

    fun updateDownloadItem(index: Int, item: DownloadFormItem) {
        _formState.update {
            val list = it.downloads.toMutableList()
            // An index at or past the end is ignored instead of appending.
            if (index < list.size) list[index] = item
            it.copy(downloads = list)
        }
    }

    // ---- Key features ----
    fun addKeyFeature() {
        // Adds an empty feature for the user to type into; blank features are filtered out by
        // mapStateToCourse, so an unfilled row is never saved.
        _formState.update { it.copy(keyFeatures = it.keyFeatures + "") }
    }

    fun removeKeyFeature(index: Int) {
        _formState.update { it.copy(keyFeatures = it.keyFeatures.filterIndexed { i, _ -> i != index }) }
    }

    fun updateKeyFeature(index: Int, value: String) {
        _formState.update {
            val list = it.keyFeatures.toMutableList()
            // An index at or past the end is ignored.
            if (index < list.size) list[index] = value
            it.copy(keyFeatures = list)
        }
    }

    // ---- CRUD operations ----
    fun createCourse() {
        // Validates, maps the form to a Course, collects the file URIs to upload, then asks the
        // repository to create it.
        viewModelScope.launch {
            _formState.update { it.copy(isLoading = true, error = null) }
            try {
                // This snapshot is taken after isLoading was set, so edits made while saving are
                // not included.
                val state = _formState.value
                // A name that is empty or only whitespace stops here before any repository call,
                // and isLoading is cleared again.
                if (state.name.isBlank()) {
                    _formState.update { it.copy(error = "Course name is required", isLoading = false) }
                    return@launch
                }
                val course = mapStateToCourse()
                // Only file-type rows with a picked local URI are sent for upload, keyed by their
                // position in the saved downloads list. For example, with rows [link, file+uri,
                // file without uri] the map is {1 to uri}. Blank-label rows are skipped before
                // indexing, as mapStateToCourse drops them, so positions match the saved list.
                val downloadUris = state.downloads.filter { it.label.isNotBlank() }.mapIndexedNotNull { index, item ->
                    if (item.type == "file" && item.fileUri != null) index to item.fileUri else null
                }.toMap()
                // On success isSaved is set for the UI to react to, and the list is refetched so
                // the new course appears.
                repository.createCourse(course, state.coverImageUri, downloadUris).onSuccess {
                    _formState.update { s -> s.copy(isLoading = false, isSaved = true) }
                    loadCourses()
                }.onFailure { e ->
                    _formState.update { s -> s.copy(error = e.message, isLoading = false) }
                }
            } catch (e: Exception) {
                _formState.update { s -> s.copy(error = e.message, isLoading = false) }
            }
        }
    }

    /**
     * Same flow as createCourse but calls updateCourse; the id sent is the one that loadCourse put
     * into the form.
     */
    fun updateCourse() {
        viewModelScope.launch {
            _formState.update { it.copy(isLoading = true, error = null) }
            try {
                val state = _formState.value
                if (state.name.isBlank()) {
                    _formState.update { it.copy(error = "Course name is required", isLoading = false) }
                    return@launch
                }
                val course = mapStateToCourse()
                // Built the same way as in createCourse, so upload keys match positions in the
                // saved downloads list.
                val downloadUris = state.downloads.filter { it.label.isNotBlank() }.mapIndexedNotNull { index, item ->
                    if (item.type == "file" && item.fileUri != null) index to item.fileUri else null
                }.toMap()
                repository.updateCourse(course, state.coverImageUri, downloadUris).onSuccess {
                    _formState.update { s -> s.copy(isLoading = false, isSaved = true) }
                    loadCourses()
                }.onFailure { e ->
                    _formState.update { s -> s.copy(error = e.message, isLoading = false) }
                }
            } catch (e: Exception) {
                _formState.update { s -> s.copy(error = e.message, isLoading = false) }
            }
        }
    }

    /**
     * The list is reloaded once the delete call returns, whatever its outcome, and loadCourses
     * clears the isLoading set here.
     */
    fun deleteCourse(id: String) {
        viewModelScope.launch {
            _listState.update { it.copy(isLoading = true) }
            repository.deleteCourse(id)
            loadCourses()
        }
    }

    /**
     * The caller passes the status it currently shows; reloading afterwards makes the list show
     * the status held by the repository.
     */
    fun toggleCourseStatus(id: String, currentStatus: String) {
        viewModelScope.launch {
            repository.toggleStatus(id, currentStatus)
            loadCourses()
        }
    }

    // ---- Helpers ----
    private fun mapStateToCourse(): Course {
        // Reads the form's current value, not the snapshot taken by the calling method.
        val state = _formState.value
        // Each kept row becomes a map with only label, type and value; picked file URIs are not
        // included here and go to the repository separately.
        val downloads = state.downloads.filter { it.label.isNotBlank() }.map {
            mapOf("label" to it.label, "type" to it.type, "value" to it.value) as Map<String, Any>
        }
        // Number text that doesn't parse falls back to 0, so "" or "six" gives 0 while "12" gives
        // 12. Blank text fields become null. coverImage and createdAt come from existingCourse, so
        // a course that was never loaded gets null for both.
        return Course(
            id = state.id,
            name = state.name,
            category = state.category,
            language = state.language,
            method = state.method,
            status = state.status,
            durationMonths = state.durationMonths.toIntOrNull() ?: 0,
            description = state.description.ifBlank { null },
            metaTitle = state.metaTitle.ifBlank { null },
            metaDescription = state.metaDescription.ifBlank { null },
            coverImage = state.existingCourse?.coverImage,
            keyFeatures = state.keyFeatures.filter { it.isNotBlank() },
            downloads = downloads,
            sortOrder = state.sortOrder.toIntOrNull() ?: 0,
            isFeatured = state.isFeatured,
            createdAt = state.existingCourse?.createdAt
        )
    }
}
