/*
 * Exposes the admin admission list and one selected admission as read-only StateFlows filled from
 * AdmissionRepository. Every repository call runs in viewModelScope. Each list update copies the
 * current AdmissionListState, so fields it does not touch keep their values. Successful deletes
 * and status changes set a success flag that stays true until its clear function runs, then
 * re-fetch the data. Search text and filter choices are only stored here; no filtering happens in
 * this class.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.data.model.Admission
import com.selrorix.app.data.repository.AdmissionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AdmissionViewModel @Inject constructor(
    private val repository: AdmissionRepository
) : ViewModel() {

    private val _listState = MutableStateFlow(AdmissionListState())
    val listState: StateFlow<AdmissionListState> = _listState.asStateFlow()

    /**
     * Null until a loadAdmission call succeeds; a failed load keeps whatever admission was shown
     * before.
     */
    private val _detailState = MutableStateFlow<Admission?>(null)
    val detailState: StateFlow<Admission?> = _detailState.asStateFlow()

    private val _isDetailLoading = MutableStateFlow(false)
    val isDetailLoading: StateFlow<Boolean> = _isDetailLoading.asStateFlow()

    /**
     * The list is fetched as soon as the ViewModel is created, so the screen starts loading
     * without an explicit call.
     */
    init {
        loadAdmissions()
    }

    fun loadAdmissions() {
        viewModelScope.launch {
            // Clears any earlier error before fetching, so a retry does not keep showing the old
            // message.
            _listState.value = _listState.value.copy(isLoading = true, error = null)
            repository.getAdmissions()
                .onSuccess { admissions ->
                    _listState.value = _listState.value.copy(
                        admissions = admissions,
                        isLoading = false
                    )
                }
                .onFailure { exception ->
                    _listState.value = _listState.value.copy(
                        isLoading = false,
                        error = exception.message
                    )
                }
        }
    }

    /**
     * Failures are not reported here: error stays untouched and detailState keeps its prior value.
     */
    fun loadAdmission(id: String) {
        viewModelScope.launch {
            _isDetailLoading.value = true
            repository.getAdmission(id)
                .onSuccess { admission ->
                    _detailState.value = admission
                }
            // Reset after the result is handled, so the loading indicator ends on both success and
            // failure.
            _isDetailLoading.value = false
        }
    }

    fun updateStatus(id: String, status: String, reviewedBy: String?, rejectionReason: String?) {
        viewModelScope.launch {
            // On failure nothing is reloaded, and the message goes into listState.error, the same
            // field that list loads use.
            repository.updateStatus(id, status, reviewedBy, rejectionReason)
                .onSuccess {
                    _listState.value = _listState.value.copy(statusUpdateSuccess = true)
                    // Both reloads launch their own coroutines, so the detail and the list refresh
                    // in parallel after the status change.
                    loadAdmission(id)
                    loadAdmissions()
                }
                .onFailure { exception ->
                    _listState.value = _listState.value.copy(error = exception.message)
                }
        }
    }

    fun deleteAdmission(id: String) {
        viewModelScope.launch {
            // On success the list is fetched again so the deleted record drops out; detailState is
            // not cleared.
            repository.deleteAdmission(id)
                .onSuccess {
                    _listState.value = _listState.value.copy(deleteSuccess = true)
                    loadAdmissions()
                }
                .onFailure { exception ->
                    _listState.value = _listState.value.copy(error = exception.message)
                }
        }
    }

    fun updateSearchQuery(query: String) {
        _listState.value = _listState.value.copy(searchQuery = query)
    }

    fun updateStatusFilter(status: String) {
        _listState.value = _listState.value.copy(selectedStatusFilter = status)
    }

    fun updatePaymentFilter(payment: String) {
        _listState.value = _listState.value.copy(selectedPaymentFilter = payment)
    }

    fun updateRegionFilter(region: String) {
        _listState.value = _listState.value.copy(selectedRegionFilter = region)
    }

    /**
     * The flag stays true until this runs, so any later collector would see the same deletion
     * success again.
     */
    fun clearDeleteSuccess() {
        _listState.value = _listState.value.copy(deleteSuccess = false)
    }

    fun clearStatusUpdateSuccess() {
        _listState.value = _listState.value.copy(statusUpdateSuccess = false)
    }

    fun clearError() {
        _listState.value = _listState.value.copy(error = null)
    }
}
