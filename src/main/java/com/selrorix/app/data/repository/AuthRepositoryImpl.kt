/*
 * Authenticates users and keeps a single signed-in user both in memory and in a private
 * SharedPreferences file. Email login first posts the credentials as JSON to an HTTP endpoint, and
 * signs in through FirebaseAuth with a profile read from the Firestore "users" collection only
 * when that endpoint gives no usable reply. Every successful login goes through persistUser, which
 * updates the in-memory copy and the preferences together. loadPersistedUser rebuilds the
 * in-memory copy from those preferences at construction and on each session query. Profile lookups
 * return the cached user when its uid or email matches, so a stored session can answer even
 * without Firestore.
 */
package com.selrorix.app.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.selrorix.app.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject

@Singleton
class AuthRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore
) : AuthRepository {

    /**
     * Each field is stored under two keys, a short one and a prefixed one (uid and user_id, role
     * and user_role, and so on). Reads try the short key first, so a file that holds only the
     * prefixed set still loads.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
    private val usersCollection = firestore.collection("users")

    /**
     * Holds the one session user, and null means logged out. loadPersistedUser, persistUser and
     * saveMpin set it, and logout clears it.
     */
    private var cachedUser: User? = null

    init {
        loadPersistedUser()
    }

    private fun loadPersistedUser() {
        // A uid missing under both keys is the only case that yields no user. Other missing fields
        // fall back to empty strings, to "customer" for the role and to true for is_active.
        val uid = prefs.getString("uid", null) ?: prefs.getString("user_id", null) ?: run { cachedUser = null; return }
        val email = prefs.getString("email", null) ?: prefs.getString("user_email", "") ?: ""
        val name = prefs.getString("name", null) ?: prefs.getString("user_name", "") ?: ""
        val role = prefs.getString("role", null) ?: prefs.getString("user_role", "customer") ?: "customer"
        val mobile = prefs.getString("mobile", null) ?: prefs.getString("user_phone", "") ?: ""
        val mpin = prefs.getString("mpin", null)
        val isActive = prefs.getBoolean("is_active", true)

        cachedUser = User(
            uid = uid,
            name = name,
            email = email,
            role = role,
            mobile = mobile,
            isActive = isActive,
            mpin = mpin
        )
    }

    /**
     * Each value is written under both key names, so loadPersistedUser finds it whichever key it
     * checks. The role is lowercased, so a server role "Admin" reads back as "admin". apply()
     * writes to disk in the background, while cachedUser is already updated.
     */
    private fun persistUser(user: User) {
        cachedUser = user
        prefs.edit()
            .putString("uid", user.uid)
            .putString("user_id", user.uid)
            .putString("name", user.name)
            .putString("user_name", user.name)
            .putString("email", user.email)
            .putString("user_email", user.email)
            .putString("role", user.role.lowercase())
            .putString("user_role", user.role.lowercase())
            .putString("mobile", user.mobile)
            .putString("user_phone", user.mobile)
            .putString("mpin", user.mpin)
            .putBoolean("is_active", user.isActive)
            .apply()
    }

    override suspend fun loginWithEmail(
        email: String,
        password: String,
        role: String?
    ): Result<User> = withContext(Dispatchers.IO) {
        // Any exception here, such as a timeout after 9000 ms, malformed JSON or a missing "user"
        // object, is only logged. Control then falls through to the Firebase attempt below.
        try {
            val url = URL("https://auth-server.example/api/auth/login")
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 9000
            connection.readTimeout = 9000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("User-Agent", "SelroRixAndroidApp/1.0")

            val postData = JSONObject().apply {
                put("email", email.trim())
                put("password", password)
                if (!role.isNullOrBlank()) {
                    put("role", role.lowercase())
                }
            }

            connection.outputStream.use { os ->
                os.write(postData.toString().toByteArray(Charsets.UTF_8))
            }

            val statusCode = connection.responseCode
            // Non-2xx replies are read from errorStream. When that is null, responseText ends up
            // empty and the fallback runs.
            val inputStream = if (statusCode in 200..299) connection.inputStream else connection.errorStream

            val responseText = inputStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            connection.disconnect()

            // A non-blank body always ends the call here. Only status 200 with success true
            // succeeds, so a 401, or even a 201 with success true, fails with the server's message
            // and Firebase is not tried.
            if (responseText.isNotBlank()) {
                val response = JSONObject(responseText)
                if (statusCode == 200 && response.optBoolean("success", false)) {
                    val userObj = response.getJSONObject("user")
                    val user = User(
                        uid = userObj.optString("uid"),
                        name = userObj.optString("name"),
                        email = userObj.optString("email"),
                        role = userObj.optString("role", role ?: "customer"),
                        mobile = userObj.optString("mobile"),
                        mpin = userObj.optString("mpin").takeIf { it.isNotBlank() },
                        isActive = userObj.optBoolean("isActive", true)
                    )
                    persistUser(user)
                    return@withContext Result.success(user)
                } else {
                    val message = response.optString("message", "Incorrect credentials. Please try again.")
                    return@withContext Result.failure(Exception(message))
                }
            }
        } catch (e: Exception) {
            Log.w("AuthRepository", "Live MySQL login network error: ${e.message}")
        }

        // Server unreachable or empty response: fall back to Firebase Auth.
        return@withContext try {
            val authResult = auth.signInWithEmailAndPassword(email, password).await()
            val uid = authResult.user?.uid ?: throw Exception("User not found after login")
            // getUserProfile may answer from cachedUser when the uid matches, otherwise from
            // Firestore. getOrThrow sends any failure to the catch below.
            val profile = getUserProfile(uid).getOrThrow()

            // For a deactivated profile the Firebase session is ended and nothing is persisted.
            if (!profile.isActive) {
                auth.signOut()
                return@withContext Result.failure(Exception("Account is deactivated."))
            }

            persistUser(profile)
            Result.success(profile)
        } catch (e: Exception) {
            Log.e("AuthRepository", "Fallback login failed: ${e.message}", e)
            // The caught message is kept, so callers see Firebase's own error text. The generic
            // text appears only when that message is null.
            Result.failure(Exception(e.message ?: "Login failed. Please check your credentials."))
        }
    }

    override suspend fun getUserProfile(uid: String): Result<User> {
        // A cached user with this uid is returned without reading Firestore. The later checks
        // repeat this test after the await, so a matching cached user wins over a missing document
        // or a failed read.
        cachedUser?.let { if (it.uid == uid) return Result.success(it) }
        return try {
            val doc = usersCollection.document(uid).get().await()
            if (doc.exists()) {
                // toObject maps document fields onto User by property name, and a null result is
                // reported as a parse failure.
                val user = doc.toObject(User::class.java) ?: throw Exception("Failed to parse user profile.")
                Result.success(user)
            } else {
                cachedUser?.let { if (it.uid == uid) return Result.success(it) }
                throw Exception("User profile not found.")
            }
        } catch (e: Exception) {
            cachedUser?.let { if (it.uid == uid) return Result.success(it) }
            Result.failure(e)
        }
    }

    override suspend fun getUserProfileByEmail(email: String): Result<User> {
        cachedUser?.let { if (it.email.equals(email, ignoreCase = true)) return Result.success(it) }
        return try {
            val query = usersCollection.whereEqualTo("email", email).get().await()
            if (query.isEmpty) throw Exception("User not found with this email.")
            val doc = query.documents.first()
            val user = doc.toObject(User::class.java) ?: throw Exception("Failed to parse user.")
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun updateLoginAttempts(uid: String, attempts: Int): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun lockAccount(uid: String, minutes: Int): Result<Unit> = Result.success(Unit)

    override suspend fun resetLoginAttempts(uid: String): Result<Unit> = Result.success(Unit)

    override suspend fun updateLastLogin(uid: String): Result<Unit> = Result.success(Unit)

    /**
     * Clears the memory copy and the whole preferences file, mpin included. A signOut exception is
     * swallowed, so local logout always completes.
     */
    override suspend fun logout() {
        cachedUser = null
        prefs.edit().clear().apply()
        try {
            auth.signOut()
        } catch (e: Exception) {
        }
    }

    override suspend fun getCurrentUser(): User? {
        // Every logout of the app clears the session file, so the user is read from it each time.
        loadPersistedUser()
        return cachedUser
    }

    override fun isLoggedIn(): Boolean {
        // Every logout of the app clears the session file, so the user is read from it each time.
        loadPersistedUser()
        return cachedUser != null
    }

    override suspend fun saveMpin(uid: String, hashedMpin: String): Result<Unit> {
        // When no user is loaded, cachedUser stays null. Only the "mpin" key is written, and the
        // other stored fields stay as they were.
        cachedUser = cachedUser?.copy(mpin = hashedMpin)
        prefs.edit().putString("mpin", hashedMpin).apply()
        return Result.success(Unit)
    }

    override suspend fun getMpin(uid: String): Result<String?> {
        // The stored preference wins, and the cached mpin is used only when the "mpin" key is
        // absent.
        val mpin = prefs.getString("mpin", cachedUser?.mpin)
        return Result.success(mpin)
    }

    override suspend fun seedAdminIfNeeded(): Result<Unit> = Result.success(Unit)
}
