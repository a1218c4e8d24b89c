/*
 * Keeps one SmartInfo state flow holding today's Hijri and Gregorian dates, a location header, six
 * prayer slots and a next-prayer countdown, and updates it in stages. Construction fills in the
 * dates and hard-coded slot times at once and sets the header from the device timezone table. A
 * coroutine then tries IP geolocation, picks the Asr school from the country and fetches timings
 * for those coordinates. cachedCoords is shared by startup, the school toggle and manual refresh,
 * so later fetches reuse the best location found. Each prayer-list change is followed by
 * recomputeNextPrayer, which a 30-second ticker also repeats.
 */
package com.selrorix.app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.content.flagEmoji
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalTime
import java.time.chrono.HijrahDate
import java.time.temporal.ChronoField
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Smart Info controller. Loads location from timezone (instant) and
 * upgrades it with IP geolocation (async), then loads prayer times.
 *
 * Prayer API chain:
 *   AlAdhan v1 (school flag = 1 for Hanafi)  →  static fallback data
 *
 * All network calls run on Dispatchers.IO so the Main/UI thread is never blocked.
 *
 * The Asr school is chosen from the resolved country and can be toggled
 * in the UI; the school affects the Asr shadow ratio and thus Asr prayer time.
 */
@HiltViewModel
class SmartInfoViewModel @Inject constructor() : ViewModel() {

    /**
     * Single mutable source for the screen; every writer replaces it with a copy of the current
     * value, so fields set by other steps (dates, location, prayers) are carried over.
     */
    private val _info = MutableStateFlow(SmartInfo())
    /**
     * Read-only view for the UI; collectors receive the latest SmartInfo and every later
     * replacement.
     */
    val info: StateFlow<SmartInfo> = _info.asStateFlow()

    /** Cached GeoCoords from the best-resolved location (IP or timezone). */
    private var cachedCoords: GeoCoords? = null

    // ── Static tables ────────────────────────────────────────────────────────

    private val hijriMonths = listOf(
        "Muharram", "Safar", "Rabiʿ al-Awwal", "Rabiʿ al-Thani",
        "Jumada al-Awwal", "Jumada al-Thani", "Rajab", "Shaʿban",
        "Ramadan", "Shawwal", "Dhu al-Qaʿdah", "Dhu al-Hijjah"
    )

    /**
     * Indexed by DayOfWeek.value minus one, which lines up because java.time numbers Monday as 1
     * and Sunday as 7.
     */
    private val dayNames = listOf(
        "Monday", "Tuesday", "Wednesday", "Thursday",
        "Friday", "Saturday", "Sunday"
    )

    /**
     * Indexed by monthValue minus one, so January (1) maps to index 0.
     */
    private val monthNames = listOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    // ── Timezone → GeoCoords map ─────────────────────────────────────────────

