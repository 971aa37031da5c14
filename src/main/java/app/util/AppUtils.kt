/*
 * Gathers the app's shared top-level helpers. The catalog routines first clear rows for a source
 * through one of the DAO's prepared statements, then write the new rows. Mappers turn remote
 * payloads into domain models. Other helpers trim and write Sentry events, build license status
 * text, fill sign-in and parcel data, and parse XMLTV guides. BaseEncoder is a
 * kotlinx.serialization encoder base for subclasses to fill in. The only call chains inside the
 * file are parseXmltvProgrammes → parseXmltvTimestamp → parseDigits, truncateStackFrames →
 * truncateFrames, and the license text helpers recursing into a GraceOffline's underlying state.
 * No mutable state is kept at file level.
 */
@file:JvmName("AppUtils")

package app.util

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Xml
import android.widget.Toast
import app.catalog2.CatalogDao
import app.catalog2.LiveCategoryEntity
import app.catalog2.VodCategoryEntity
import app.catalog2.VodItemEntity
import app.model.Channel2
import app.model.ContentType
import app.model.CustomList
import app.model.EpgEntry
import app.model.Movie
import app.model.ProviderConfig
import app.model.Series
import app.model.SourceType
import app.model.WatchProgress
import app.remote.RemoteChannelData
import app.remote.RemoteCustomList
import app.remote.RemoteMovieData
import app.remote.RemoteProviderData
import app.remote.RemoteSeriesData
import app.remote.RemoteWatchProgressData
import io.sentry.ILogger
import io.sentry.SentryBaseEvent
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import java.io.FilterInputStream
import java.io.IOException
import java.io.Serializable
import java.math.RoundingMode
import java.nio.charset.Charset
import java.time.Instant
import java.time.ZoneId
import java.util.Collections
import kotlin.math.abs
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Runs two deletes bound to sourceKey, each in its own transaction, and then hands the entries to
 * upsertCategories. The deletes always finish before the upsert starts, so rows written by the
 * upsert are not removed by them.
 */
