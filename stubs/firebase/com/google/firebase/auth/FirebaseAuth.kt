// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
// A sign-in service is not rebuilt: this one holds the accounts listed in
// stubs/firebase/accounts.json (read from the working directory) and checks their passwords.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.standInTask
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class FirebaseAuth private constructor() {
    private val accounts by lazy {
        val list = JSONArray(File(ACCOUNTS_FILE).readText())
        (0 until list.length()).map { list.getJSONObject(it) }
    }

    /**
     * Firebase exposes this as currentUser; nothing here reads it.
     */
    @Volatile
    private var signedIn: FirebaseUser? = null

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = standInTask {
        // A wrong email or password fails with IllegalArgumentException, not a
        // FirebaseAuthException as in Firebase.
        val account: JSONObject = accounts.firstOrNull {
            it.getString("email").equals(email, ignoreCase = true) && it.getString("password") == password
        } ?: throw IllegalArgumentException("The email address or password is incorrect.")
        val user = FirebaseUser(account.getString("uid"))
        signedIn = user
        AuthResult(user)
    }

    fun signOut() {
        signedIn = null
    }

    companion object {
        private const val ACCOUNTS_FILE = "stubs/firebase/accounts.json"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