    private val tzGeoMap: Map<String, GeoCoords> = mapOf(
        "Asia/Kolkata"        to GeoCoords("Samastipur",  "IN", "India",               25.8629,  85.7810),
        "Asia/Calcutta"       to GeoCoords("Samastipur",  "IN", "India",               25.8629,  85.7810),
        "Asia/Karachi"        to GeoCoords("Karachi",     "PK", "Pakistan",             24.8607,  67.0011),
        "Asia/Dhaka"          to GeoCoords("Dhaka",       "BD", "Bangladesh",           23.8103,  90.4125),
        "Asia/Kathmandu"      to GeoCoords("Kathmandu",   "NP", "Nepal",                27.7172,  85.3240),
        "Asia/Colombo"        to GeoCoords("Colombo",     "LK", "Sri Lanka",             6.9271,  79.8612),
        "Asia/Dubai"          to GeoCoords("Dubai",       "AE", "United Arab Emirates", 25.2048,  55.2708),
        "Asia/Riyadh"         to GeoCoords("Makkah",      "SA", "Saudi Arabia",         21.4225,  39.8262),
        "Asia/Qatar"          to GeoCoords("Doha",        "QA", "Qatar",                25.2854,  51.5310),
        "Asia/Kuwait"         to GeoCoords("Kuwait City", "KW", "Kuwait",               29.3759,  47.9774),
        "Asia/Muscat"         to GeoCoords("Muscat",      "OM", "Oman",                 23.5880,  58.3829),
        "Asia/Bahrain"        to GeoCoords("Manama",      "BH", "Bahrain",              26.2285,  50.5860),
        "Asia/Singapore"      to GeoCoords("Singapore",   "SG", "Singapore",             1.3521, 103.8198),
        "Asia/Kuala_Lumpur"   to GeoCoords("Kuala Lumpur","MY","Malaysia",               3.1390, 101.6869),
        "Asia/Jakarta"        to GeoCoords("Jakarta",     "ID", "Indonesia",            -6.2088, 106.8456),
        "Europe/London"       to GeoCoords("London",      "GB", "United Kingdom",        51.5074,  -0.1278),
        "Europe/Paris"        to GeoCoords("Paris",       "FR", "France",               48.8566,   2.3522),
        "Europe/Berlin"       to GeoCoords("Berlin",      "DE", "Germany",              52.5200,  13.4050),
        "Europe/Istanbul"     to GeoCoords("Istanbul",    "TR", "Turkey",               41.0082,  28.9784),
        "Africa/Cairo"        to GeoCoords("Cairo",       "EG", "Egypt",                30.0444,  31.2357),
        "Africa/Johannesburg" to GeoCoords("Johannesburg","ZA", "South Africa",        -26.2041,  28.0473),
        "Africa/Lagos"        to GeoCoords("Lagos",       "NG", "Nigeria",               6.5244,   3.3792),
        "America/New_York"    to GeoCoords("New York",    "US", "United States",        40.7128, -74.0060),
        "America/Chicago"     to GeoCoords("Chicago",     "US", "United States",        41.8781, -87.6298),
        "America/Denver"      to GeoCoords("Denver",      "US", "United States",        39.7392,-104.9903),
        "America/Los_Angeles" to GeoCoords("Los Angeles", "US", "United States",        34.0522,-118.2437),
        "America/Toronto"     to GeoCoords("Toronto",     "CA", "Canada",               43.6532, -79.3832),
        "America/Vancouver"   to GeoCoords("Vancouver",   "CA", "Canada",               49.2827,-123.1207),
        "Australia/Sydney"    to GeoCoords("Sydney",      "AU", "Australia",           -33.8688, 151.2093),
        "Australia/Melbourne" to GeoCoords("Melbourne",   "AU", "Australia",           -37.8136, 144.9631),
        "Pacific/Auckland"    to GeoCoords("Auckland",    "NZ", "New Zealand",         -36.8485, 174.7633),
    )

    // ── Init ─────────────────────────────────────────────────────────────────

    init {
        refreshDates()
        // Seeding before the ticker starts means recomputeNextPrayer has a non-empty list from the
        // first tick, and the UI shows times while the network fetch is pending.
        seedDefaultPrayerTimes()
        // Sets the header synchronously from the timezone, then leaves the IP lookup and prayer
        // fetch to a launched coroutine, so init returns without waiting on the network.
        detectLocationAndPrayers()
        // Runs for the life of viewModelScope and is cancelled when the ViewModel is cleared.
        startCountdownTicker()
    }

    // ── Date refresh ─────────────────────────────────────────────────────────

    /** Recomputes the Hijri and Gregorian date strings for today. */
    fun refreshDates() {
        val today = LocalDate.now()
        // HijrahDate.from can throw for dates outside the Hijrah calendar's supported range;
        // runCatching turns that into null and the elvis leaves hijriDate as an empty string.
        val hijriStr = runCatching { HijrahDate.from(today) }.getOrNull()?.let { h ->
            val day   = h.get(ChronoField.DAY_OF_MONTH)
            val month = h.get(ChronoField.MONTH_OF_YEAR)
            val year  = h.get(ChronoField.YEAR)
            // MONTH_OF_YEAR is 1 to 12, so month - 1 indexes the 12-name table; getOrElse yields
            // an empty name instead of throwing for a value outside it.
            val name  = hijriMonths.getOrElse(month - 1) { "" }
            "$day $name $year AH"
        } ?: ""

        // LocalDate fields only — no Date/SimpleDateFormat needed
        val dow   = dayNames[today.dayOfWeek.value - 1]
        val day   = today.dayOfMonth
        val month = monthNames[today.monthValue - 1]
        val year  = today.year
        // Day numbers are not zero-padded, so the 5th of a month appears as 5 between the weekday
        // and month name.
        val gregorian = "$dow, $day $month $year"

        // Only the two date fields change; everything else in the state is kept by copy.
        _info.value = _info.value.copy(hijriDate = hijriStr, gregorianDate = gregorian)
    }

    // ── Asr school toggle ────────────────────────────────────────────────────