fun CatalogDao.replaceAllForSource(sourceKey: String, entries: ArrayList<LiveCategoryEntity>) {
    val db = database
    // Room raises an error here when the call comes from inside a suspending transaction, so this
    // blocking routine must be called outside one, on a non-main thread.
    db.assertNotSuspendingTransaction()
    val clearChannels = statement20
    val channelsStatement = clearChannels.acquire()
    // The statement has a single parameter, and sourceKey fills position 1.
    channelsStatement.bindString(1, sourceKey)
    try {
        db.beginTransaction()
        try {
            channelsStatement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        // The acquired statement is handed back in a finally block even when the delete throws, so
        // the shared prepared statement can be acquired again by later calls.
        clearChannels.release(channelsStatement)
    }
    db.assertNotSuspendingTransaction()
    // The second delete follows the same acquire, bind, run and release cycle with its own
    // transaction, independent of the first.
    val clearCategories = statement21
    val categoriesStatement = clearCategories.acquire()
    categoriesStatement.bindString(1, sourceKey)
    try {
        db.beginTransaction()
        try {
            categoriesStatement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        clearCategories.release(categoriesStatement)
    }
    // Runs only after both deletes have committed. An exception from either delete skips this
    // step.
    upsertCategories(entries)
}

/**
 * Like replaceAllForSource, but narrows the delete to a single category, then upserts the given
 * entries.
 */
fun CatalogDao.replaceCategoryForSource(
    sourceKey: String,
    categoryId: String,
    entries: ArrayList<LiveCategoryEntity>,
) {
    val db = database
    db.assertNotSuspendingTransaction()
    val clearCategory = statement22
    val statement = clearCategory.acquire()
    statement.bindString(1, sourceKey)
    // The statement expects sourceKey at position 1 and categoryId at position 2. Swapping the
    // arguments would bind each value to the wrong column.
    statement.bindString(2, categoryId)
    try {
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        clearCategory.release(statement)
    }
    upsertCategories(entries)
}

/**
 * Deletes by sourceKey, then bulk-inserts the entries through insertAdapter10 in a second
 * transaction. How conflicts on insert are handled is up to that adapter.
 */
fun CatalogDao.replaceSourceEntries(
    sourceKey: String,
    entries: ArrayList<LiveCategoryEntity>,
) {
    val db = database
    db.assertNotSuspendingTransaction()
    val clearIndex = statement26
    val statement = clearIndex.acquire()
    statement.bindString(1, sourceKey)
    try {
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        clearIndex.release(statement)
    }
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        // The whole list goes in one transaction, so a failure partway rolls back every row of
        // this insert. The earlier delete stays committed.
        insertAdapter10.insert(entries)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/**
 * Same delete-then-insert sequence as replaceSourceEntries, but with statement23 for the delete
 * and insertAdapter7 for the VodCategoryEntity rows.
 */
fun CatalogDao.replaceChannelEntries(
    sourceKey: String,
    entries: ArrayList<VodCategoryEntity>,
) {
    val db = database
    db.assertNotSuspendingTransaction()
    val clearChannels = statement23
    val statement = clearChannels.acquire()
    statement.bindString(1, sourceKey)
    try {
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        clearChannels.release(statement)
    }
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        insertAdapter7.insert(entries)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/**
 * Same delete-then-insert sequence, with statement24 and insertAdapter8 for the VodItemEntity
 * rows.
 */
fun CatalogDao.replaceProgramEntries(
    sourceKey: String,
    entries: ArrayList<VodItemEntity>,
) {
    val db = database
    db.assertNotSuspendingTransaction()
    val clearPrograms = statement24
    val statement = clearPrograms.acquire()
    statement.bindString(1, sourceKey)
    try {
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        clearPrograms.release(statement)
    }
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        insertAdapter8.insert(entries)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/**
 * Copies each field by name into a Movie, including the filmaffinity id, rating and votes.
 */
fun RemoteMovieData.toChannel() = Movie(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = posterUrl,
    streamUrl = streamUrl,
    rating = rating,
    year = year,
    tmdbRating = tmdbRating,
    filmaffinityId = filmaffinityId,
    filmaffinityRating = filmaffinityRating,
    filmaffinityVotes = filmaffinityVotes,
    overview = overview,
)

/**
 * Copies the same twelve fields that RemoteSeriesData.toStream reads, so a round trip through both
 * mappers keeps every one of them.
 */
fun Series.toEntity() = RemoteSeriesData(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = posterUrl,
    rating = rating,
    year = year,
    tmdbRating = tmdbRating,
    filmaffinityRating = filmaffinityRating,
    overview = overview,
    seasonCount = seasonCount,
    episodeCount = episodeCount,
    lastSeason = lastSeason,
)

fun RemoteSeriesData.toStream() = Series(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = posterUrl,
    rating = rating,
    year = year,
    overview = overview,
    seasonCount = seasonCount,
    episodeCount = episodeCount,
    lastSeason = lastSeason,
    tmdbRating = tmdbRating,
    filmaffinityRating = filmaffinityRating,
)

/**
 * createdAt is carried into createdAtMs unchanged. The nested movie and series lists go through
 * toChannel and toStream, and their order is kept.
 */
fun RemoteCustomList.toPlaylist() = CustomList(
    id = id,
    name = name,
    createdAtMs = createdAt,
    movies = movies.map { it.toChannel() },
    series = series.map { it.toStream() },
)

fun RemoteChannelData.toDomain() = Channel2(
    id = id,
    name = name,
    categoryId = categoryId,
    category = category,
    logoUrl = logoUrl,
    streamUrl = streamUrl,
    epgChannelId = epgChannelId,
)

/**
 * Returns null instead of throwing when the type string has no matching enum constant, so callers
 * can drop such records, for example with mapNotNull.
 */
fun RemoteWatchProgressData.toDomain(): WatchProgress? {
    // uppercase() is locale-independent, so a lowercase or mixed-case type can still match an enum
    // constant with an all-uppercase name. An unknown name throws inside runCatching and comes
    // back as null.
    val type = runCatching { ContentType.valueOf(type.uppercase()) }.getOrNull() ?: return null
    return WatchProgress(
        id = id,
        type = type,
        title = title,
        posterUrl = posterUrl,
        streamUrl = streamUrl,
        progressMs = progressMs,
        durationMs = durationMs,
        seriesName = seriesName,
        episodeLabel = episodeLabel,
        seriesId = seriesId,
    )
}

/**
 * M3U only when both the Xtream URL and user are blank. Either one set makes it XTREAM, whatever
 * m3uUrl holds. An M3U source keeps its playlist link as its baseUrl.
 */
fun RemoteProviderData.toPlaylistSource() = ProviderConfig(
    baseUrl = baseUrl.ifBlank { m3uUrl },
    username = username,
    password = password,
    epgUrl = epgUrl,
    name = name,
    sourceType = if (baseUrl.isBlank() && username.isBlank()) SourceType.M3U else SourceType.XTREAM,
)

/**
 * When a trace has more frames than this, truncateFrames keeps half from the start and half from
 * the end, 250 of each.
 */
const val MAX_STACKTRACE_FRAMES = 500

/**
 * Applies the frame limit to every exception stack trace and every thread stack trace of the
 * event. Traces that are null are skipped.
 */
fun truncateStackFrames(event: SentryEvent, options: SentryOptions) {
    event.exceptions?.forEach { sentryException ->
        sentryException.stacktrace?.let { stacktrace ->
            truncateFrames(stacktrace, event, options, "Truncated exception stack frames of event %s")
        }
    }
    event.threads?.forEach { thread ->
        thread.stacktrace?.let { stacktrace ->
            truncateFrames(stacktrace, event, options, "Truncated thread stack frames for event %s")
        }
    }
}

fun truncateFrames(
    trace: SentryStackTrace,
    event: SentryEvent,
    options: SentryOptions,
    message: String,
) {
    val frames = trace.frames ?: return
    // Traces of 500 frames or fewer are left as they are and nothing is logged.
    if (frames.size > MAX_STACKTRACE_FRAMES) {
        // Keep the first and last halves of the frames
        trace.frames = ArrayList<SentryStackFrame>(MAX_STACKTRACE_FRAMES).apply {
            // For example, with 800 frames this keeps indices 0 to 249 here and 550 to 799 on the
            // next line, which makes 500 frames in all.
            addAll(frames.subList(0, MAX_STACKTRACE_FRAMES / 2))
            // The tail starts at frames.size - 250, so the two slices never overlap, because this
            // branch only runs when size > 500.
            addAll(frames.subList(frames.size - MAX_STACKTRACE_FRAMES / 2, frames.size))
        }
        // The message gets the event id as its format argument, so the log shows which event was
        // cut.
        options.logger.log(SentryLevel.DEBUG, message, event.eventId)
    }
}

/**
 * Writes only name/value pairs, so the caller must open and close the enclosing object. Keys whose
 * value is null, or whose collection is empty, are left out entirely.
 */
@Throws(IOException::class)
fun SentryBaseEvent.serializeEvent(writer: io.sentry.ObjectWriter, logger: ILogger) {
    if (eventId != null) { writer.name("event_id"); writer.value(logger, eventId) }
    // contexts is the only key written without a null check, so it is always present in the
    // output.
    writer.name("contexts"); writer.value(logger, contexts)
    if (sdk != null) { writer.name("sdk"); writer.value(logger, sdk) }
    if (request != null) { writer.name("request"); writer.value(logger, request) }
    if (!tags.isNullOrEmpty()) { writer.name("tags"); writer.value(logger, tags) }
    // Plain string fields use the writer's value overload without a logger. Object and collection
    // fields pass the logger so they can serialize themselves.
    if (release != null) { writer.name("release"); writer.value(release) }
    if (environment != null) { writer.name("environment"); writer.value(environment) }
    if (platform != null) { writer.name("platform"); writer.value(platform) }
    if (user != null) { writer.name("user"); writer.value(logger, user) }
    if (serverName != null) { writer.name("server_name"); writer.value(serverName) }
    if (dist != null) { writer.name("dist"); writer.value(dist) }
    if (!breadcrumbs.isNullOrEmpty()) { writer.name("breadcrumbs"); writer.value(logger, breadcrumbs) }
    if (debugMeta != null) { writer.name("debug_meta"); writer.value(logger, debugMeta) }
    if (!extras.isNullOrEmpty()) { writer.name("extra"); writer.value(logger, extras) }
}

/**
 * Maps a plan to its Spanish label by ordinal, from 0 to 5. Reordering or adding enum constants
 * changes the labels or leads to the throwing branch.
 */
fun planName(plan: license.Plan): String = when (plan.ordinal) {
    0 -> "Prueba"
    1 -> "Mensual"
    2 -> "Trimestral"
    3 -> "Semestral"
    4 -> "Anual"
    5 -> "De por vida"
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Builds the Spanish status line for each license state. For GraceOffline it describes the
 * underlying state and adds an offline suffix, and the recursion goes as deep as the nesting does.
 */
fun describeStatus(state: license.LicenseState): String = when (state) {
    is license.NoCache -> "Comprobando…"
    is license.NoSession -> "Sin sesión iniciada"
    is license.ActiveLicense -> {
        // A null expiry gives a null date. Otherwise the epoch milliseconds become a local date in
        // the device's zone, formatted as two-digit day, two-digit month and full year, separated
        // by slashes.
        val date = state.expiresAtMs
            ?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
            ?.let { "%02d/%02d/%d".format(it.dayOfMonth, it.monthValue, it.year) }
        val base = planName(state.plan)
        // The checks run in order. A missing date wins over the renewal flags, and autoRenew
        // splits into renews or cancels depending on cancelAtPeriodEnd. Without autoRenew, the
        // plain expiry wording is used.
        when {
            date == null -> "$base · sin caducidad"
            state.autoRenew && !state.cancelAtPeriodEnd -> "$base · se renueva el $date"
            state.autoRenew && state.cancelAtPeriodEnd -> "$base · se cancela el $date"
            else -> "$base · caduca el $date"
        }
    }
    is license.TrialActive -> {
        // Only exactly 1 day gets the singular word. Zero and all other counts get the plural.
        val d = state.daysLeft
        "Prueba · $d ${if (d == 1) "día" else "días"} restantes"
    }
    is license.GraceOffline -> describeStatus(state.underlying) + " · sin verificar (offline)"
    is license.Invalid -> "Caducada"
    is license.Revoked -> "Revocada"
    is license.DeviceLimitReached -> "Límite de dispositivos (${state.max})"
}

/**
 * Returns the days left only when they are 7 or fewer, which includes zero and negative values,
 * and null otherwise. A null daysLeft on an active license also gives null, and GraceOffline
 * defers to its underlying state.
 */
fun expiryWarningDays(state: license.LicenseState): Int? = when (state) {
    is license.TrialActive -> state.daysLeft.takeIf { it <= 7 }
    is license.ActiveLicense -> state.daysLeft?.takeIf { it <= 7 }
    is license.GraceOffline -> expiryWarningDays(state.underlying)
    else -> null
}

/**
 * Picks the trial or license subject, then the wording for today or for N days.
 */
fun expiryBannerText(daysLeft: Int, isTrial: Boolean): String {
    val subject = if (isTrial) "Tu periodo de prueba" else "Tu licencia"
    // Any value of 1 or less, including 0 and negatives, uses the "today" wording. For example,
    // daysLeft = 3 gives the "in 3 days" text.
    if (daysLeft <= 1) {
        return "$subject caduca hoy · Renueva en miapp.example"
    }
    return "$subject caduca en $daysLeft días · Renueva en miapp.example"
}

/**
 * Billing stand-in: the subscription is managed on the web shop, which the app doesn't reach; this
 * only says where, as the renewal banner does.
 */
fun openSubscriptionManagement(context: Context) {
    Toast.makeText(context, "Gestiona tu suscripción en miapp.example", Toast.LENGTH_LONG).show()
}

/**
 * Fills the option keys that the Google ID library reads for a sign-in request. This bundle sets
 * the server client id, the nonce, and whether the account list and auto-select are restricted.
 */
fun buildGoogleIdRequestBundle(nonce: String?): Bundle {
    val bundle = Bundle()
    bundle.putString(
        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID",
        "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
    )
    // The nonce is stored as given. A null nonce is kept as a null value under the key.
    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE", nonce)
    // false means every account on the device is offered, not just those that have already
    // authorized the app.
    bundle.putBoolean(
        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS",
        false,
    )
    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID", null)
    bundle.putStringArrayList(
        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES",
        null,
    )
    bundle.putBoolean(
        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER",
        false,
    )
    // Auto-select is turned off, so the user always picks an account themselves.
    bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED", false)
    return bundle
}

/**
 * Writes a presence flag, 1 or 0, before the object. readOptionalParcelable must be called at the
 * same position to consume this flag.
 */
fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
    if (parcelable != null) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, 1)
        return
    }
    parcel.writeInt(0)
}

/**
 * Any non-zero flag counts as present. The creator then reads the object's fields from the
 * parcel's current position.
 */
fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel)
    }
    return null
}

