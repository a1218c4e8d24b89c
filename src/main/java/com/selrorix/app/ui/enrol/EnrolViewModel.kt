/*
 * Runs a step-by-step enrolment flow. It loads active courses into step-one state and keeps
 * declarations and form fields in separate StateFlows. It saves an admission through
 * AdmissionRepository and then gives the payment step a checkout URL built by MobilePaymentBridge.
 * currentStep moves from 1 to 2 once a course is chosen, from 2 to 3 once a course and all three
 * declarations are set, and from 3 to 4 only after the admission is saved. The admission id kept
 * in step-three state is the shared key: every payment path reads it, and bridge callbacks are
 * ignored until it is set.
 */
package com.selrorix.app.ui.enrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.data.model.Admission
import com.selrorix.app.data.model.Course
import com.selrorix.app.data.repository.AdmissionRepository
import com.selrorix.app.data.repository.CourseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * EnrolViewModel — 4-step enrolment wizard.
 *
 * Step 1 — Course browse + student category + declarations
 * Step 2 — Personal / academic details form
 * Step 3 — Fee summary + Laravel payment
 */
@HiltViewModel
class EnrolViewModel @Inject constructor(
    private val admissionRepository: AdmissionRepository,
    private val courseRepository: CourseRepository
) : ViewModel() {

    /**
     * Starts at 1. goBack never lowers it below 1, and each forward move is guarded by one of the
     * validity checks below.
     */
    private val _currentStep = MutableStateFlow(1)
    val currentStep: StateFlow<Int> = _currentStep.asStateFlow()

    private val _step1 = MutableStateFlow(EnrolStep1State())
    val step1: StateFlow<EnrolStep1State> = _step1.asStateFlow()

    private val _step2 = MutableStateFlow(EnrolStep2State())
    val step2: StateFlow<EnrolStep2State> = _step2.asStateFlow()

    private val _step3 = MutableStateFlow(EnrolStep3State())
    val step3: StateFlow<EnrolStep3State> = _step3.asStateFlow()

    /**
     * Holds a course asked for through preselect before the course list has loaded; loadCourses
     * resolves it once and then clears it.
     */
    private var pendingCourseId: String? = null

    /**
     * Both coroutines start at construction, so a payment callback that arrives before any
     * admission exists is dropped by the blank-id check in observeLaravelPaymentCallbacks.
     */
    init {
        loadCourses()
        observeLaravelPaymentCallbacks()
    }

    /**
     * A null isIndia leaves the region alone. A course given by id or by name (case-insensitive)
     * is selected at once if the list is already loaded; otherwise it is held in pendingCourseId.
     * Either way the flow jumps from step 1 to step 2, but it never moves back if it is already
     * further along.
     */
    fun preselect(courseId: String?, isIndia: Boolean?) {
        if (isIndia != null) {
            setRegionType(if (isIndia) "INDIA" else "INTERNATIONAL")
        }
        if (!courseId.isNullOrBlank()) {
            val selectedCourse = _step1.value.courses.firstOrNull {
                it.id == courseId || it.name.equals(courseId, ignoreCase = true)
            }
            if (selectedCourse != null) {
                selectCourse(selectedCourse)
            } else {
                pendingCourseId = courseId
            }
            if (_currentStep.value == 1) {
                _currentStep.value = 2
            }
        }
    }

    // ── Course loading ────────────────────────────────────────────────────────

    private fun loadCourses() {
        viewModelScope.launch {
            _step1.value = _step1.value.copy(isLoading = true)
            // Only courses whose status is ACTIVE, in any letter case, are kept. Featured courses
            // come first, then by ascending sortOrder. For example, a featured course with
            // sortOrder 5 comes before a non-featured one with sortOrder 1.
            courseRepository.getCourses()
                .onSuccess { courses ->
                    val activeCourses = courses.filter { it.status.equals("ACTIVE", ignoreCase = true) }
                        .sortedWith(compareByDescending<Course> { it.isFeatured }.thenBy { it.sortOrder })
                    _step1.value = _step1.value.copy(
                        courses = activeCourses,
                        isLoading = false
                    )
                    // Runs only when preselect came before the list. In the unmatched case only
                    // the id and name are set, and method, language and duration keep their
                    // earlier values, so no monthly fee preview appears unless a method was
                    // already set.
                    pendingCourseId?.let { courseId ->
                        // A label that names no course is a custom track (from the custom
                        // syllabus screen): it is enrolled in under its own name.
                        activeCourses.firstOrNull { it.id == courseId || it.name.equals(courseId, ignoreCase = true) }
                            ?.let { selectCourse(it) }
                            ?: run { _step1.value = _step1.value.copy(selectedCourseId = courseId, selectedCourseName = courseId) }
                        if (_currentStep.value == 1) {
                            _currentStep.value = 2
                        }
                        pendingCourseId = null
                    }
                }
                .onFailure { _step1.value = _step1.value.copy(isLoading = false, error = it.message) }
        }
    }

    /**
     * Copies the course's method, language and duration into step-one state, because submission,
     * the checkout URL and the fee preview all read them from there rather than from the Course.
     */
    fun selectCourse(course: Course) {
        _step1.value = _step1.value.copy(
            selectedCourseId = course.id,
            selectedCourseName = course.name,
            selectedCourseMethod = course.method,
            selectedCourseLanguage = course.language,
            selectedCourseDuration = course.durationHuman
        )
    }

    fun selectCourseAndProceed(course: Course) {
        selectCourse(course)
        _currentStep.value = 2
    }

    /**
     * Returns to the course list without clearing the chosen course or the declarations.
     */
    fun changeCourse() {
        _currentStep.value = 1
    }

    /**
     * Any value other than exactly INDIA counts as international. Choosing INDIA forces the
     * country to India/IN. Choosing international keeps the earlier country, so it stays India
     * until setCountry changes it.
     */
    fun setRegionType(region: String) {
        val isIndia = region == "INDIA"
        _step1.value = _step1.value.copy(
            regionType = region,
            country    = if (isIndia) "India" else _step1.value.country,
            countryCode = if (isIndia) "IN" else _step1.value.countryCode
        )
    }

    fun setCountry(country: String, code: String) {
        _step1.value = _step1.value.copy(country = country, countryCode = code)
    }

    fun setTermsAccepted(v: Boolean) { _step1.value = _step1.value.copy(termsAccepted = v) }
    fun setProcessingFeeAgreed(v: Boolean) { _step1.value = _step1.value.copy(processingFeeAgreed = v) }
    fun setCancellationTermsAgreed(v: Boolean) { _step1.value = _step1.value.copy(cancellationTermsAgreed = v) }
    /**
     * Sets all three declarations in one call; isTermsValid needs all three to be true.
     */
    fun setAllTermsAccepted(v: Boolean) {
        _step1.value = _step1.value.copy(
            termsAccepted = v, processingFeeAgreed = v, cancellationTermsAgreed = v
        )
    }

    /**
     * Only the id's emptiness is checked, so a custom-track label set by loadCourses also counts
     * as selected.
     */
    val isCourseSelected: Boolean get() = _step1.value.selectedCourseId.isNotEmpty()

    val isTermsValid: Boolean get() = _step1.value.let {
        it.selectedCourseId.isNotEmpty() &&
                it.termsAccepted && it.processingFeeAgreed && it.cancellationTermsAgreed
    }

    /**
     * Same as isTermsValid: step one is complete only with a course plus all three declarations.
     */
    val isStep1Valid: Boolean get() = isTermsValid

    /**
     * When a check fails, the move does nothing at all; no error is written to state.
     */
    fun proceedToStep2() {
        if (isCourseSelected) _currentStep.value = 2
    }

    fun proceedToPersonalDetails() {
        if (isTermsValid) _currentStep.value = 3
    }

    // ── Step 2 form ───────────────────────────────────────────────────────────

    fun updateStep2(update: (EnrolStep2State) -> EnrolStep2State) {
        // The caller returns a changed copy of the current state, so one call can update several
        // fields together.
        _step2.value = update(_step2.value)
    }

    /**
     * Builds a new list instead of changing the held one, so the earlier state value stays as it
     * was. Toggling a language off and on again moves it to the end of the list.
     */
    fun toggleLanguage(lang: String) {
        val current = _step2.value.languages.toMutableList()
        if (current.contains(lang)) current.remove(lang) else current.add(lang)
        _step2.value = _step2.value.copy(languages = current)
    }

    /**
     * Only name, email, mobile, address and qualification are required, and text made only of
     * spaces fails. The other fields are optional and are sent as null when blank.
     */
    val isStep2Valid: Boolean get() {
        val s = _step2.value
        return s.name.isNotBlank() && s.email.isNotBlank() && s.mobile.isNotBlank() &&
                s.address.isNotBlank() && s.qualification.isNotBlank()
    }

    /**
     * Validation runs before the coroutine, so an invalid form never shows loading. Step-three
     * state is written only after createAdmission succeeds, and only then does the flow move to
     * step 4.
     */
    fun submitFormAndProceedToPayment() {
        if (!isStep2Valid) {
            _step2.value = _step2.value.copy(error = "Please fill all required fields")
            return
        }
        viewModelScope.launch {
            _step2.value = _step2.value.copy(isLoading = true, error = null)

            val s1 = _step1.value
            val s2 = _step2.value
            val isIndia     = s1.regionType == "INDIA"
            // Age that cannot be parsed becomes 0. That is outside 1..17, so it is classed ADULT.
            // For example, age 17 gives MINOR, while 18 or an empty field gives ADULT.
            val age         = s2.age.toIntOrNull() ?: 0
            val monthlyFee  = computeMonthlyFee(s1.selectedCourseMethod, isIndia)
            // The admission number is generated before saving and used in both the record and the
            // checkout URL, so both carry the same value.
            val admNo       = admissionRepository.generateAdmissionNumber()
            // paymentAmount is only the processing fee (10 INR or 5 USD), not the monthly fee.
            // onLaravelPaymentConfirmed and getProcessingFee repeat these figures, so all three
            // must change together.
            val procFee     = if (isIndia) 10.0 else 5.0
            val currency    = if (isIndia) "INR" else "USD"
            val ageCategory = if (age in 1..17) "MINOR" else "ADULT"
            // Empty or non-numeric donation input is stored as 0.0.
            val donationAmt = s2.donationAmount.toDoubleOrNull() ?: 0.0

            // Optional text fields use takeIf, so blank input is stored as null rather than an
            // empty string. Languages and the yes/no flags are passed through unchanged.
            val admission = Admission(
                admissionNumber            = admNo,
                status                     = "SUBMITTED",
                paymentStatus              = "PENDING",
                courseId                   = s1.selectedCourseId,
                courseName                 = s1.selectedCourseName,
                courseMethod               = s1.selectedCourseMethod,
                courseLanguage             = s1.selectedCourseLanguage,
                courseDuration             = s1.selectedCourseDuration,
                preferredTiming            = s2.preferredTiming,
                regionType                 = s1.regionType,
                country                    = s1.country,
                countryCode                = s1.countryCode,
                paymentCurrency            = currency,
                monthlyFee                 = monthlyFee,
                paymentAmount              = procFee,
                name                       = s2.name,
                gender                     = s2.gender,
                age                        = age,
                studentType                = ageCategory,
                address                    = s2.address,
                aadhaarNo                  = s2.aadhaarNo.takeIf { it.isNotBlank() },
                email                      = s2.email,
                mobile                     = s2.mobile,
                whatsapp                   = s2.whatsapp.takeIf { it.isNotBlank() },
                fatherName                 = s2.fatherName.takeIf { it.isNotBlank() },
                motherName                 = s2.motherName.takeIf { it.isNotBlank() },
                guardianPhone              = s2.guardianPhone.takeIf { it.isNotBlank() },
                guardianEmail              = s2.guardianEmail.takeIf { it.isNotBlank() },
                qualification              = s2.qualification,
                profession                 = s2.profession.takeIf { it.isNotBlank() },
                languages                  = s2.languages,
                schoolOfThought            = s2.schoolOfThought.takeIf { it.isNotBlank() },
                fikar                      = s2.fikar.takeIf { it.isNotBlank() },
                needScholarship            = s2.needScholarship,
                scholarshipReason          = s2.scholarshipReason.takeIf { it.isNotBlank() },
                willingToSponsor           = s2.willingToSponsor,
                donationAmount             = donationAmt,
                donationAgreedTerms        = s2.donationAgreedTerms,
                termsAccepted              = s1.termsAccepted,
                processingFeeAgreed        = s1.processingFeeAgreed,
                cancellationTermsAgreed    = s1.cancellationTermsAgreed,
                heardFrom                  = s2.heardFrom.takeIf { it.isNotBlank() },
                willingToShare             = s2.willingToShare,
                specialRequest             = s2.specialRequest.takeIf { it.isNotBlank() }
            )

            // createAdmission returns the stored document id, which becomes admissionId.
            // retryPaymentOrder, the callback filter and every payment confirmation use this id.
            admissionRepository.createAdmission(admission)
                .onSuccess { docId ->
                    val checkoutUrl = MobilePaymentBridge.buildLaravelCheckoutUrl(
                        admissionId = docId,
                        admissionNumber = admNo,
                        region = s1.regionType,
                        name = s2.name,
                        email = s2.email,
                        mobile = s2.mobile,
                        courseName = s1.selectedCourseName,
                        gender = s2.gender,
                        age = s2.age,
                        address = s2.address,
                        fatherName = s2.fatherName,
                        motherName = s2.motherName,
                        guardianPhone = s2.guardianPhone,
                        qualification = s2.qualification,
                        profession = s2.profession,
                        languages = s2.languages,
                        preferredTiming = s2.preferredTiming,
                        courseMethod = s1.selectedCourseMethod,
                        courseLanguage = s1.selectedCourseLanguage,
                        courseDuration = s1.selectedCourseDuration
                    )
                    _step3.value = _step3.value.copy(
                        admissionId   = docId,
                        admissionNumber = admNo,
                        isProcessing  = false,
                        paymentError  = null,
                        laravelCheckoutUrl = checkoutUrl
                    )
                    _step2.value = _step2.value.copy(isLoading = false)
                    // This is the only place step 4 is reached, so step 4 always has a saved
                    // admission behind it.
                    _currentStep.value = 4
                }
                .onFailure {
                    // On failure the flow stays on its current step, and the message is shown with
                    // the form.
                    _step2.value = _step2.value.copy(
                        isLoading = false, error = it.message
                    )
                }
        }
    }

    /**
     * Builds the checkout URL again from the current form values for the admission already saved,
     * so no new record is created. If nothing has been saved yet, it falls back to full
     * submission, which creates one.
     */
    fun retryPaymentOrder() {
        val s1 = _step1.value
        val s2 = _step2.value
        val admissionId = _step3.value.admissionId
        if (admissionId.isBlank()) {
            submitFormAndProceedToPayment()
            return
        }
        val checkoutUrl = MobilePaymentBridge.buildLaravelCheckoutUrl(
            admissionId = admissionId,
            admissionNumber = _step3.value.admissionNumber,
            region = s1.regionType,
            name = s2.name,
            email = s2.email,
            mobile = s2.mobile,
            courseName = s1.selectedCourseName,
            gender = s2.gender,
            age = s2.age,
            address = s2.address,
            fatherName = s2.fatherName,
            motherName = s2.motherName,
            guardianPhone = s2.guardianPhone,
            qualification = s2.qualification,
            profession = s2.profession,
            languages = s2.languages,
            preferredTiming = s2.preferredTiming,
            courseMethod = s1.selectedCourseMethod,
            courseLanguage = s1.selectedCourseLanguage,
            courseDuration = s1.selectedCourseDuration
        )
        // Clearing paymentError and setting a new URL lets the payment screen start again after a
        // cancel or failure.
        _step3.value = _step3.value.copy(isProcessing = false, paymentError = null, laravelCheckoutUrl = checkoutUrl)
    }

    /**
     * Marks the stored admission as paid. A blank gateway falls back to RAZORPAY for India and
     * PAYPAL otherwise, and a blank paymentId falls back to orderId. For example, with an empty
     * paymentId and orderId "o1", "o1" is recorded both in the repository and in state. The amount
     * recorded is the processing fee, not the monthly fee.
     */
    fun onLaravelPaymentConfirmed(paymentId: String, orderId: String, gateway: String) {
        viewModelScope.launch {
            _step3.value = _step3.value.copy(isProcessing = true, paymentError = null)
            val admissionId = _step3.value.admissionId
            val s1 = _step1.value
            val isIndia = s1.regionType == "INDIA"
            val amount = if (isIndia) 10.0 else 5.0
            val currency = if (isIndia) "INR" else "USD"
            admissionRepository.markPaymentConfirmedByLaravel(
                admissionId = admissionId,
                gateway = gateway.ifBlank { if (isIndia) "RAZORPAY" else "PAYPAL" },
                paymentId = paymentId.ifBlank { orderId },
                amount = amount,
                currency = currency
            ).onSuccess {
                _step3.value = _step3.value.copy(
                    isProcessing = false,
                    paymentSuccess = true,
                    paymentError = null,
                    paymentId = paymentId.ifBlank { orderId }
                )
            }.onFailure {
                _step3.value = _step3.value.copy(
                    isProcessing = false,
                    paymentSuccess = false,
                    paymentError = it.message
                )
            }
        }
    }

    /**
     * Collected in viewModelScope for the ViewModel's whole life. A callback is acted on only
     * after an admission exists. It is then accepted if it carries no admission id, or the same id
     * as the current admission.
     */
    private fun observeLaravelPaymentCallbacks() {
        viewModelScope.launch {
            MobilePaymentBridge.callbacks.collect { callback ->
                val expectedAdmissionId = _step3.value.admissionId
                if (expectedAdmissionId.isBlank()) return@collect
                val matchesAdmission = callback.admissionId.isBlank() ||
                    callback.admissionId == expectedAdmissionId
                if (!matchesAdmission) return@collect

                // Status is matched case-insensitively: success and paid confirm payment,
                // cancelled asks the user to try again, and any other value, including an empty
                // one, counts as a failure.
                when (callback.status.lowercase()) {
                    "success", "paid" -> onLaravelPaymentConfirmed(
                        paymentId = callback.paymentId,
                        orderId = callback.orderId,
                        gateway = callback.gateway
                    )
                    "cancelled" -> {
                        _step3.value = _step3.value.copy(
                            isProcessing = false,
                            paymentError = "Payment was cancelled. Tap below whenever you are ready to complete payment."
                        )
                    }
                    else -> {
                        _step3.value = _step3.value.copy(
                            isProcessing = false,
                            paymentError = "Payment could not be completed. Please try again."
                        )
                    }
                }
            }
        }
    }

    // ── Private Step 3 actions ─────────────────────────────────────────────────

    private fun createRazorpayOrder(admissionId: String, amount: Double) {
        // Asks the repository for a gateway order for the admission and stores the order id, key
        // id and amount in step-three state; errors go to paymentError.
        viewModelScope.launch {
            _step3.value = _step3.value.copy(isProcessing = true)
            admissionRepository.createRazorpayOrder(admissionId, amount)
                .onSuccess { result ->
                    _step3.value = _step3.value.copy(
                        isProcessing         = false,
                        razorpayOrderId   = result.orderId,
                        razorpayKeyId     = result.keyId,
                        razorpayAmount    = result.amount
                    )
                }
                .onFailure { _step3.value = _step3.value.copy(isProcessing = false, paymentError = it.message) }
        }
    }

    private fun createPaypalOrder(admissionId: String, amount: Double) {
        // Same pattern for PayPal: stores the order id and the approval URL to open.
        viewModelScope.launch {
            _step3.value = _step3.value.copy(isProcessing = true)
            admissionRepository.createPaypalOrder(admissionId, amount)
                .onSuccess { result ->
                    _step3.value = _step3.value.copy(
                        isProcessing        = false,
                        paypalOrderId    = result.orderId,
                        paypalApprovalUrl = result.approvalUrl
                    )
                }
                .onFailure { _step3.value = _step3.value.copy(isProcessing = false, paymentError = it.message) }
        }
    }

    // ── Payment callbacks ─────────────────────────────────────────────────────

    fun onRazorpaySuccess(paymentId: String, orderId: String, signature: String) {
        // Sends all three Razorpay values to the repository for checking. paymentSuccess takes
        // whatever yes/no result comes back, so a false result ends processing without setting an
        // error.
        viewModelScope.launch {
            _step3.value = _step3.value.copy(isProcessing = true)
            val admissionId = _step3.value.admissionId
            admissionRepository.verifyRazorpayPayment(admissionId, orderId, paymentId, signature)
                .onSuccess { isPaid ->
                    _step3.value = _step3.value.copy(isProcessing = false, paymentSuccess = isPaid)
                }
                .onFailure { _step3.value = _step3.value.copy(isProcessing = false, paymentError = it.message) }
        }
    }

    /**
     * Captures an approved PayPal order against the saved admission. As with Razorpay, a false
     * result leaves paymentError as it was.
     */
    fun onPaypalApproved(paypalOrderId: String) {
        viewModelScope.launch {
            _step3.value = _step3.value.copy(isProcessing = true)
            val admissionId = _step3.value.admissionId
            admissionRepository.capturePaypalOrder(admissionId, paypalOrderId)
                .onSuccess { isPaid ->
                    _step3.value = _step3.value.copy(isProcessing = false, paymentSuccess = isPaid)
                }
                .onFailure { _step3.value = _step3.value.copy(isProcessing = false, paymentError = it.message) }
        }
    }

    /**
     * Only records the message; isProcessing is left as it is.
     */
    fun onPaymentFailed(error: String) {
        _step3.value = _step3.value.copy(paymentError = error)
    }

    /**
     * Steps back one step at a time. From step 4 this returns to step 3 while the saved admission
     * id stays in step-three state, which retryPaymentOrder can reuse.
     */
    fun goBack() {
        if (_currentStep.value > 1) _currentStep.value -= 1
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun computeMonthlyFee(method: String, isIndia: Boolean): Double {
        // The method is compared case-insensitively. For example, RECORDED in India gives 1000.0,
        // and any other method, including an empty one, gives the higher rate of 1500.0 (45.0
        // outside India).
        val m = method.uppercase()
        return if (isIndia) {
            if (m == "RECORDED") 1000.0 else 1500.0
        } else {
            if (m == "RECORDED") 35.0 else 45.0
        }
    }

    /**
     * Returns a display string only; the same amounts appear as numbers in
     * submitFormAndProceedToPayment and onLaravelPaymentConfirmed.
     */
    fun getProcessingFee(): String =
        if (_step1.value.regionType == "INDIA") "₹10.00" else "$5.00"

    /**
     * An empty method gives an empty string, so no preview shows before a course with a method is
     * chosen. For example, India with method ONLINE gives ₹1500.00/month. format uses the default
     * locale, so the decimal separator can differ.
     */
    fun getMonthlyFeePreview(): String {
        val s = _step1.value
        if (s.selectedCourseMethod.isEmpty()) return ""
        val fee = computeMonthlyFee(s.selectedCourseMethod, s.regionType == "INDIA")
        val sym = if (s.regionType == "INDIA") "₹" else "$"
        return "$sym${"%.2f".format(fee)}/month"
    }
}