    /**
     * Toggle between Shafi (mainstream) and Hanafi Asr calculation.
     * Triggers a prayer time re-fetch with the new school setting.
     */
    fun toggleAsrSchool(isHanafi: Boolean) {
        // Choosing the school already in effect returns early, so no redundant fetch is started.
        if (_info.value.isHanafiSchool == isHanafi) return
        _info.value = _info.value.copy(isHanafiSchool = isHanafi)
        // cachedCoords is set during init, so this fixed fallback applies only if it is still
        // null.
        val coords = cachedCoords ?: GeoCoords("Samastipur", "IN", "India", 25.8629, 85.7810)
        // The flag is written to state before the fetch, so the UI shows the new choice at once;
        // the times themselves change only if the fetch succeeds.
        viewModelScope.launch { fetchPrayerTimes(coords, isHanafi) }
    }

    // ── Manual refresh ───────────────────────────────────────────────────────

    /** Force re-fetch prayer times for the cached location. */
    fun refreshPrayerTimes() {
        // Reuses the school flag currently in state, so a refresh keeps whichever Asr school was
        // last set by the user or the country rule.
        val coords = cachedCoords ?: GeoCoords("Samastipur", "IN", "India", 25.8629, 85.7810)
        viewModelScope.launch {
            fetchPrayerTimes(coords, _info.value.isHanafiSchool)
        }
    }

    // ── Default seed (shows before async loads) ──────────────────────────────

    private fun seedDefaultPrayerTimes() {
        val defaults = listOf(
            Triple("Fajr", "Fajr", "الفجر") to "04:42",
            Triple("Sunrise", "Sunrise", "الشروق") to "05:58",
            Triple("Dhuhr", "Dhuhr", "الظهر") to "12:04",
            Triple("Asr", "Asr", "العصر") to "16:28",
            Triple("Maghrib", "Maghrib", "المغرب") to "18:10",
            Triple("Isha", "Isha", "العشاء") to "19:28",
        )
        // Each default is converted the same way as fetched timings, e.g. "16:28" becomes 988
        // minutes and "4:28 PM"; Sunrise is flagged so it is left out of the next-prayer choice.
        val slots = defaults.map { (meta, t) ->
            val m = parseMinutes(t)
            PrayerTimeSlot(meta.first, meta.second, meta.third, t, format12h(m), m, meta.first == "Sunrise")
        }
        _info.value = _info.value.copy(prayers = slots)
        // Fills the countdown fields against these defaults before any fetch finishes.
        recomputeNextPrayer()
    }

    // ── Location + prayers orchestration ─────────────────────────────────────

    /**
     * Steps:
     * 1. Resolve coordinates from timezone (instant, synchronous) and show them.
     * 2. Start coroutine for IP geolocation (async, Dispatchers.IO).
     * 3. Show the resolved coords (IP result or timezone fallback) and pick the Asr school.
     * 4. Fetch prayer times for the resolved coords.
     */
    private fun detectLocationAndPrayers() {
        // The device timezone ID keys the table; an ID not listed falls back to the fixed
        // coordinates below.
        val tzId = TimeZone.getDefault().id
        val tzFallback = tzGeoMap[tzId]
            ?: GeoCoords("Samastipur", "IN", "India", 25.8629, 85.7810)

        // Phase 1: synchronous — update header from timezone
        cachedCoords = tzFallback
        // locationReady is already true here, from the timezone guess, so the header does not wait
        // for the network.
        _info.value = _info.value.copy(
            countryCode       = tzFallback.countryCode,
            countryName       = tzFallback.countryName,
            cityName          = tzFallback.city,
            flag              = flagEmoji(tzFallback.countryCode),
            locationReady     = true,
        )

        // Phases 2 + 3: network calls on IO
        viewModelScope.launch {
            // IP geolocation upgrade
            val resolved = withContext(Dispatchers.IO) {
                // Any failure (timeout, connection error, an HTTP error status that makes
                // inputStream throw, or unparsable JSON) becomes null, and the timezone
                // coordinates are used.
                runCatching {
                    val url  = URL("https://ipapi.co/json/")
                    val conn = (url.openConnection() as HttpURLConnection).apply {
                        // The 4.5 s connect and read timeouts bound how long the IP step can delay
                        // the prayer fetch that follows it.
                        connectTimeout = 4500
                        readTimeout    = 4500
                        setRequestProperty("User-Agent", "SelroRixApp")
                    }
                    val body = conn.inputStream.bufferedReader().use { it.readText() }
                    val json = JSONObject(body)
                    val cc   = json.optString("country_code")
                    val cn   = json.optString("country_name")
                    val city = json.optString("city")
                    // NaN marks a missing value, so an absent or non-numeric coordinate can be
                    // told apart from a real 0.0.
                    val lat  = json.optDouble("latitude",  Double.NaN)
                    val lon  = json.optDouble("longitude", Double.NaN)
                    // A result is accepted only with a country code and both coordinates; a blank
                    // city or country name is filled in from the timezone entry instead.
                    if (cc.isNotBlank() && !lat.isNaN() && !lon.isNaN()) {
                        GeoCoords(
                            city        = city.ifBlank { tzFallback.city },
                            countryCode = cc,
                            countryName = cn.ifBlank { tzFallback.countryName },
                            lat         = lat,
                            lon         = lon,
                        )
                    } else null
                }.getOrNull()
            }

            // After withContext returns, execution is back on viewModelScope's dispatcher, so the
            // state writes below happen off the IO pool.
            val coords = resolved ?: tzFallback
            cachedCoords = coords

            // Phase 4: update header with resolved coords
            val isNepalOrSEA = coords.countryCode.uppercase(Locale.US) in
                setOf("IN", "PK", "BD", "AF", "NP", "LK", "TR")
            // The Hanafi flag comes from a fixed set of country codes compared upper-case and is
            // written together with the header, e.g. "pk" matches while "SA" does not and gets
            // school 0.
            _info.value = _info.value.copy(
                countryCode      = coords.countryCode,
                countryName      = coords.countryName,
                cityName         = coords.city,
                flag             = flagEmoji(coords.countryCode),
                locationReady    = true,
                isHanafiSchool   = isNepalOrSEA,
            )

            // Phase 5: fetch prayer times (fetchPrayerTimes wraps its I/O in withContext)
            fetchPrayerTimes(coords, isNepalOrSEA)
        }
    }

