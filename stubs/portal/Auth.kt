// Stand-in for the academy's sign-in server (auth-server.example), used by the tests and the start
// command: checks an email and password against the accounts of seed-auth.json, counts failed
// tries and locks an account for a while after the fifth, and answers with the account as the
// app's AuthRepositoryImpl reads it. The role asked for is not checked here: the app checks it.
package stubs.portal

import org.json.JSONObject

object AuthArea : PortalArea {
    private const val MAX_ATTEMPTS = 5
    private const val LOCK_MINUTES = 15

    override fun register(routes: PortalRoutes) {
        routes.post("/api/auth/login", host = "auth-server.example") { request ->
            val body = request.json()
            val accounts = PortalData.list("auth_accounts")
            val account = (0 until accounts.length()).map { accounts.getJSONObject(it) }
                .firstOrNull { it.getString("email").equals(body.optString("email").trim(), ignoreCase = true) }
                ?: throw PortalException(401, "Invalid email or password.")
            val now = System.currentTimeMillis()
            val lockedUntil = account.optLong("locked_until")
            if (lockedUntil > now) {
                throw PortalException(423, "Account is locked. Try again in ${(lockedUntil - now + 59_999) / 60_000} minutes.")
            }
            if (account.getString("password") != body.optString("password")) {
                val failed = account.optInt("failed_attempts") + 1
                if (failed < MAX_ATTEMPTS) {
                    account.put("failed_attempts", failed)
                    throw PortalException(401, "Invalid email or password. ${MAX_ATTEMPTS - failed} attempts left.")
                }
                account.put("failed_attempts", 0).put("locked_until", now + LOCK_MINUTES * 60_000L)
                throw PortalException(423, "Account is locked. Try again in $LOCK_MINUTES minutes.")
            }
            account.put("failed_attempts", 0)
            val user = JSONObject()
            for (key in listOf("uid", "name", "email", "role", "mobile")) user.put(key, account.getString(key))
            JSONObject().put("success", true).put("message", "Signed in.")
                .put("user", user.put("isActive", account.optBoolean("is_active", true)))
        }
    }
}