/**
 * Adds in Long so the true sum is exact, then checks whether it survives narrowing back to Int.
 */
fun checkedAdd(a: Int, b: Int): Int {
    val sum = a.toLong() + b
    val result = sum.toInt()
    // For example, Int.MAX_VALUE + 1 gives 2147483648 as a Long, which narrows to -2147483648. The
    // values differ, so this throws.
    if (sum != result.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}

/**
 * An IntArray is widened element by element into a new LongArray, a LongArray is returned as the
 * same instance, and any other value, including null, gives null.
 */
fun toLongArrayOrNull(value: Serializable?): LongArray? {
    if (value is IntArray) {
        val result = LongArray(value.size)
        for (i in value.indices) {
            result[i] = value[i].toLong()
        }
        return result
    }
    if (value is LongArray) {
        return value
    }
    return null
}

/**
 * Two nulls are equal through the reference check. Otherwise equals is called only on a non-null
 * a.
 */
fun objectsEqual(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

/**
 * Looks up the column by its plain name first and then in backtick-quoted form. If both fail it
 * throws, listing the cursor's columns to help debugging.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    var columnIndex = c.getColumnIndex(name)
    if (columnIndex < 0) {
        // Handles cursors whose column names were reported with the backticks included.
        columnIndex = c.getColumnIndex("`$name`")
        if (columnIndex < 0) {
            columnIndex = -1
        }
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    // If reading the column names throws, the error message falls back to "unknown" so the real
    // exception below is still raised.
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

/**
 * The returned list is a fixed single-element list, and calls that add or remove elements throw
 * UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Reads text[start, end) as an unsigned decimal number and throws on any character other than
 * ASCII 0 to 9. An empty range returns 0.
 */
fun parseDigits(start: Int, end: Int, text: String): Int {
    var result = 0
    for (i in start until end) {
        val c = text[i]
        if (c < '0' || c > '9') {
            throw NumberFormatException("non-digit")
        }
        // Builds the number left to right, so "0930" read over positions 0 to 2 gives 0 and then
        // 9.
        result = result * 10 + (c - '0')
    }
    return result
}

/** Parses an XMLTV "yyyyMMddHHmmss [+-]HHmm" time into epoch seconds, or -1 when it can't be read. */
fun parseXmltvTimestamp(value: String?): Long {
    // -1 is the failure result. It is returned when the value is null or shorter than 14
    // characters, or when any parse step throws.
    var result = -1L
    if (value != null && value.length >= 14) {
        var offsetSeconds = 0
        try {
            var year = parseDigits(0, 4, value)
            var month = parseDigits(4, 6, value)
            val day = parseDigits(6, 8, value)
            val hour = parseDigits(8, 10, value)
            val minute = parseDigits(10, 12, value)
            val second = parseDigits(12, 14, value)
            var i = 14
            // Any number of spaces may separate the time from the offset, and none at all is
            // accepted too.
            while (i < value.length && value[i] == ' ') {
                i++
            }
            val offsetEnd = i + 5
            // An offset is read only when five characters are available from here and the first is
            // a sign. Otherwise the time is treated as UTC.
            if (offsetEnd <= value.length && (value[i] == '+' || value[i] == '-')) {
                val sign = if (value[i] == '-') -1 else 1
                val hoursStart = i + 1
                i += 3
                val offsetHours = parseDigits(hoursStart, i, value)
                // For example, "+0130" gives sign 1, hours 1 and minutes 30, so offsetSeconds is
                // 5400. That amount is subtracted below, turning the local time into UTC. "-0500"
                // adds 18000 instead.
                offsetSeconds = sign * (parseDigits(i, offsetEnd, value) * 60 + offsetHours * 3600)
            }
            // Days from the civil date, with years starting in March
            if (month <= 2) {
                // January and February count as months 10 and 11 of the previous year, so the leap
                // day falls at the end of the counted year.
                year--
            }
            // Splits the years into 400-year eras of 146097 days each. The -399 makes the division
            // floor for negative years.
            val era = (if (year >= 0) year else year - 399) / 400
            val yearOfEra = year - era * 400
            if (month > 2) {
                month -= 3
            } else {
                month += 9
            }
            // Gives the day index within the March-based year. For example, month 3 becomes index
            // 0, so (0*153+2)/5 = 0 and day 1 maps to day 0.
            val dayOfYear = (month * 153 + 2) / 5 + day - 1
            // Adds whole eras, leap-adjusted years in the era, and the day of year, then subtracts
            // 719468 so day 0 is the epoch. The total is converted to seconds and the offset is
            // removed.
            result = minute * 60L +
                (hour * 3600L + (era * 146097L + (yearOfEra / 4 + yearOfEra * 365 - yearOfEra / 100 + dayOfYear) - 719468L) * 86400L) +
                second - offsetSeconds
        } catch (e: Exception) {
        }
    }
    return result
}

@Throws(IOException::class, XmlPullParserException::class)
fun parseXmltvProgrammes(
    stream: FilterInputStream,
    channelIds: LinkedHashSet<String>?,
): LinkedHashMap<String, MutableList<EpgEntry>> {
    // Keyed by channel id in first-seen order. Each list keeps its programmes in document order.
    val programmes = LinkedHashMap<String, MutableList<EpgEntry>>()
    val parser = Xml.newPullParser()
    // With namespace processing off, tag names are compared exactly as written in the document.
    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
    parser.setInput(stream, "UTF-8")
    var eventType = parser.eventType
    var inTitle = false
    var titleRead = false
    var channel: String? = null
    var start: String? = null
    var stop: String? = null
    while (eventType != XmlPullParser.END_DOCUMENT) {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                val name = parser.name
                if (name == "programme") {
                    channel = parser.getAttributeValue(null, "channel")
                    // When channelIds is given, programmes for other channels, or with no channel
                    // attribute, get channel = null. Their title text is then ignored until the
                    // closing programme tag. A null channelIds keeps every channel.
                    if (channelIds != null && (channel == null || !channelIds.contains(channel))) {
                        channel = null
                    } else {
                        start = parser.getAttributeValue(null, "start")
                        stop = parser.getAttributeValue(null, "stop")
                    }
                    inTitle = false
                    titleRead = false
                } else if (name == "title" && channel != null && !titleRead) {
                    // Only the first title inside a kept programme is read. titleRead blocks any
                    // later title elements.
                    inTitle = true
                }
            }
            XmlPullParser.END_TAG -> {
                val name = parser.name
                // Closing a title stops text capture. Closing a programme resets all per-programme
                // state, so values never carry over into the next programme.
                if (name == "title") {
                    inTitle = false
                } else if (name == "programme") {
                    inTitle = false
                    titleRead = false
                    channel = null
                    start = null
                    stop = null
                }
            }
            XmlPullParser.TEXT -> {
                if (inTitle && channel != null && !titleRead) {
                    // Only the first text event inside the title is used, trimmed of surrounding
                    // whitespace.
                    val title = parser.text?.trim() ?: ""
                    val startTime = parseXmltvTimestamp(start)
                    val stopTime = parseXmltvTimestamp(stop)
                    // Entries with a blank title, or with a start or stop time that failed to
                    // parse (-1) or is not positive, are dropped.
                    if (!title.isBlank() && startTime > 0L && stopTime > 0L) {
                        programmes.getOrPut(channel) { ArrayList() }
                            .add(EpgEntry(channel, title, startTime, stopTime))
                    }
                    // Set even when the entry was dropped, so a programme never gets a second try
                    // at a title.
                    titleRead = true
                }
            }
        }
        eventType = parser.next()
    }
    return programmes
}

