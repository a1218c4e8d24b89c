/*
 * Reads and writes admission records by combining an HTTP admissions API, a Firestore collection
 * and Firebase callable functions for payments. Listing tries the API first and falls back to
 * Firestore when the call fails or returns nothing usable. Creation and status changes post to the
 * API first, then mirror into Firestore, using the API's id as the document id when one comes
 * back. They report failure only when neither store accepted the change. Errors are caught, logged
 * and wrapped in Result values instead of being thrown, and the payment methods pass their
 * arguments to named callables and cast the returned map.
 */
package com.selrorix.app.data.repository

import android.util.Log
import com.selrorix.app.data.model.Admission
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdmissionRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions
) : AdmissionRepository {

    /**
     * Every Firestore read and write in this class goes through this one collection reference.
     */
    private val admissionsCollection =
        firestore.collection("admissions")

    /**
     * Builds the list from the API when it answers with usable data, otherwise from Firestore; the
     * laravelData value is null whenever the API path fails at any step.
     */
    override suspend fun getAdmissions(): Result<List<Admission>> = withContext(Dispatchers.IO) {
        val laravelData: List<Admission>? = try {
            val url = URL("https://admissions.example/api/admissions/list")
            val conn = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 8000
                readTimeout = 8000
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "AdmissionsAndroidApp/1.0")
            }
            val respCode = conn.responseCode
            // The body is read only for 2xx codes, so an error response leaves it null and the API
            // result is discarded.
            val body = if (respCode in 200..299)
                conn.inputStream.bufferedReader().use { it.readText() }
            else null
            conn.disconnect()

            // Only exactly 200 is parsed; for example a 204 or 201 response gives null here and
            // the Firestore fallback is used.
            if (respCode == 200 && !body.isNullOrBlank()) {
                val json = JSONObject(body)
                // A response with success missing or false is treated like a failed call.
                if (json.optBoolean("success", false)) {
                    val arr = json.optJSONArray("admissions") ?: JSONArray()
                    val list = mutableListOf<Admission>()
                    // Both formats are created per call, so no parser is shared between concurrent
                    // calls; the XXX pattern accepts zone offsets such as +05:30 or Z.
                    val sdfIso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
                    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                    for (i in 0 until arr.length()) {
                        // getJSONObject throws when an entry is not an object, and that exception
                        // abandons the whole API list, not just this record.
                        val item = arr.getJSONObject(i)
                        val langs = mutableListOf<String>()
                        item.optJSONArray("languages")?.let { la ->
                            for (j in 0 until la.length()) langs.add(la.getString(j))
                        }

                        val id = item.optString("id")
                        val admNo = item.optString("admission_number")
                        // The second argument is used only when the key is absent, so a record
                        // without status is read as SUBMITTED and one without payment fields as
                        // PAID through RAZORPAY in INR.
                        val status = item.optString("status", "SUBMITTED")
                        val payStatus = item.optString("payment_status", "PAID")
                        val payGw = item.optString("payment_gateway", "RAZORPAY")
                        val payAmount = item.optDouble("payment_amount", 0.0)
                        val payCurr = item.optString("payment_currency", "INR")
                        // Blank strings become null so optional fields stay null rather than
                        // holding an empty string.
                        val payId = item.optString("payment_id").takeIf { it.isNotBlank() }
                        val name = item.optString("name")
                        val email = item.optString("email")
                        val mobile = item.optString("mobile")
                        val whatsapp = item.optString("whatsapp").takeIf { it.isNotBlank() }
                        val gender = item.optString("gender").takeIf { it.isNotBlank() }
                        val age = item.optInt("age", 0)
                        val dobStr = item.optString("dob").takeIf { it.isNotBlank() }
                        // A dob that does not match yyyy-MM-dd becomes null instead of failing the
                        // record.
                        val dob = dobStr?.let { runCatching { sdfDate.parse(it) }.getOrNull() }
                        val addr = item.optString("address").takeIf { it.isNotBlank() }
                        val father = item.optString("father_name").takeIf { it.isNotBlank() }
                        val mother = item.optString("mother_name").takeIf { it.isNotBlank() }
                        val guardian = item.optString("guardian_phone").takeIf { it.isNotBlank() }
                        val qual = item.optString("qualification").takeIf { it.isNotBlank() }
                        val prof = item.optString("profession").takeIf { it.isNotBlank() }
                        val courseName = item.optString("course_name")
                        val courseDur = item.optString("course_duration").takeIf { it.isNotBlank() }
                        val courseMethod = item.optString("course_method").takeIf { it.isNotBlank() }
                        val courseLang = item.optString("course_language").takeIf { it.isNotBlank() }
                        val paidAtStr = item.optString("paid_at").takeIf { it.isNotBlank() }
                        val paidAtDate = paidAtStr?.let { runCatching { sdfIso.parse(it) }.getOrNull() }
                        val createdAtStr = item.optString("created_at").takeIf { it.isNotBlank() }
                        val createdAtDate = createdAtStr?.let { runCatching { sdfIso.parse(it) }.getOrNull() }

                        list.add(Admission(
                            id = id,
                            admissionNumber = admNo,
                            status = status,
                            paymentStatus = payStatus,
                            paymentGateway = payGw,
                            paymentAmount = payAmount,
                            paymentCurrency = payCurr,
                            paymentId = payId,
                            name = name,
                            gender = gender,
                            age = age,
                            dob = dob,
                            email = email,
                            mobile = mobile,
                            whatsapp = whatsapp,
                            fatherName = father,
                            motherName = mother,
                            guardianPhone = guardian,
                            qualification = qual,
                            profession = prof,
                            languages = langs,
                            courseName = courseName,
                            courseLanguage = courseLang,
                            courseDuration = courseDur,
                            courseMethod = courseMethod,
                            address = addr,
                            regionType = item.optString("region_type", "INDIA"),
                            rejectionReason = item.optString("rejection_reason").takeIf { it.isNotBlank() },
                            paidAt = paidAtDate,
                            createdAt = createdAtDate
                        ))
                    }
                    list
                } else null
            } else null
        } catch (e: Exception) {
            Log.w("AdmissionRepo", "Failed fetching admissions from Laravel API, falling back to Firestore: ${e.message}")
            null
        }

        // An empty API list also falls through to Firestore, so a valid but empty response still
        // triggers the collection read.
        if (!laravelData.isNullOrEmpty()) {
            return@withContext Result.success(laravelData)
        }

        return@withContext try {
            val snapshot = admissionsCollection.get().await()
            val list = snapshot.toObjects(Admission::class.java)
            // Sorted newest first by createdAt, matching getAdmissionsByStatus.
            Result.success(list.sortedByDescending { it.createdAt })
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "getAdmissions fallback failed", e)
            // A Firestore failure is reported as success with an empty list, so callers see the
            // same result as having no admissions.
            Result.success(emptyList())
        }
    }

    /**
     * Looks the admission up in the full list from getAdmissions, so each call may repeat the API
     * request or the collection read.
     */
    override suspend fun getAdmission(id: String): Result<Admission> = withContext(Dispatchers.IO) {
        val admissions = getAdmissions().getOrNull()
        if (admissions != null) {
            // Matches either the exact id or the admission number ignoring case, so an argument in
            // lowercase still finds a record whose number is stored in uppercase.
            val found = admissions.find { it.id == id || it.admissionNumber.equals(id, ignoreCase = true) }
            if (found != null) {
                return@withContext Result.success(found)
            }
        }
        try {
            // Fallback to a Firestore document lookup if not found in list
            val doc = admissionsCollection.document(id).get().await()
            // This second lookup uses the argument only as a Firestore document id, so an
            // admission number missed by the list search is not found here.
            val admission = doc.toObject(Admission::class.java)
            if (admission != null) Result.success(admission)
            else Result.failure(Exception("Admission not found"))
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "getAdmission failed", e)
            Result.failure(e)
        }
    }

    /**
     * Posts the admission to the API, then writes a copy to Firestore, and returns the id under
     * which it was stored.
     */
    override suspend fun createAdmission(admission: Admission): Result<String> = withContext(Dispatchers.IO) {
        // Generate admission number if empty
        val admissionNumber = admission.admissionNumber.ifBlank { generateAdmissionNumber() }
        // Holds the id returned by the API; it stays empty when the API call failed or returned no
        // id.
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

            // Optional text fields are sent only when non-blank and the languages array only when
            // non-empty; a null gender is sent as Male, and admission_number always carries the
            // reused or generated number.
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
                    // A successful response without admission_id leaves the id empty, which later
                    // counts as not stored remotely.
                    admissionId = responseJson.optString("admission_id", "")
                }
            }
        } catch (e: Exception) {
            Log.w("AdmissionRepo", "Failed creating admission on Laravel API: ${e.message}")
        }

        // 2. Then mirror the admission into Firestore
        val storedRemotely = admissionId.isNotBlank()
        try {
            // Using the API id as the document id keeps both stores under the same key; without
            // one Firestore generates a new id.
            val docRef = if (admissionId.isNotBlank()) {
                admissionsCollection.document(admissionId)
            } else {
                admissionsCollection.document()
            }
            // From here admissionId is non-blank whenever the document reference was created, so
            // the returned value and the stored id match.
            admissionId = admissionId.ifBlank { docRef.id }

            // The Firestore copy carries the final id and admission number, which may differ from
            // the fields of the passed admission.
            val firestoreAdmission = admission.copy(
                id = admissionId,
                admissionNumber = admissionNumber
            )
            docRef.set(firestoreAdmission).await()
        } catch (e: Exception) {
            Log.w("AdmissionRepo", "Firestore mirror notice in createAdmission: ${e.message}")
            // The Firestore error is returned only when the API did not store the admission; for
            // example API success with a failed Firestore write still returns success with the API
            // id.
            if (!storedRemotely) return@withContext Result.failure(e)
        }

        // Returns the API or Firestore id; the admission number and then a time-based value are
        // used only if that id is blank.
        Result.success(admissionId.ifBlank { admissionNumber.ifBlank { "DH-${System.currentTimeMillis()}" } })
    }

    /**
     * Overwrites the whole document with set, so fields absent from the passed admission are
     * replaced; a blank id writes nothing and still returns success.
     */
    override suspend fun updateAdmission(admission: Admission): Result<Unit> {
        return try {
            if (admission.id.isNotEmpty()) {
                admissionsCollection.document(admission.id).set(admission).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "updateAdmission failed", e)
            Result.failure(e)
        }
    }

    /**
     * Sends the new status to the API, then updates the same fields in Firestore, and fails only
     * when both attempts fail.
     */
    override suspend fun updateStatus(
        id: String,
        status: String,
        reviewedBy: String?,
        rejectionReason: String?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // 1. Dispatch update to Laravel API; failures are only logged
        var remoteUpdated = false
        try {
            val apiUrl = URL("https://admissions-portal.example/api/admissions/update-status")
            val urlConnection = apiUrl.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout = 9000
            urlConnection.readTimeout = 9000
            urlConnection.doOutput = true
            urlConnection.setRequestProperty("Content-Type", "application/json")
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.setRequestProperty("User-Agent", "SchoolPortalAndroidApp/1.0")

            val json = JSONObject().apply {
                put("id", id)
                // The API receives the status in lowercase, while Firestore stores it exactly as
                // passed.
                put("status", status.lowercase())
                reviewedBy?.takeIf { it.isNotBlank() }?.let { put("reviewed_by", it) }
                rejectionReason?.takeIf { it.isNotBlank() }?.let { put("rejection_reason", it) }
            }

            urlConnection.outputStream.use { os ->
                os.write(json.toString().toByteArray(Charsets.UTF_8))
            }

            val responseCode = urlConnection.responseCode
            urlConnection.disconnect()
            Log.d("AdmissionRepo", "Laravel update-status response code: $responseCode")
            // Any 2xx code counts as a remote update; the response body is not read.
            remoteUpdated = responseCode in 200..299
        } catch (e: Exception) {
            Log.w("AdmissionRepo", "Laravel update-status API error: ${e.message}")
        }

        // 2. Keep Firestore in sync
        try {
            // The reviewer value is written even when null, which clears any earlier reviewer;
            // both timestamps are set by the server.
            val updates = mutableMapOf<String, Any?>(
                "status" to status,
                "reviewed_by" to reviewedBy,
                "reviewed_at" to FieldValue.serverTimestamp(),
                "updated_at" to FieldValue.serverTimestamp()
            )
            // Status names are compared ignoring case, so approved and APPROVED both set
            // approved_at.
            if (status.equals("APPROVED", ignoreCase = true)) {
                updates["approved_at"] = FieldValue.serverTimestamp()
            }
            // A rejection reason is stored only for a rejected status and only when one is given;
            // other statuses leave any earlier reason untouched.
            if (status.equals("REJECTED", ignoreCase = true)) {
                if (rejectionReason != null) {
                    updates["rejection_reason"] = rejectionReason
                }
            }
            // Firestore update fails when the document does not exist, for example when the
            // admission is known only to the API.
            admissionsCollection.document(id).update(updates).await()
        } catch (e: Exception) {
            Log.w("AdmissionRepo", "Firestore update notice: ${e.message}")
            // The Firestore error is returned only if the API update also failed; an API 2xx with
            // a failed Firestore update still returns success.
            if (!remoteUpdated) return@withContext Result.failure(e)
        }

        Result.success(Unit)
    }

    /**
     * Deletes only the Firestore document; the API is not contacted.
     */
    override suspend fun deleteAdmission(id: String): Result<Unit> {
        return try {
            admissionsCollection.document(id).delete().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "deleteAdmission failed", e)
            Result.failure(e)
        }
    }

    /**
     * Produces the next sequential number for the current year by scanning every stored admission.
     */
    override suspend fun generateAdmissionNumber(): String {
        return try {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // Sequential number after the highest one of this year, so that after a deletion no number
            // still in use is given again
            val snapshot = admissionsCollection.get().await()
            // Numbers from other years or in other formats give an empty suffix and are skipped;
            // stored suffixes 0007 and 0012 give 13, formatted as 0013, and more than four digits
            // are printed in full.
            val count = (snapshot.toObjects(Admission::class.java).mapNotNull { it.admissionNumber.substringAfter("DH-$year-", "").toIntOrNull() }.maxOrNull() ?: 0) + 1
            "DH-%d-%04d".format(year, count)
        } catch (e: Exception) {
            // On any read failure the number ends in a random value from 1000 to 9999 instead of
            // the next in sequence.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            "DH-$year-${(1000..9999).random()}"
        }
    }

    /**
     * Filters in Firestore by exact status value, then sorts newest first; a failure is returned
     * as an empty success list.
     */
    override suspend fun getAdmissionsByStatus(status: String): Result<List<Admission>> {
        return try {
            val snapshot = admissionsCollection
                .whereEqualTo("status", status)
                .get()
                .await()
            val list = snapshot.toObjects(Admission::class.java)
            Result.success(list.sortedByDescending { it.createdAt })
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "getAdmissionsByStatus failed", e)
            Result.success(emptyList())
        }
    }

    /**
     * Asks the razorpayCreateOrder callable for an order, always in INR, and maps its reply into a
     * RazorpayOrderResult.
     */
    override suspend fun createRazorpayOrder(
        admissionId: String,
        amount: Double
    ): Result<RazorpayOrderResult> {
        return try {
            val data = hashMapOf(
                "admissionId" to admissionId,
                "amount" to amount,
                "currency" to "INR"
            )
            val result = functions
                .getHttpsCallable("razorpayCreateOrder")
                .call(data)
                .await()
            // The casts throw when a key is missing or has another type, and that exception is
            // caught and returned as a failure.
            @Suppress("UNCHECKED_CAST")
            val resultMap = result.data as Map<String, Any>
            Result.success(
                RazorpayOrderResult(
                    orderId = resultMap["orderId"] as String,
                    amount = (resultMap["amount"] as Number).toInt(),
                    currency = resultMap["currency"] as String,
                    keyId = resultMap["keyId"] as String
                )
            )
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "createRazorpayOrder failed", e)
            Result.failure(e)
        }
    }

    /**
     * Passes the order id, payment id and signature to the razorpayVerifyPayment callable and
     * returns its success flag.
     */
    override suspend fun verifyRazorpayPayment(
        admissionId: String,
        orderId: String,
        paymentId: String,
        signature: String
    ): Result<Boolean> {
        return try {
            val data = hashMapOf(
                "admissionId" to admissionId,
                "razorpayOrderId" to orderId,
                "razorpayPaymentId" to paymentId,
                "razorpaySignature" to signature
            )
            val result = functions
                .getHttpsCallable("razorpayVerifyPayment")
                .call(data)
                .await()
            @Suppress("UNCHECKED_CAST")
            val resultMap = result.data as Map<String, Any>
            // A missing or non-Boolean success value throws during the cast and is returned as a
            // failure rather than as false.
            Result.success(resultMap["success"] as Boolean)
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "verifyRazorpayPayment failed", e)
            Result.failure(e)
        }
    }

    // ── PayPal ──────────────────────────────────────────────────────────────

    override suspend fun createPaypalOrder(
        admissionId: String,
        amount: Double
    ): Result<PaypalOrderResult> {
        // The order is always requested in USD; the callable's orderId and approvalUrl are both
        // required, and a missing one fails the call through the cast.
        return try {
            val data = hashMapOf(
                "admissionId" to admissionId,
                "amount" to amount,
                "currency" to "USD"
            )
            val result = functions
                .getHttpsCallable("paypalCreateOrder")
                .call(data)
                .await()
            @Suppress("UNCHECKED_CAST")
            val resultMap = result.data as Map<String, Any>
            Result.success(
                PaypalOrderResult(
                    orderId = resultMap["orderId"] as String,
                    approvalUrl = resultMap["approvalUrl"] as String
                )
            )
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "createPaypalOrder failed", e)
            Result.failure(e)
        }
    }

    /**
     * Asks the paypalCaptureOrder callable to capture the order and returns its success flag,
     * which must be a Boolean.
     */
    override suspend fun capturePaypalOrder(
        admissionId: String,
        paypalOrderId: String
    ): Result<Boolean> {
        return try {
            val data = hashMapOf(
                "admissionId" to admissionId,
                "paypalOrderId" to paypalOrderId
            )
            val result = functions
                .getHttpsCallable("paypalCaptureOrder")
                .call(data)
                .await()
            @Suppress("UNCHECKED_CAST")
            val resultMap = result.data as Map<String, Any>
            Result.success(resultMap["success"] as Boolean)
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "capturePaypalOrder failed", e)
            Result.failure(e)
        }
    }

    /**
     * Marks the Firestore document as paid with the given gateway, id, amount and currency; it
     * fails when the document does not exist.
     */
    override suspend fun markPaymentConfirmedByLaravel(
        admissionId: String,
        gateway: String,
        paymentId: String,
        amount: Double,
        currency: String
    ): Result<Unit> {
        return try {
            // The gateway is stored in uppercase, so paypal and PAYPAL are stored the same, while
            // the currency is stored exactly as passed.
            val updates = mapOf(
                "payment_status" to "PAID",
                "payment_gateway" to gateway.uppercase(),
                "payment_id" to paymentId,
                "payment_amount" to amount,
                "payment_currency" to currency,
                "paid_at" to FieldValue.serverTimestamp(),
                "updated_at" to FieldValue.serverTimestamp()
            )
            admissionsCollection.document(admissionId).update(updates).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AdmissionRepo", "markPaymentConfirmedByLaravel failed", e)
            Result.failure(e)
        }
    }
}
