// Stand-in for the academy's web backend and for the public services the app calls (ipapi.co,
// api.aladhan.com), used by the tests and the start command. One HTTPS server on 127.0.0.1:443
// with the key store target/portal.p12; the JVM reaches it through -Djdk.net.hosts.file=stubs/hosts.
// Its data lives in memory, seeded from stubs/portal/seed.json; each area of the backend is one
// file whose PortalArea registers its routes, listed in PortalServer.areas.
package stubs.portal

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

/** One area of the backend: registers its routes when the server starts. */
interface PortalArea {
    fun register(routes: PortalRoutes)
}

/** A request as a handler sees it; [params] holds the `{name}` segments of the route's path. */
class PortalRequest(private val exchange: HttpExchange, val params: Map<String, String>) {
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    val body: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
    fun json(): JSONObject = JSONObject(body.ifBlank { "{}" })
}

/** Thrown by a handler to answer with [status] and `{"success":false,"message":...}`. */
class PortalException(val status: Int, message: String) : Exception(message)

class PortalRoutes {
    private class Route(val method: String, val host: String?, val path: List<String>, val handler: (PortalRequest) -> JSONObject)

    private val routes = mutableListOf<Route>()

    /** [host] is needed only where two hosts serve the same path; "www." is ignored. */
    fun get(path: String, host: String? = null, handler: (PortalRequest) -> JSONObject) = add("GET", path, host, handler)
    fun post(path: String, host: String? = null, handler: (PortalRequest) -> JSONObject) = add("POST", path, host, handler)

    private fun add(method: String, path: String, host: String?, handler: (PortalRequest) -> JSONObject) {
        routes.add(Route(method, host, segments(path), handler))
    }

    private fun segments(path: String) = path.trim('/').split('/')

    internal fun handle(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':').removePrefix("www.")
        val path = segments(exchange.requestURI.path)
        var params: Map<String, String> = emptyMap()
        val route = routes.filter { it.method == exchange.requestMethod && (it.host == null || it.host == host) }
            .sortedBy { it.host == null }
            .firstOrNull { route -> match(route.path, path)?.also { params = it } != null }
        val (status, body) = try {
            if (route == null) throw PortalException(404, "Not found")
            200 to synchronized(PortalData) { route.handler(PortalRequest(exchange, params)) }
        } catch (e: PortalException) {
            e.status to JSONObject().put("success", false).put("message", e.message)
        } catch (e: Exception) {
            500 to JSONObject().put("success", false).put("message", e.toString())
        }
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(path)) {
            if (p.startsWith("{") && p.endsWith("}")) params[p.trim('{', '}')] = URLDecoder.decode(s, "UTF-8")
            else if (p != s) return null
        }
        return params
    }
}

/**
 * The backend's data, held in memory as the seed files' JSON (stubs/portal/seed.json and one
 * seed-<area>.json per area, their top-level keys side by side) and changed in place by the areas.
 */
object PortalData {
    lateinit var root: JSONObject
        private set

    fun seed() = synchronized(this) {
        root = JSONObject()
        File("stubs/portal").listFiles { f -> f.name.matches(Regex("seed(-.+)?\\.json")) }!!.sorted().forEach { file ->
            val part = JSONObject(file.readText())
            part.keys().forEach { root.put(it, part.get(it)) }
        }
    }

    fun list(name: String): JSONArray = root.getJSONArray(name)
}

object PortalServer {
    // Each Robolectric sandbox loads its own copy of these classes, so the running server is
    // found through a JVM-wide property holding its reseed action, not through this object.
    private const val RUNNING = "stubs.portal.reseed"

    private val areas: List<PortalArea> = listOf(
        CatalogArea,
        LocationArea,
        PrayerTimesArea,
        FeedbackArea,
        ContactsArea,
        CertificatesArea,
        AdmissionTrackingArea,
        AuthArea,
        ShopArea,
        StudentsArea,
        AdminShopArea,
    )

    fun start(): Unit = synchronized(System.getProperties()) {
        if (System.getProperties()[RUNNING] != null) return
        PortalData.seed()
        val routes = PortalRoutes()
        areas.forEach { it.register(routes) }

        val keys = KeyStore.getInstance("PKCS12")
        FileInputStream("target/portal.p12").use { keys.load(it, "changeit".toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keys, "changeit".toCharArray()) }.keyManagers
        val tls = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }

        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { routes.handle(it) }
        server.executor = Executors.newCachedThreadPool { Thread(it, "portal").apply { isDaemon = true } }
        // The server's dispatcher thread takes the daemon flag of the thread that starts it, so
        // that it never keeps the JVM alive.
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        System.getProperties()[RUNNING] = Runnable { PortalData.seed() }
    }

    /** Puts the seed data back. */
    fun reset() {
        start()
        (System.getProperties()[RUNNING] as Runnable).run()
    }
}