    // ── Prayer time fetch ─────────────────────────────────────────────────────

    /**
     * Fetches prayer times for [coords] using AlAdhan v1 with [isHanafi]
     * Asr school (0 = Shafi/mainstream, 1 = Hanafi).
     *
     * All blocking I/O runs on Dispatchers.IO.
     */
    private suspend fun fetchPrayerTimes(coords: GeoCoords, isHanafi: Boolean) {
        // Loading is raised before the request and cleared on both branches below, so neither
        // outcome leaves the UI stuck in loading.
        _info.value = _info.value.copy(prayersLoading = true)

        // The method depends only on the country code while the school follows isHanafi, so Asr
        // can change without the method changing.
        val (method, methodName) = methodForCountry(coords.countryCode)
        val school = if (isHanafi) 1 else 0   // 1 = Hanafi, 0 = Shafi/mainstream
        // Coordinates are inserted with Double's default toString, e.g.
        // latitude=24.8607&longitude=67.0011.
        val url = "https://api.aladhan.com/v1/timings?" +
                  "latitude=${coords.lat}&longitude=${coords.lon}" +
                  "&method=$method&school=$school"

        val timings = withContext(Dispatchers.IO) {
            runCatching {
                val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                    // Six-second timeouts send a slow API into the failure branch below instead of
                    // hanging.
                    connectTimeout = 6000
                    readTimeout    = 6000
                    setRequestProperty("User-Agent", "SelroRixApp")
                }
                val body = conn.inputStream.bufferedReader().use { it.readText() }
                // getJSONObject throws if data or timings is absent, which runCatching turns into
                // null.
                val timingsJson = JSONObject(body)
                    .getJSONObject("data")
                    .getJSONObject("timings")
                listOf(
                    Triple("Fajr",    "Fajr",    "الفجر"),
                    Triple("Sunrise", "Sunrise", "الشروق"),
                    Triple("Dhuhr",   "Dhuhr",   "الظهر"),
                    Triple("Asr",     "Asr",     "العصر"),
                    Triple("Maghrib", "Maghrib", "المغرب"),
                    Triple("Isha",    "Isha",    "العشاء"),
                ).map { (key, name, ar) ->
                    // Strip AlAdhan timezone suffix like " (EST)"
                    val hhmm = timingsJson.optString(key, "00:00").substringBefore(" ").trim()
                    // A key missing from timings yields "00:00", i.e. 0 minutes and "12:00 AM",
                    // instead of failing the whole list.
                    val mm   = parseMinutes(hhmm)
                    PrayerTimeSlot(key, name, ar, hhmm, format12h(mm), mm, key == "Sunrise")
                }
            }.getOrNull()
        }

        // On failure the previous prayers stay, whether the seeded defaults or an earlier
        // successful fetch, and only the method label changes.
        if (timings != null && timings.isNotEmpty()) {
            _info.value = _info.value.copy(
                prayers             = timings,
                calculationMethodName = methodName,
                prayersLoading      = false,
            )
        } else {
            // API failed — keep current defaults, just update method label
            _info.value = _info.value.copy(
                calculationMethodName = methodName,
                prayersLoading    = false,
            )
        }