/**
 * The comparison is case-sensitive, and every method other than exactly "GET" or "HEAD" may carry
 * a body.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

/**
 * Routes every primitive encode through encodeValue, which throws unless a subclass overrides it.
 * Each *Element method first calls encodeElement with the descriptor and index, so the subclass
 * learns the field before its value. Nested structures and inline values reuse this same instance.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseEncoder : Encoder, CompositeEncoder {
    /**
     * Returns this, so inline values go through the same encodeValue path as ordinary ones.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeInt(value: Int) = encodeValue(value)

    /**
     * Like every *Element method here, this reports the field position before the value itself is
     * encoded.
     */
    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeString(value: String) = encodeValue(value)

    /**
     * Does nothing by default. Subclasses override it to record field names or positions.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * Default for every primitive. A subclass that doesn't override it fails on the first value it
     * meets.
     */
    open fun encodeValue(value: Any) {
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder",
        )
    }

    /**
     * Returns this and endStructure does nothing, so nested objects are written by this same
     * encoder with no markers at their boundaries.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun encodeDouble(value: Double) = encodeValue(value)

    override fun encodeByte(value: Byte) = encodeValue(value)

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    /**
     * Enums reach encodeValue as their Int index, not their name.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeValue(index)

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        encodeElement(descriptor, index)
        encodeNullableSerializableValue(serializer, value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        // Passes the element's own descriptor to encodeInline, which returns this encoder.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeLong(value: Long) = encodeValue(value)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    /**
     * Nulls are rejected unless a subclass overrides this.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeShort(value: Short) = encodeValue(value)

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeBoolean(value: Boolean) = encodeValue(value)

    override fun encodeFloat(value: Float) = encodeValue(value)

    override fun encodeChar(value: Char) = encodeValue(value)

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }
}
