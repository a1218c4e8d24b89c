package com.selrorix.app.data.repository

import android.util.Log
import com.selrorix.app.data.model.Admission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

private suspend fun AdmissionRepositoryImpl.createAdmission(admission: Admission): Result<String> = withContext(Dispatchers.IO) {
    // Generate admission number if empty
    val admissionNumber = admission.admissionNumber.ifBlank { generateAdmissionNumber() }
    var admissionId = ""

    // 1. First attempt to send to the hosted Laravel API; failures are only logged
    try {
        val apiUrl = URL("https://admissions-portal.example/api/admissions/create")
        val urlConnection = apiUrl.openConnection() as HttpURLConnection
        urlConnection.requestMethod = "POST"
        urlConnection.connectTimeout = 10000
        urlConnection.readTimeout = 10000
        urlConnection.doOutput = true
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept", "application/json")
        urlConnection.setRequestProperty("User-Agent", "SchoolPortalAndroidApp/1.0")

        val json = JSONObject().apply {
            put("name", admission.name)
            put("email", admission.email)
            put("mobile", admission.mobile)
            admission.whatsapp?.takeIf { it.isNotBlank() }?.let { put("whatsapp", it) }
            if (admission.courseId.isNotBlank()) {
                put("course_id", admission.courseId)
            }
            put("course_name", admission.courseName)
            admission.courseMethod?.takeIf { it.isNotBlank() }?.let { put("course_method", it) }
            admission.courseLanguage?.takeIf { it.isNotBlank() }?.let { put("course_language", it) }
            admission.courseDuration?.takeIf { it.isNotBlank() }?.let { put("course_duration", it) }
            put("region_type", admission.regionType)
            put("country", admission.country)
            put("country_code", admission.countryCode)
            put("monthly_fee", admission.monthlyFee)
            put("payment_amount", admission.paymentAmount)
            put("payment_currency", admission.paymentCurrency)
            put("gender", admission.gender ?: "Male")
            put("age", admission.age)
            admission.address?.takeIf { it.isNotBlank() }?.let { put("address", it) }
            admission.aadhaarNo?.takeIf { it.isNotBlank() }?.let { put("aadhaar_no", it) }
            admission.fatherName?.takeIf { it.isNotBlank() }?.let { put("father_name", it) }
            admission.motherName?.takeIf { it.isNotBlank() }?.let { put("mother_name", it) }
            admission.guardianPhone?.takeIf { it.isNotBlank() }?.let { put("guardian_phone", it) }
            admission.qualification?.takeIf { it.isNotBlank() }?.let { put("qualification", it) }
            admission.profession?.takeIf { it.isNotBlank() }?.let { put("profession", it) }
            if (admission.languages.isNotEmpty()) {
                put("languages", JSONArray(admission.languages))
            }
            admission.schoolOfThought?.takeIf { it.isNotBlank() }?.let { put("school_of_thought", it) }
            admission.fikar?.takeIf { it.isNotBlank() }?.let { put("fikar", it) }
            put("preferred_timing", admission.preferredTiming)
            put("need_scholarship", admission.needScholarship)
            admission.scholarshipReason?.takeIf { it.isNotBlank() }?.let { put("scholarship_reason", it) }
            put("willing_to_sponsor", admission.willingToSponsor)
            put("donation_amount", admission.donationAmount)
            admission.specialRequest?.takeIf { it.isNotBlank() }?.let { put("special_request", it) }
            admission.heardFrom?.takeIf { it.isNotBlank() }?.let { put("heard_from", it) }
            put("admission_number", admissionNumber)
        }

        urlConnection.outputStream.use { os ->
            os.write(json.toString().toByteArray(Charsets.UTF_8))
        }

        val responseCode = urlConnection.responseCode
        val responseString = if (responseCode in 200..299) {
            urlConnection.inputStream.bufferedReader().use { it.readText() }
        } else null
        urlConnection.disconnect()

        if (responseCode in 200..299 && !responseString.isNullOrBlank()) {
            val responseJson = JSONObject(responseString)
            if (responseJson.optBoolean("success", false)) {
                admissionId = responseJson.optString("admission_id", "")
            }
        }
    } catch (e: Exception) {
        Log.w("AdmissionRepo", "Failed creating admission on Laravel API: ${e.message}")
    }

    // 2. Then mirror the admission into Firestore
    try {
        val docRef = if (admissionId.isNotBlank()) {
            admissionsCollection.document(admissionId)
        } else {
            admissionsCollection.document()
        }
        admissionId = admissionId.ifBlank { docRef.id }

        val firestoreAdmission = admission.copy(
            id = admissionId,
            admissionNumber = admissionNumber
        )
        docRef.set(firestoreAdmission).await()
    } catch (e: Exception) {
        Log.w("AdmissionRepo", "Firestore mirror notice in createAdmission: ${e.message}")
    }

    Result.success(admissionId.ifBlank { admissionNumber.ifBlank { "DH-${System.currentTimeMillis()}" } })
}