        // Runs on both branches so the countdown matches whatever slot list is now in state.
        recomputeNextPrayer()
    }

    // ── Countdown ticker ─────────────────────────────────────────────────────

    private fun startCountdownTicker() {
        // The loop ends only when viewModelScope is cancelled; delay is the suspension point where
        // that cancellation takes effect.
        viewModelScope.launch {
            while (true) {
                recomputeNextPrayer()
                // With a 30-second period the minute-based countdown lags the clock by at most
                // about 30 seconds.
                delay(30_000)
            }
        }
    }

    private fun recomputeNextPrayer() {
        val prayers = _info.value.prayers
        if (prayers.isEmpty()) return
        // Seconds are dropped, so all comparisons are at minute resolution.
        val nowMin = LocalTime.now().let { it.hour * 60 + it.minute }

        val real = prayers.filter { !it.isSunrise }
        if (real.isEmpty()) return
        // Next is the first non-Sunrise slot strictly after now, in list order; after the last
        // prayer of the day it wraps to the first one.
        val next = real.firstOrNull { it.minutesFromMidnight > nowMin } ?: real.first()
        // Current is the last slot at or before now; before the first prayer it wraps to the last,
        // e.g. at 03:00 Isha stays current.
        val last = real.lastOrNull { it.minutesFromMidnight <= nowMin } ?: real.last()

        val minutesLeft = if (next.minutesFromMidnight > nowMin) {
            next.minutesFromMidnight - nowMin
        } else {
            // Wrap-around case, e.g. at 20:00 (1200) with Fajr at 282, next is Fajr and
            // minutesLeft = 1440 - 1200 + 282 = 522, shown as "in 8h 42m".
            1440 - nowMin + next.minutesFromMidnight
        }
        val h = minutesLeft / 60
        val m = minutesLeft % 60
        // Zero parts are omitted, e.g. 120 minutes gives "in 2h" and 5 gives "in 5m".
        val countdown = when {
            h > 0 && m > 0 -> "in ${h}h ${m}m"
            h > 0           -> "in ${h}h"
            m > 0           -> "in ${m}m"
            else            -> "Now"
        }

        // Current and next keys go into one copy, so the UI never sees them from different
        // moments.
        _info.value = _info.value.copy(
            currentPrayerKey  = last.key,
            nextPrayerKey     = next.key,
            nextPrayerName    = next.name,
            nextPrayerArabic  = next.arabicName,
            nextPrayerTime12  = next.time12,
            nextPrayerCountdown = countdown,
        )
    }

    // ── AlAdhan calculation method by country ────────────────────────────────

    private fun methodForCountry(cc: String): Pair<Int, String> = when (cc.uppercase(Locale.US)) {
        "SA", "AE", "QA", "KW", "BH", "OM"            -> 4  to "Umm Al-Qura, Makkah"
        "EG", "NG", "ZA"                               -> 5  to "Egyptian General Authority"
        "TR"                                            -> 13 to "Diyanet, Turkey"
        "IN", "PK", "BD", "AF", "LK", "NP"            -> 1  to "Karachi (UISC)"
        "ID", "MY", "SG"                               -> 11 to "MUIS / Southeast Asia"
        "US", "CA"                                     -> 2  to "ISNA (North America)"
        else                                           -> 3  to "Muslim World League"
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun parseMinutes(hhmm: String): Int {
        val parts  = hhmm.split(":")
        // Missing or non-numeric parts count as 0, e.g. "7" gives 420 and "abc" gives 0.
        val hours  = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val mins   = parts.getOrNull(1)?.toIntOrNull() ?: 0
        // Clamped to one day so later arithmetic stays in 0..1439, e.g. "25:00" becomes 1439.
        return (hours * 60 + mins).coerceIn(0, 1439)
    }

    private fun format12h(minutesFromMidnight: Int): String {
        val h = minutesFromMidnight / 60
        val m = minutesFromMidnight % 60
        val suffix = if (h < 12) "AM" else "PM"
        // Hour 0 shows as 12 AM and hour 12 stays 12 PM, e.g. 0 gives "12:00 AM" and 724 gives
        // "12:04 PM".
        val h12 = when {
            h == 0  -> 12
            h > 12  -> h - 12
            else    -> h
        }
        // Locale.US keeps ASCII digits whatever the device locale; minutes are zero-padded to two
        // places.
        return String.format(Locale.US, "%d:%02d %s", h12, m, suffix)
    }
}
