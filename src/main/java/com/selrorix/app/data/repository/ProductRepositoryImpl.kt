/*
 * Loads, creates, updates, deletes and toggles catalog products through an HTTP JSON API, and
 * keeps uploaded covers, gallery images and PDFs in Firebase Storage. Reads all go through
 * getProducts, which issues one GET, turns each entry into a Product with parseProductJson and
 * wraps the outcome in a Result. getProduct, getCategories and getSubjects each reuse that
 * full-list download instead of making their own request. Writes first upload any new local files
 * with uploadImage to get download URLs, then put those URLs into a JSON payload sent by postJson.
 * postJson throws on a non-2xx status, so the calling method returns a failed Result.
 */
package com.selrorix.app.data.repository

import android.net.Uri
import android.util.Log
import com.selrorix.app.data.model.Product
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The class is bound as one shared instance. Its fields are the injected clients and a fixed base
 * URL, so no state changes between calls.
 */
@Singleton
class ProductRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage
) : ProductRepository {

    /**
     * Base for every endpoint. getProducts appends /products, and the write methods append
     * /products/store, /update, /delete or /toggle-status.
     */
    private val baseUrl = "https://school-site.example/api/admin"

    /**
     * HttpURLConnection blocks, so the work runs on Dispatchers.IO. Any exception is logged and
     * returned as a failure, including a JSONException from a malformed body or from parsing an
     * entry.
     */
    override suspend fun getProducts(): Result<List<Product>> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$baseUrl/products")
            val connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "GET"
                // Both timeouts are in milliseconds. A stalled connect or read fails after about 9
                // seconds instead of hanging the coroutine.
                connectTimeout = 9000
                readTimeout = 9000
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "CatalogAndroidApp/1.0")
            }

            // Reading responseCode sends the request. The body is read only for 2xx, because
            // inputStream throws an IOException for error statuses.
            val responseCode = connection.responseCode
            val responseText = if (responseCode in 200..299) {
                connection.inputStream.bufferedReader().use { it.readText() }
            } else null

            // The body is already held in responseText, so the connection can be released before
            // parsing.
            connection.disconnect()

            // Only exactly 200 is parsed. Other 2xx codes, error codes, a blank body or
            // success=false all yield a failure, so callers can tell "no products" apart from a
            // rejected request.
            if (responseCode == 200 && responseText != null && responseText.isNotBlank()) {
                val root = JSONObject(responseText)
                // A missing "success" key counts as false and ends in the HTTP failure below, even
                // when the status was 200.
                if (root.optBoolean("success", false)) {
                    // A missing "products" key gives an empty array, so the result is a success
                    // with zero products.
                    val prodArray = root.optJSONArray("products") ?: JSONArray()
                    val list = mutableListOf<Product>()
                    // The pattern has no zone, so times are read in the device's default time
                    // zone. One formatter is shared by all entries of this call only.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

                    for (i in 0 until prodArray.length()) {
                        // getJSONObject throws if an element is not an object, and that sends the
                        // whole list to the catch.
                        val obj = prodArray.getJSONObject(i)
                        val product = parseProductJson(obj, sdf)
                        list.add(product)
                    }
                    return@withContext Result.success(list)
                }
            }
            Result.failure(Exception("Product list request failed with HTTP $responseCode"))
        } catch (e: Exception) {
            Log.e("ProductRepo", "getProducts from live server failed", e)
            Result.failure(e)
        }
    }

    /**
     * Maps one JSON object to a Product, filling defaults for missing keys. For example,
     * {"type":"ebook"} with no "language" gives type "EBOOK" and language "ENGLISH".
     */
    private fun parseProductJson(obj: JSONObject, sdf: SimpleDateFormat): Product {
        // key_features may come as a JSON array or as a string holding one
        val keyFeatures = mutableListOf<String>()
        // opt returns the raw value, so its runtime type picks the branch. A number, a missing key
        // or a string that does not start with "[" leaves the list empty.
        val rawFeatures = obj.opt("key_features")
        if (rawFeatures is JSONArray) {
            for (j in 0 until rawFeatures.length()) {
                keyFeatures.add(rawFeatures.optString(j))
            }
        } else if (rawFeatures is String && rawFeatures.startsWith("[")) {
            // JSONArray parses the whole string before anything is added. Invalid text therefore
            // leaves the list empty, never partly filled.
            try {
                val features = JSONArray(rawFeatures)
                for (j in 0 until features.length()) {
                    keyFeatures.add(features.optString(j))
                }
            } catch (ignored: Throwable) {}
        }

        // Follows the same rules as key_features: a real array, an array encoded as a string, or
        // otherwise an empty list.
        val gallery = mutableListOf<String>()
        val rawGallery = obj.opt("gallery")
        if (rawGallery is JSONArray) {
            for (j in 0 until rawGallery.length()) {
                gallery.add(rawGallery.optString(j))
            }
        } else if (rawGallery is String && rawGallery.startsWith("[")) {
            try {
                val galleryArray = JSONArray(rawGallery)
                for (j in 0 until galleryArray.length()) {
                    gallery.add(galleryArray.optString(j))
                }
            } catch (ignored: Throwable) {}
        }

        // optString returns "" for a missing key and the text "null" for a JSON null. The next
        // line maps both, and blank text, to no cover.
        val rawCover = obj.optString("cover_image")
        val coverImage = if (rawCover.isNotBlank() && rawCover != "null") rawCover else null

        // Relative cover paths are resolved against the server's storage folder
        val safeCover = coverImage?.let { if (!it.startsWith("http")) "https://school-site.example/storage/$it" else it }

        // A missing or blank created_at skips parsing and leaves createdAt null.
        val createdAtStr = obj.optString("created_at").ifBlank { null }
        val createdAt = if (createdAtStr != null) {
            try {
                // The first 19 characters exactly match the pattern's length. A value with
                // fractional seconds and a zone suffix is cut down to its seconds before parsing.
                // Any parse error gives null.
                val cleaned = createdAtStr.take(19)
                sdf.parse(cleaned)
            } catch (e: Throwable) {
                null
            }
        } else null

        // type, language and status are uppercased, the reverse of the lowercasing in the write
        // payloads. Missing prices default to 0.0 and counts to 0. description, metaTitle and
        // metaDescription keep a blank string, but pdfFile and youtubeUrl turn blank into null.
        // isFeatured is true for either 1 or true.
        return Product(
            id = obj.optString("id"),
            title = obj.optString("title"),
            slug = obj.optString("slug"),
            type = obj.optString("type", "BOOK").uppercase(),
            category = obj.optString("category", ""),
            subject = obj.optString("subject", ""),
            language = obj.optString("language", "ENGLISH").uppercase(),
            status = obj.optString("status", "ACTIVE").uppercase(),
            listPriceInr = obj.optDouble("list_price_inr", 0.0),
            salePriceInr = obj.optDouble("sale_price_inr", 0.0),
            discountInr = obj.optDouble("discount_inr", 0.0),
            listPriceUsd = obj.optDouble("list_price_usd", 0.0),
            salePriceUsd = obj.optDouble("sale_price_usd", 0.0),
            discountUsd = obj.optDouble("discount_usd", 0.0),
            coverImage = safeCover,
            gallery = gallery,
            keyFeatures = keyFeatures,
            description = obj.optString("description").let { if (it == "null") null else it },
            pdfFile = obj.optString("pdf_file").let { if (it.isBlank() || it == "null") null else it },
            youtubeUrl = obj.optString("youtube_url").let { if (it.isBlank() || it == "null") null else it },
            stockQuantity = obj.optInt("stock_quantity", 0),
            stockAlertQty = obj.optInt("stock_alert_qty", 0),
            metaTitle = obj.optString("meta_title").let { if (it == "null") null else it },
            metaDescription = obj.optString("meta_description").let { if (it == "null") null else it },
            isFeatured = obj.optInt("is_featured", 0) == 1 || obj.optBoolean("is_featured", false),
            sortOrder = obj.optInt("sort_order", 0),
            viewsCount = obj.optInt("views_count", 0),
            salesCount = obj.optInt("sales_count", 0),
            createdAt = createdAt
        )
    }

    /**
     * Downloads the full list and matches the argument against id or slug. A failed download and a
     * missing product both return the same "Product not found" failure.
     */
    override suspend fun getProduct(id: String): Result<Product> = withContext(Dispatchers.IO) {
        val listResult = getProducts()
        if (listResult.isSuccess) {
            val product = listResult.getOrNull()?.find { it.id == id || it.slug == id }
            if (product != null) {
                return@withContext Result.success(product)
            }
        }
        Result.failure(Exception("Product not found"))
    }

    /**
     * Uploads first, then posts. A cover or PDF upload that fails becomes null through getOrNull,
     * so its key is left out of the payload even when the product already had a value. Gallery
     * uploads that fail are skipped.
     */
    override suspend fun createProduct(
        product: Product,
        coverImageUri: Uri?,
        galleryUris: List<Uri>,
        pdfUri: Uri?
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            var uploadedCoverUrl = product.coverImage
            if (coverImageUri != null) {
                // A random UUID gives every upload its own storage object, so earlier files are
                // never overwritten.
                val path = "products/covers/${UUID.randomUUID()}"
                uploadedCoverUrl = uploadImage(coverImageUri, path).getOrNull()
            }

            // Existing gallery URLs stay first, and new uploads are appended in the order of
            // galleryUris.
            val newGallery = product.gallery.toMutableList()
            for (uri in galleryUris) {
                val path = "products/gallery/${UUID.randomUUID()}"
                val url = uploadImage(uri, path).getOrNull()
                if (url != null) newGallery.add(url)
            }

            var uploadedPdfUrl = product.pdfFile
            if (pdfUri != null) {
                val path = "products/pdfs/${UUID.randomUUID()}"
                // PDFs go through uploadImage too, which stores any file the Uri points to.
                uploadedPdfUrl = uploadImage(pdfUri, path).getOrNull()
            }

            // Only these fields are sent. The discounts, counts and createdAt are not part of the
            // payload. Null description and meta fields are sent as empty strings.
            val payload = JSONObject().apply {
                put("title", product.title)
                put("type", product.type.lowercase())
                put("category", product.category)
                put("subject", product.subject)
                put("language", product.language.lowercase())
                put("status", product.status.lowercase())
                put("list_price_inr", product.listPriceInr)
                put("sale_price_inr", product.salePriceInr)
                put("list_price_usd", product.listPriceUsd)
                put("sale_price_usd", product.salePriceUsd)
                if (uploadedCoverUrl != null) put("cover_image", uploadedCoverUrl)
                put("gallery", JSONArray(newGallery))
                put("key_features", JSONArray(product.keyFeatures))
                put("description", product.description ?: "")
                if (uploadedPdfUrl != null) put("pdf_file", uploadedPdfUrl)
                if (product.youtubeUrl != null) put("youtube_url", product.youtubeUrl)
                put("stock_quantity", product.stockQuantity)
                put("stock_alert_qty", product.stockAlertQty)
                put("meta_title", product.metaTitle ?: "")
                put("meta_description", product.metaDescription ?: "")
                put("is_featured", product.isFeatured)
                put("sort_order", product.sortOrder)
            }

            // postJson throws on a non-2xx status, so a rejected create reaches Result.failure.
            val response = postJson("$baseUrl/products/store", payload)
            // A null response (an empty 2xx body) or a body with no "id" gives the id "1".
            val createdId = response?.optString("id", "1") ?: "1"
            Result.success(createdId)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Works like createProduct, except that a failed cover or PDF upload keeps the product's
     * current value instead of dropping it.
     */
    override suspend fun updateProduct(
        product: Product,
        newCoverImageUri: Uri?,
        newGalleryUris: List<Uri>,
        newPdfUri: Uri?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            var uploadedCoverUrl = product.coverImage
            if (newCoverImageUri != null) {
                val path = "products/covers/${UUID.randomUUID()}"
                uploadedCoverUrl = uploadImage(newCoverImageUri, path).getOrNull() ?: product.coverImage
            }

            val newGallery = product.gallery.toMutableList()
            for (uri in newGalleryUris) {
                val path = "products/gallery/${UUID.randomUUID()}"
                val url = uploadImage(uri, path).getOrNull()
                if (url != null) newGallery.add(url)
            }

            var uploadedPdfUrl = product.pdfFile
            if (newPdfUri != null) {
                val path = "products/pdfs/${UUID.randomUUID()}"
                uploadedPdfUrl = uploadImage(newPdfUri, path).getOrNull() ?: product.pdfFile
            }

            val payload = JSONObject().apply {
                // Included only here, so the request names which product to change.
                put("id", product.id)
                put("title", product.title)
                put("type", product.type.lowercase())
                put("category", product.category)
                put("subject", product.subject)
                put("language", product.language.lowercase())
                put("status", product.status.lowercase())
                put("list_price_inr", product.listPriceInr)
                put("sale_price_inr", product.salePriceInr)
                put("list_price_usd", product.listPriceUsd)
                put("sale_price_usd", product.salePriceUsd)
                if (uploadedCoverUrl != null) put("cover_image", uploadedCoverUrl)
                put("gallery", JSONArray(newGallery))
                put("key_features", JSONArray(product.keyFeatures))
                put("description", product.description ?: "")
                if (uploadedPdfUrl != null) put("pdf_file", uploadedPdfUrl)
                if (product.youtubeUrl != null) put("youtube_url", product.youtubeUrl)
                put("stock_quantity", product.stockQuantity)
                put("stock_alert_qty", product.stockAlertQty)
                put("meta_title", product.metaTitle ?: "")
                put("meta_description", product.metaDescription ?: "")
                put("is_featured", product.isFeatured)
                put("sort_order", product.sortOrder)
            }

            // The response is ignored. Only exceptions such as network errors, a non-2xx status or
            // invalid JSON turn into a failure.
            postJson("$baseUrl/products/update", payload)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends just the id. Any 2xx status counts as success, and the body is not checked.
     */
    override suspend fun deleteProduct(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val url = "$baseUrl/products/delete"
            val payload = JSONObject().put("id", id)
            postJson(url, payload)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Posts only the id to the toggle endpoint. Any 2xx status is reported as success.
     */
    override suspend fun toggleStatus(id: String, currentStatus: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val url = "$baseUrl/products/toggle-status"
            val payload = JSONObject().put("id", id)
            postJson(url, payload)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Blocking helper. Every caller runs it inside withContext(Dispatchers.IO). doOutput must be
     * set before outputStream is requested, and the body must be written before responseCode is
     * read.
     */
    private fun postJson(endpoint: String, payload: JSONObject): JSONObject? {
        val url = URL(endpoint)
        val connection = url.openConnection() as HttpURLConnection
        connection.apply {
            requestMethod = "POST"
            connectTimeout = 9000
            readTimeout = 9000
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept", "application/json")
            setRequestProperty("User-Agent", "CatalogAndroidApp/1.0")
        }

        // use closes the stream after writing, which completes the request body.
        connection.outputStream.use { os ->
            os.write(payload.toString().toByteArray(Charsets.UTF_8))
        }

        // Reading the status finishes the exchange. As in getProducts, the body is read only for
        // 2xx.
        val responseCode = connection.responseCode
        val responseText = if (responseCode in 200..299) {
            connection.inputStream.bufferedReader().use { it.readText() }
        } else null

        connection.disconnect()

        if (responseCode !in 200..299) {
            throw Exception("Request to $endpoint failed with HTTP $responseCode")
        }

        // A non-2xx status throws. A null result means an empty 2xx body. A non-JSON 2xx body
        // throws JSONException to the caller.
        return if (responseText != null && responseText.isNotBlank()) {
            JSONObject(responseText)
        } else null
    }

    /**
     * The upload must complete before downloadUrl is requested, because the URL exists only once
     * the object is stored. Any Storage error becomes a failed Result. await suspends rather than
     * blocks, so no dispatcher switch is needed.
     */
    override suspend fun uploadImage(uri: Uri, path: String): Result<String> {
        return try {
            val ref = storage.reference.child(path)
            ref.putFile(uri).await()
            val downloadUrl = ref.downloadUrl.await()
            Result.success(downloadUrl.toString())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Takes a storage path like the ones built above, not a download URL. A failure, such as a
     * missing object, is returned as a failed Result.
     */
    override suspend fun deleteFile(path: String): Result<Unit> {
        return try {
            val ref = storage.reference.child(path)
            ref.delete().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A failed product fetch becomes an empty success here, so callers cannot tell it apart from a
     * catalog with no categories. distinct keeps first-seen order: ["Math", "", "Math", "Science"]
     * gives ["Math", "Science"].
     */
    override suspend fun getCategories(): Result<List<String>> = withContext(Dispatchers.IO) {
        val products = getProducts().getOrDefault(emptyList())
        val categories = products.map { it.category }.filter { it.isNotBlank() }.distinct()
        Result.success(categories)
    }

    /**
     * Same derivation as getCategories, over the subject field. A failed fetch also yields an
     * empty success.
     */
    override suspend fun getSubjects(): Result<List<String>> = withContext(Dispatchers.IO) {
        val products = getProducts().getOrDefault(emptyList())
        val subjects = products.map { it.subject }.filter { it.isNotBlank() }.distinct()
        Result.success(subjects)
    }
}
