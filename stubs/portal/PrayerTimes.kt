// Stand-in for api.aladhan.com, used by the tests and the start command: computes today's prayer
// times for the given place, calculation method and Asr school, in the JVM's time zone.
package stubs.portal

import java.time.LocalDate
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan
import org.json.JSONObject

object PrayerTimesArea : PortalArea {
    /** Sun depression for Fajr and Isha, in degrees; Isha as minutes after Maghrib when [ishaMinutes]. */
    private class Method(val fajr: Double, val isha: Double, val ishaMinutes: Boolean = false)

    private val methods = mapOf(
        1 to Method(18.0, 18.0),         // University of Islamic Sciences, Karachi
        2 to Method(15.0, 15.0),         // ISNA
        3 to Method(18.0, 17.0),         // Muslim World League
        4 to Method(18.5, 90.0, true),   // Umm al-Qura, Makkah
        5 to Method(19.5, 17.5),         // Egyptian General Authority
        11 to Method(20.0, 18.0),        // MUIS, Singapore
        13 to Method(18.0, 17.0),        // Diyanet, Turkey
    )

    override fun register(routes: PortalRoutes) {
        routes.get("/v1/timings", host = "api.aladhan.com") { request ->
            val latitude = request.query["latitude"]?.toDoubleOrNull()
            val longitude = request.query["longitude"]?.toDoubleOrNull()
            // Errors here come back as {"success":false,"message":...}, unlike api.aladhan.com,
            // whose error bodies carry "code", "status" and "data".
            if (latitude == null || longitude == null) throw PortalException(400, "Please specify a latitude and longitude.")
            // Only these seven method numbers are known here, and any other number, or none, falls
            // back to method 3, while api.aladhan.com offers many more methods.
            val method = methods[request.query["method"]?.toIntOrNull()] ?: methods.getValue(3)
            val asrFactor = if (request.query["school"] == "1") 2.0 else 1.0
            // The offset is the JVM's own zone at this moment, whatever the coordinates, while
            // api.aladhan.com works out the zone from the place itself unless one is given.
            val zone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000.0
            val times = timings(LocalDate.now(), latitude, longitude, zone, method, asrFactor)
            // The timings hold only these six, without the Sunset, Imsak, Midnight and night-third
            // times that api.aladhan.com also returns, and "data" carries no "date" or "meta".
            JSONObject().put("code", 200).put("status", "OK")
                .put("data", JSONObject().put("timings", JSONObject(times.mapValues { hhmm(it.value) })))
        }
    }

    private fun timings(date: LocalDate, lat: Double, lng: Double, zone: Double, method: Method, asrFactor: Double): Map<String, Double> {
        // Julian day at local midnight, shifted by the longitude so that day fractions are local solar time.
        val jd = julianDay(date) - lng / (15 * 24)

        // Declination (degrees) and equation of time (hours) of the sun, [hours] after jd.
        fun sun(hours: Double): Pair<Double, Double> {
            val d = jd + hours / 24 - 2451545.0
            val g = 357.529 + 0.98560028 * d
            val q = 280.459 + 0.98564736 * d
            val l = q + 1.915 * sind(g) + 0.020 * sind(2 * g)
            val e = 23.439 - 0.00000036 * d
            val ra = fix(deg(atan2(cosd(e) * sind(l), cosd(l))) / 15, 24.0)
            return deg(asin(sind(e) * sind(l))) to fix(q / 15 - ra + 12, 24.0) - 12
        }
        fun noon(hours: Double) = fix(12 - sun(hours).second, 24.0)
        // Time at which the sun stands [angle] degrees below the horizon, before or after noon.
        fun sunAngle(angle: Double, hours: Double, beforeNoon: Boolean): Double {
            val decl = sun(hours).first
            val t = deg(acos((-sind(angle) - sind(decl) * sind(lat)) / (cosd(decl) * cosd(lat)))) / 15
            return noon(hours) + if (beforeNoon) -t else t
        }
        fun asr(hours: Double): Double {
            val decl = sun(hours).first
            return sunAngle(-deg(atan(1 / (asrFactor + tan(Math.toRadians(abs(lat - decl)))))), hours, false)
        }

        // Each time is found from the sun's position at a first guess of it, then refined once.
        var t = doubleArrayOf(5.0, 6.0, 12.0, 13.0, 18.0, 18.0)
        repeat(2) {
            t = doubleArrayOf(
                sunAngle(method.fajr, t[0], true),
                sunAngle(0.833, t[1], true),
                noon(t[2]),
                asr(t[3]),
                sunAngle(0.833, t[4], false),
                if (method.ishaMinutes) t[4] else sunAngle(method.isha, t[5], false),
            )
        }
        val local = t.map { it + zone - lng / 15 }
        val (fajr, sunrise, dhuhr, asrTime, maghrib) = local
        var isha = if (method.ishaMinutes) maghrib + method.isha / 60 else local[5]

        // Far from the equator the sun may not sink far enough: Fajr and Isha then keep to the
        // angle's share of the night (angle / 60 of it).
        val night = fix(sunrise - maghrib, 24.0)
        val fajrLimit = sunrise - method.fajr / 60 * night
        val adjustedFajr = if (fajr.isNaN() || fajr < fajrLimit) fajrLimit else fajr
        if (!method.ishaMinutes) {
            val ishaLimit = maghrib + method.isha / 60 * night
            if (isha.isNaN() || isha > ishaLimit) isha = ishaLimit
        }
        return linkedMapOf(
            "Fajr" to adjustedFajr, "Sunrise" to sunrise, "Dhuhr" to dhuhr,
            "Asr" to asrTime, "Maghrib" to maghrib, "Isha" to isha,
        )
    }

    private fun julianDay(date: LocalDate): Double {
        var year = date.year
        var month = date.monthValue
        if (month <= 2) { year -= 1; month += 12 }
        val a = floor(year / 100.0)
        val b = 2 - a + floor(a / 4)
        return floor(365.25 * (year + 4716)) + floor(30.6001 * (month + 1)) + date.dayOfMonth + b - 1524.5
    }

    private fun hhmm(hours: Double): String {
        val minutes = floor(fix(hours + 0.5 / 60, 24.0) * 60).toInt()
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
    }

    private fun fix(value: Double, range: Double) = value - range * floor(value / range)
    private fun deg(radians: Double) = Math.toDegrees(radians)
    private fun sind(degrees: Double) = sin(Math.toRadians(degrees))
    private fun cosd(degrees: Double) = cos(Math.toRadians(degrees))
}
