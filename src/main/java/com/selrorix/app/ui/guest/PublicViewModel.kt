/*
 * Loads courses and products from two repositories and keeps only those whose status equals
 * ACTIVE, ignoring case. It publishes them, along with loading, error, region and filter fields,
 * in one state flow. Every change replaces the state with a copy, so collectors see each update as
 * a new PublicState. load runs once on construction and can be called again. The setters only
 * store values, and the lookups search the last loaded, already filtered lists.
 */
package com.selrorix.app.ui.guest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.data.model.Course
import com.selrorix.app.data.model.Product
import com.selrorix.app.data.repository.CourseRepository
import com.selrorix.app.data.repository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PublicViewModel @Inject constructor(
    private val courseRepository: CourseRepository,
    private val productRepository: ProductRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; callers get the read-only view below.
     */
    private val _state = MutableStateFlow(PublicState())
    val state: StateFlow<PublicState> = _state.asStateFlow()

    init {
        load()
    }

    /**
     * A failed repository call leaves its list empty and sets the error field to the failure's
     * message.
     */
    fun load() {
        viewModelScope.launch {
            // Clearing error here means a retry does not keep showing the previous failure while
            // it loads.
            _state.value = _state.value.copy(isLoading = true, error = null)
            val coursesResult = courseRepository.getCourses()
            val allCourses = coursesResult.getOrNull() ?: emptyList()
            // Any other status, including an empty one, drops the item, so "active" passes but
            // "inactive" does not.
            val courses = allCourses.filter { it.status.equals("ACTIVE", ignoreCase = true) }

            // The products call starts only after the courses call has returned.
            val productsResult = productRepository.getProducts()
            val allProducts = productsResult.getOrNull() ?: emptyList()
            val products = allProducts.filter { it.status.equals("ACTIVE", ignoreCase = true) }

            // If both calls fail, only the courses failure is reported, and a failure with no
            // message falls back to its toString text.
            val error = (coursesResult.exceptionOrNull() ?: productsResult.exceptionOrNull())?.let { it.message ?: it.toString() }
            // Copying the current value keeps any filter or region changes made while loading was
            // in progress.
            _state.value = _state.value.copy(courses = courses, products = products, isLoading = false, error = error)
        }
    }

    fun setRegion(isIndia: Boolean) {
        _state.value = _state.value.copy(isIndia = isIndia)
    }

    fun setCourseQuery(q: String) { _state.value = _state.value.copy(courseQuery = q) }
    fun setCourseMethodFilter(v: String) { _state.value = _state.value.copy(courseMethodFilter = v) }
    fun setCourseLanguageFilter(v: String) { _state.value = _state.value.copy(courseLanguageFilter = v) }

    fun setProductQuery(q: String) { _state.value = _state.value.copy(productQuery = q) }
    fun setProductTypeFilter(v: String) { _state.value = _state.value.copy(productTypeFilter = v) }
    fun setProductSort(v: String) { _state.value = _state.value.copy(productSort = v) }

    /**
     * Returns null for an inactive item or for any id looked up before loading has finished.
     */
    fun courseById(id: String): Course? = _state.value.courses.firstOrNull { it.id == id }
    fun productById(id: String): Product? = _state.value.products.firstOrNull { it.id == id }
}
