/*
 * Holds one admission application as a Firestore document, with each field mapped to a snake_case
 * key through PropertyName on both getter and setter so that reads and writes use the same name.
 * Status, payment, region and other choices are stored as raw strings, and typed enum views are
 * parsed from them on each access. The fee helpers at the end depend on regionType and return
 * values without changing any stored field.
 */
package com.selrorix.app.data.model

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * Every constructor parameter has a default, so the JVM class gets a no-argument constructor,
 * which Firestore needs when it builds objects from snapshots. The id is filled from the
 * document's own id rather than from a stored field, and createdAt and updatedAt left null on
 * write are filled with the server's time.
 */
data class Admission(
    @DocumentId val id: String = "",

    // Admission Number
    @get:PropertyName("admission_number") @set:PropertyName("admission_number")
    var admissionNumber: String = "",

    // Core Status
    var status: String = "DRAFT",
    @get:PropertyName("payment_status") @set:PropertyName("payment_status")
    var paymentStatus: String = "PENDING",

    // Review Fields
    @get:PropertyName("reviewed_by") @set:PropertyName("reviewed_by")
    var reviewedBy: String? = null,
    @get:PropertyName("reviewed_at") @set:PropertyName("reviewed_at")
    var reviewedAt: Date? = null,
    @get:PropertyName("rejection_reason") @set:PropertyName("rejection_reason")
    var rejectionReason: String? = null,
    @get:PropertyName("approved_at") @set:PropertyName("approved_at")
    var approvedAt: Date? = null,

    // Course & Batch
    @get:PropertyName("course_id") @set:PropertyName("course_id")
    var courseId: String = "",
    @get:PropertyName("course_name") @set:PropertyName("course_name")
    var courseName: String = "",
    @get:PropertyName("course_method") @set:PropertyName("course_method")
    var courseMethod: String? = null,
    @get:PropertyName("course_language") @set:PropertyName("course_language")
    var courseLanguage: String? = null,
    @get:PropertyName("course_duration") @set:PropertyName("course_duration")
    var courseDuration: String? = null,
    @get:PropertyName("preferred_timing") @set:PropertyName("preferred_timing")
    var preferredTiming: String? = null,

    // Region & Fees
    @get:PropertyName("region_type") @set:PropertyName("region_type")
    var regionType: String = "INDIA",
    var country: String? = null,
    @get:PropertyName("country_code") @set:PropertyName("country_code")
    var countryCode: String? = null,
    var city: String? = null,
    @get:PropertyName("monthly_fee") @set:PropertyName("monthly_fee")
    var monthlyFee: Double = 0.0,

    // Payment
    @get:PropertyName("payment_gateway") @set:PropertyName("payment_gateway")
    var paymentGateway: String = "NONE",
    @get:PropertyName("payment_id") @set:PropertyName("payment_id")
    var paymentId: String? = null,
    @get:PropertyName("payment_amount") @set:PropertyName("payment_amount")
    var paymentAmount: Double = 0.0,
    @get:PropertyName("payment_currency") @set:PropertyName("payment_currency")
    var paymentCurrency: String = "INR",
    @get:PropertyName("paid_at") @set:PropertyName("paid_at")
    var paidAt: Date? = null,

    // Student Information
    var name: String = "",
    var gender: String? = null,
    var age: Int = 0,
    var dob: Date? = null,
    @get:PropertyName("student_type") @set:PropertyName("student_type")
    var studentType: String = "ADULT",
    var address: String? = null,
    @get:PropertyName("aadhaar_no") @set:PropertyName("aadhaar_no")
    var aadhaarNo: String? = null,
    var email: String = "",
    var mobile: String = "",
    var whatsapp: String? = null,

    // Guardian (for minors)
    @get:PropertyName("father_name") @set:PropertyName("father_name")
    var fatherName: String? = null,
    @get:PropertyName("mother_name") @set:PropertyName("mother_name")
    var motherName: String? = null,
    @get:PropertyName("guardian_phone") @set:PropertyName("guardian_phone")
    var guardianPhone: String? = null,
    @get:PropertyName("guardian_email") @set:PropertyName("guardian_email")
    var guardianEmail: String? = null,

    // Islamic Background
    var qualification: String? = null,
    var profession: String? = null,
    var languages: List<String> = emptyList(),
    @get:PropertyName("school_of_thought") @set:PropertyName("school_of_thought")
    var schoolOfThought: String? = null,
    var fikar: String? = null,

    // Scholarship & Support
    @get:PropertyName("need_scholarship") @set:PropertyName("need_scholarship")
    var needScholarship: Boolean = false,
    @get:PropertyName("scholarship_reason") @set:PropertyName("scholarship_reason")
    var scholarshipReason: String? = null,
    @get:PropertyName("willing_to_sponsor") @set:PropertyName("willing_to_sponsor")
    var willingToSponsor: Boolean = false,
    @get:PropertyName("donation_amount") @set:PropertyName("donation_amount")
    var donationAmount: Double = 0.0,
    @get:PropertyName("donation_agreed_terms") @set:PropertyName("donation_agreed_terms")
    var donationAgreedTerms: Boolean = false,

    // Terms & Agreements
    @get:PropertyName("terms_accepted") @set:PropertyName("terms_accepted")
    var termsAccepted: Boolean = false,
    @get:PropertyName("terms_accepted_at") @set:PropertyName("terms_accepted_at")
    var termsAcceptedAt: Date? = null,
    @get:PropertyName("processing_fee_agreed") @set:PropertyName("processing_fee_agreed")
    var processingFeeAgreed: Boolean = false,
    @get:PropertyName("cancellation_terms_agreed") @set:PropertyName("cancellation_terms_agreed")
    var cancellationTermsAgreed: Boolean = false,

    // Misc
    @get:PropertyName("heard_from") @set:PropertyName("heard_from")
    var heardFrom: String? = null,
    @get:PropertyName("willing_to_share") @set:PropertyName("willing_to_share")
    var willingToShare: Boolean = false,
    @get:PropertyName("special_request") @set:PropertyName("special_request")
    var specialRequest: String? = null,

    // Timestamps
    @get:ServerTimestamp
    @get:PropertyName("created_at") @set:PropertyName("created_at")
    var createdAt: Date? = null,
    @get:ServerTimestamp
    @get:PropertyName("updated_at") @set:PropertyName("updated_at")
    var updatedAt: Date? = null
) {
    // Convenience getters
    val admissionStatus: AdmissionStatus get() = AdmissionStatus.fromString(status)
    // Like admissionStatus above, each of these getters parses the current string on every call,
    // so a later change to the backing var shows up at once.
    val admissionPaymentStatus: PaymentStatus get() = PaymentStatus.fromString(paymentStatus)
    val admissionPaymentGateway: PaymentGateway get() = PaymentGateway.fromString(paymentGateway)
    val admissionRegionType: RegionType get() = RegionType.fromString(regionType)
    // A null gender yields null without calling Gender.fromString, and the same applies to
    // preferred timing and qualification below; the other views above always parse, using the
    // non-null string defaults.
    val admissionGender: Gender? get() = gender?.let { Gender.fromString(it) }
    val admissionStudentType: StudentType get() = StudentType.fromString(studentType)
    val admissionPreferredTiming: PreferredTiming? get() = preferredTiming?.let { PreferredTiming.fromString(it) }
    val admissionQualification: Qualification? get() = qualification?.let { Qualification.fromString(it) }

    // This checks the parsed region, not the raw string, so the result depends on how
    // RegionType.fromString maps regionType, whose default is "INDIA".
    fun isIndia(): Boolean = admissionRegionType == RegionType.INDIA
    // The symbol comes from the region enum, not from paymentCurrency, so the two can disagree if
    // they are set separately.
    fun getCurrencySymbol(): String = admissionRegionType.currencySymbol
    // This is a flat amount that ignores monthlyFee and the course method: 10.0 for India and 5.0
    // for any other region.
    fun getProcessingFee(): Double = if (isIndia()) 10.0 else 5.0
    // For example, monthlyFee 1500.0 gives the region symbol followed by "1500.00/month".
    // String.format uses the default locale, so the decimal separator can differ between devices.
    fun getMonthlyFeeFormatted(): String = "${getCurrencySymbol()}${String.format("%.2f", monthlyFee)}/month"
    // The range is inclusive, so 17 is a minor and 18 is not. The default age of 0, meaning not
    // entered, also counts as not a minor.
    fun isMinor(): Boolean = age in 1..17
    // Returns the rate for a course method and does not assign monthlyFee, so the caller must
    // store the result.
    fun computeMonthlyFee(method: String): Double {
        // uppercase() is locale-independent, so "recorded" and "Recorded" both match "RECORDED".
        val m = method.uppercase()
        return if (isIndia()) {
            // For India, "RECORDED" costs 1000.0, and any other method, including an empty string,
            // costs 1500.0.
            when (m) { "RECORDED" -> 1000.0; else -> 1500.0 }
        } else {
            // Outside India the same rule gives 35.0 for "RECORDED" and 45.0 for anything else.
            when (m) { "RECORDED" -> 35.0; else -> 45.0 }
        }
    }
}
