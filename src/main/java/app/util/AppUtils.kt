package app.util

import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Xml
import app.catalog2.CatalogCategoryRoomEntity
import app.catalog2.CatalogChannelRoomEntity
import app.catalog2.CatalogDao_Impl
import app.catalog2.CatalogProgramRoomEntity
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
import app.socket.SocketMessage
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
 * Each delete commits in its own transaction before the upsert. A failing upsert therefore leaves
 * the source's channels and categories already cleared.
 */
fun CatalogDao_Impl.replaceAllForSource(sourceKey: String, entries: ArrayList<CatalogCategoryRoomEntity>) {
    val db = __db
    db.assertNotSuspendingTransaction()
    val clearChannels = __preparedStmtOfClearChannelsForSource
    val channelsStatement = clearChannels.acquire()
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
        // Released in finally so the shared statement is returned for reuse even when the delete
        // throws.
        clearChannels.release(channelsStatement)
    }
    // Channels for the source are cleared before its categories.
    db.assertNotSuspendingTransaction()
    val clearCategories = __preparedStmtOfClearCategoriesForSource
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
    upsertCategories(entries)
}

fun CatalogDao_Impl.replaceCategoryForSource(
    sourceKey: String,
    categoryId: String,
    entries: ArrayList<CatalogCategoryRoomEntity>,
) {
    val db = __db
    db.assertNotSuspendingTransaction()
    val clearCategory = __preparedStmtOfClearChannelsForCategory
    val statement = clearCategory.acquire()
    statement.bindString(1, sourceKey)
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

fun CatalogDao_Impl.replaceSourceEntries(
    sourceKey: String,
    entries: ArrayList<CatalogCategoryRoomEntity>,
) {
    val db = __db
    db.assertNotSuspendingTransaction()
    val clearIndex = __preparedStmtOfClearIndexForSource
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
    // The insert runs in a second transaction. Between the two commits readers can see the source
    // with no entries, and a failed insert leaves it empty.
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        __insertionAdapterOfCatalogCategoryRoomEntity.insert(entries)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

fun CatalogDao_Impl.replaceChannelEntries(
    sourceKey: String,
    entries: ArrayList<CatalogChannelRoomEntity>,
) {
    val db = __db
    db.assertNotSuspendingTransaction()
    val clearChannels = __preparedStmtOfClearChannelEntriesForSource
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
        __insertionAdapterOfCatalogChannelRoomEntity.insert(entries)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

fun CatalogDao_Impl.replaceProgramEntries(
    sourceKey: String,
    entries: ArrayList<CatalogProgramRoomEntity>,
) {
    val db = __db
    db.assertNotSuspendingTransaction()
    val clearPrograms = __preparedStmtOfClearProgramsForSource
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
        __insertionAdapterOfCatalogProgramRoomEntity.insert(entries)
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

fun RemoteMovieData.toChannel() = Movie(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = posterUrl,
    rating = rating,
    tmdbId = tmdbID,
    plot = plot,
    year = year,
    duration = duration,
    tmdbRating = tmdbRating,
    filmaffinityRating = filmaffinityRating,
    genre = genre,
)

fun Series.toEntity() = RemoteSeriesData(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = posterUrl,
    rating = rating,
    tmdbID = tmdbId,
    tmdbRating = tmdbRating,
    filmaffinityRating = filmaffinityRating,
    plot = plot,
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
    tmdbId = tmdbID,
    plot = plot,
    seasonCount = seasonCount,
    episodeCount = episodeCount,
    lastSeason = lastSeason,
    tmdbRating = tmdbRating,
    filmaffinityRating = filmaffinityRating,
)

fun RemoteCustomList.toPlaylist() = CustomList(
    id = id,
    name = name,
    createdAtMs = createdAtMs,
    channels = channels.map { it.toChannel() },
    streams = streams.map { it.toStream() },
)

fun RemoteChannelData.toDomain() = Channel2(
    id = id,
    name = name,
    group = group,
    url = url,
    quality = quality,
    number = number,
    epgChannelId = epgChannelId,
)

fun RemoteWatchProgressData.toDomain(): WatchProgress? {
    // Type names match case-insensitively through uppercase. An unknown type drops the whole entry
    // as null instead of throwing.
    val type = runCatching { ContentType.valueOf(contentType.uppercase()) }.getOrNull() ?: return null
    return WatchProgress(
        contentKey = contentKey,
        contentType = type,
        contentId = contentId,
        title = title,
        posterUrl = posterUrl,
        positionMs = positionMs,
        durationMs = durationMs,
        updatedAtMs = updatedAtMs,
        streamUrl = streamUrl,
        seriesId = seriesId,
    )
}

/**
 * M3U only when both the Xtream URL and user are blank. Either one set makes it XTREAM, whatever
 * m3uUrl holds.
 */
fun RemoteProviderData.toPlaylistSource() = ProviderConfig(
    name = name,
    xtreamUrl = xtreamUrl,
    xtreamUser = xtreamUser,
    xtreamPass = xtreamPass,
    m3uUrl = m3uUrl,
    type = if (xtreamUrl.isBlank() && xtreamUser.isBlank()) SourceType.M3U else SourceType.XTREAM,
)

const val MAX_STACKTRACE_FRAMES = 500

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
    // Lists of 500 frames or fewer are left untouched. 600 frames keep indices 0..249 and
    // 350..599.
    if (frames.size > MAX_STACKTRACE_FRAMES) {
        // Keep the first and last halves of the frames
        trace.frames = ArrayList<SentryStackFrame>(MAX_STACKTRACE_FRAMES).apply {
            addAll(frames.subList(0, MAX_STACKTRACE_FRAMES / 2))
            addAll(frames.subList(frames.size - MAX_STACKTRACE_FRAMES / 2, frames.size))
        }
        options.logger.log(SentryLevel.DEBUG, message, event.eventId)
    }
}

fun isWithinSizeLimit(event: SentryEvent, options: SentryOptions): Boolean {
    val serializer = options.serializer
    val logger = options.logger
    val charset: Charset = io.sentry.util.c_2.a
    val size = try {
        val counter = io.sentry.util.b_2()
        serializer.serialize(event, counter)
        counter.j
    } catch (e: Throwable) {
        logger.log(SentryLevel.ERROR, "Could not calculate size of serializable", e)
        // A serialization failure counts as size 0, so the event passes the limit.
        0L
    }
    // 1048576 bytes is 1 MiB, and the limit is inclusive.
    return size <= 1048576L
}

/**
 * Optional fields are written only when set, and empty tags, breadcrumbs and extras are omitted.
 * contexts is always written.
 */
@Throws(IOException::class)
fun SentryBaseEvent.serializeEvent(writer: v3.l_2, logger: ILogger) {
    if (eventId != null) { writer.t("event_id"); writer.B(logger, eventId) }
    writer.t("contexts"); writer.B(logger, contexts)
    if (sdk != null) { writer.t("sdk"); writer.B(logger, sdk) }
    if (request != null) { writer.t("request"); writer.B(logger, request) }
    if (!tags.isNullOrEmpty()) { writer.t("tags"); writer.B(logger, tags) }
    if (release != null) { writer.t("release"); writer.E(release) }
    if (environment != null) { writer.t("environment"); writer.E(environment) }
    if (platform != null) { writer.t("platform"); writer.E(platform) }
    if (user != null) { writer.t("user"); writer.B(logger, user) }
    if (serverName != null) { writer.t("server_name"); writer.E(serverName) }
    if (dist != null) { writer.t("dist"); writer.E(dist) }
    if (!breadcrumbs.isNullOrEmpty()) { writer.t("breadcrumbs"); writer.B(logger, breadcrumbs) }
    if (debugMeta != null) { writer.t("debug_meta"); writer.B(logger, debugMeta) }
    if (!extras.isNullOrEmpty()) { writer.t("extra"); writer.B(logger, extras) }
}

/**
 * Labels follow the enum's ordinal, so reordering LicensePlan changes them; ordinals past 5 throw.
 */
fun planName(plan: app.player.LicensePlan): String = when (plan.ordinal) {
    0 -> "Prueba"
    1 -> "Mensual"
    2 -> "Trimestral"
    3 -> "Semestral"
    4 -> "Anual"
    5 -> "De por vida"
    else -> throw androidx.fragment.app.j0()
}

/**
 * GraceOffline describes its wrapped state and appends the offline note.
 */
fun describeStatus(state: license.LicenseState): String = when (state) {
    is license.NoCache -> "Comprobando…"
    is license.NoSession -> "Sin sesión iniciada"
    is license.ActiveLicense -> {
        // Formatted as dd/MM/yyyy in the device's zone, so the same instant can show a different
        // day in another zone.
        val date = state.expiresAtMs
            ?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
            ?.let { "%02d/%02d/%d".format(it.dayOfMonth, it.monthValue, it.year) }
        val base = planName(state.plan)
        when {
            // A missing expiry wins over the renewal flags. cancelAtPeriodEnd without autoRenew
            // falls to the plain "caduca" text.
            date == null -> "$base · sin caducidad"
            state.autoRenew && !state.cancelAtPeriodEnd -> "$base · se renueva el $date"
            state.autoRenew && state.cancelAtPeriodEnd -> "$base · se cancela el $date"
            else -> "$base · caduca el $date"
        }
    }
    is license.TrialActive -> {
        val d = state.daysLeft
        "Prueba · $d ${if (d == 1) "día" else "días"} restantes"
    }
    is license.GraceOffline -> describeStatus(state.underlying) + " · sin verificar (offline)"
    is license.Invalid -> "Caducada"
    is license.Revoked -> "Revocada"
    is license.DeviceLimitReached -> "Límite de dispositivos (${state.max})"
}

/**
 * Yields a value only for 7 days or fewer. An ActiveLicense with no daysLeft gets none, and
 * GraceOffline defers to its underlying state.
 */
fun expiryWarningDays(state: license.LicenseState): Int? = when (state) {
    is license.TrialActive -> state.daysLeft.takeIf { it <= 7 }
    is license.ActiveLicense -> state.daysLeft?.takeIf { it <= 7 }
    is license.GraceOffline -> expiryWarningDays(state.underlying)
    else -> null
}

fun expiryBannerText(daysLeft: Int, isTrial: Boolean): String {
    val subject = if (isTrial) "Tu periodo de prueba" else "Tu licencia"
    // Zero and negative counts also read as expiring today.
    if (daysLeft <= 1) {
        return "$subject caduca hoy · Renueva en miapp.example"
    }
    return "$subject caduca en $daysLeft días · Renueva en miapp.example"
}

fun buildGoogleIdRequestBundle(nonce: String?): Bundle {
    val bundle = Bundle()
    bundle.putString(
        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID",
        "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
    )
    // The nonce may be null.
    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE", nonce)
    // With the filter off, accounts not yet authorized are offered as well; auto-select stays off
    // below.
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
    bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED", false)
    return bundle
}

/**
 * Writes a 1/0 presence flag before the value, so it must be read back with readOptionalParcelable
 * at the same position.
 */
fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
    if (parcelable != null) {
        parcel.writeInt(1)
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
        parcelable.writeToParcel(parcel, 1)
        return
    }
    parcel.writeInt(0)
}

fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    // Any non-zero flag counts as present.
    if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel)
    }
    return null
}

fun me.a_2.writeFully(buffer: ByteArray) {
    L(buffer.size, buffer)
}

fun fqNameChild(name: String, parent: oc.c_2): oc.c_2 = parent.a(oc.e_2.e(name))

fun buildCollection(builder: na.c_2): na.c_2 {
    builder.e()
    builder.l = true
    if (builder.k > 0) {
        return builder
    }
    return na.c_2.m
}

fun newCollectionBuilder(): na.c_2 = na.c_2(10)

fun buildCharTree(from: List<Any?>, length: (Any?) -> Int, charAt: (Any?, Int) -> Char): o1.c_2 {
    val longest = from.maxByOrNull { length(it) }
        ?: throw NoSuchElementException("Unable to build char tree from an empty list")
    length(longest)
    // A zero-length entry could end at no node, so it throws; an empty list has already thrown
    // above.
    if (from.any { length(it) == 0 }) {
        throw IllegalArgumentException("There should be no empty entries")
    }
    val roots = ArrayList<u9.a_2>()
    buildCharTreeLevel(roots, from, 0, length, charAt)
    roots.trimToSize()
    // The root node is built but not returned
    u9.a_2('\u0000', emptyList<Any?>(), roots)
    return o1.c_2(16)
}

fun buildCharTreeLevel(
    result: ArrayList<u9.a_2>,
    from: List<Any?>,
    index: Int,
    length: (Any?) -> Int,
    charAt: (Any?, Int) -> Char,
) {
    // LinkedHashMap keeps nodes in the order their character first appears in the input.
    val groups = LinkedHashMap<Char, MutableList<Any?>>()
    for (element in from) {
        val ch = charAt(element, index)
        groups.getOrPut(ch) { ArrayList() }.add(element)
    }
    for ((ch, group) in groups) {
        val nextIndex = index + 1
        val children = ArrayList<u9.a_2>()
        // Each node holds the elements ending at its character plus children for longer ones.
        // ["ab", "a"] gives node 'a' holding ["a"], with child 'b' holding ["ab"].
        buildCharTreeLevel(children, group.filter { length(it) > nextIndex }, nextIndex, length, charAt)
        children.trimToSize()
        result.add(u9.a_2(ch, group.filter { length(it) == nextIndex }, children))
    }
}

fun checkedAdd(a: Int, b: Int): Int {
    // Widening to Long holds the exact sum. Int.MAX_VALUE + 1 gives 2147483648, which does not
    // survive toInt, so it throws.
    val sum = a.toLong() + b
    val result = sum.toInt()
    if (sum != result.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}

fun checkedCastToByte(value: Long): Byte {
    // The condition holds only for 0..255. So 200 passes and becomes byte -56 after the cast.
    n3.s_2.i(value, "out of range: %s", value shr 8 == 0L)
    return value.toInt().toByte()
}

fun v3.i_2.childContext(containingDeclaration: pb.g_2, typeParameterOwner: vb.n_2? = null): v3.i_2 {
    val defaultTypeQualifiers = lazy(LazyThreadSafetyMode.NONE, bc.a_2(this, containingDeclaration, 0))
    val typeParameterResolver: bc.h_2 = if (typeParameterOwner != null) {
        bc.g_2(this, containingDeclaration, typeParameterOwner, 0)
    } else {
        this.l
    }
    return v3.i_2(this.k_2, typeParameterResolver, defaultTypeQualifiers)
}

fun v3.i_2.withAdditionalAnnotations(additionalAnnotations: qb.h_2): v3.i_2 {
    if (additionalAnnotations.isEmpty()) {
        return this
    }
    return v3.i_2(
        this.k_2,
        this.l,
        lazy(LazyThreadSafetyMode.NONE, bc.a_2(this, additionalAnnotations, 1)),
    )
}

fun toLongArrayOrNull(value: Serializable?): LongArray? {
    // An IntArray is widened into a new array, while a LongArray is returned as the same instance.
    // Anything else, including null, gives null.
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

fun createSubstitution(from: pb.e_2, to: pb.e_2): fd.g0 {
    from.j().size
    to.j().size
    val fromConstructors = from.j().map { it.p() }
    val toProjections = to.j().map { a.a_2.e(it.i()) }
    return fd.g0(fromConstructors.zip(toProjections).toMap(), 1)
}

fun ceilDivide(p: Int, q: Int): Int {
    val mode = RoundingMode.CEILING
    if (q == 0) {
        throw ArithmeticException("/ by zero")
    }
    // Kotlin division truncates toward zero: 7 / 2 = 3 with rem 1, and -7 / 2 = -3 with rem -1.
    val div = p / q
    val rem = p - q * div
    if (rem == 0) {
        return div
    }
    // This is +1 when p and q have the same sign and -1 otherwise, taken from the sign bit of p
    // xor q.
    val signum = ((p xor q) shr 31) or 1
    val increment = when (mode) {
        RoundingMode.UNNECESSARY -> {
            o0.d_2.i(rem == 0)
            false
        }
        RoundingMode.DOWN -> false
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRem = abs(rem)
            val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
            // An exact half keeps the truncated quotient
            cmpRemToHalfDivisor > 0
        }
    }
    // Steps up only for a positive true quotient: 7 / 2 gives 4, -7 / 2 stays -3, and 6 / 2
    // returns 3 earlier.
    return if (increment) div + signum else div
}

/**
 * Identity is checked first; null equals only null.
 */
fun objectsEqual(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

fun Array<Annotation>.findAnnotation(fqName: oc.c_2): vb.d_2? {
    // Only the first matching annotation is wrapped.
    val annotation = firstOrNull { vb.c_2.a(it.annotationClass.java).a() == fqName } ?: return null
    return vb.d_2(annotation)
}

fun Array<Annotation>.toJavaAnnotations(): ArrayList<vb.d_2> {
    val result = ArrayList<vb.d_2>(size)
    for (annotation in this) {
        result.add(vb.d_2(annotation))
    }
    return result
}

fun kb.g_2.itemCount(): Int = a().size

fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    var columnIndex = c.getColumnIndex(name)
    if (columnIndex < 0) {
        // Falls back to the backtick-quoted form, matching a column reported as `name`.
        columnIndex = c.getColumnIndex("`$name`")
        if (columnIndex < 0) {
            // Any negative index is normalized to -1 before the check below.
            columnIndex = -1
        }
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    // Column names are collected only for the error message; if that fails, the message says
    // "unknown".
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

fun failedCheckDescription(check: ld.e_2, descriptor: ac.f_2): String? {
    if (!check.c(descriptor)) {
        return check.a()
    }
    return null
}

/**
 * The list is immutable and holds exactly one element, null included.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

fun log2Exact(x: Int): Int {
    val mode = RoundingMode.UNNECESSARY
    // Zero and negative x are rejected before any rounding.
    if (x <= 0) {
        throw IllegalArgumentException("x ($x) must be > 0")
    }
    when (mode) {
        // x and (x - 1) is zero only for a power of two.
        RoundingMode.UNNECESSARY -> o0.d_2.i((x > 0) and ((x and (x - 1)) == 0))
        RoundingMode.DOWN, RoundingMode.FLOOR -> Unit
        RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val leadingZeros = Integer.numberOfLeadingZeros(x)
            return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - x).inv().inv() ushr 31)
        }
    }
    // Floor log2: x = 8 has 28 leading zeros, giving 31 - 28 = 3.
    return 31 - Integer.numberOfLeadingZeros(x)
}

fun parseContentType(value: String): s9.e_2 {
    if (value.isBlank()) {
        return s9.e_2.f
    }
    // Only the last value in the header is parsed.
    val headerValue = o0.d_2.B(value).last()
    val parts = headerValue.a
    val parameters = headerValue.b
    val slash = parts.indexOf('/')
    if (slash == -1) {
        // A bare "*" is accepted; any other value without a slash throws.
        if (parts.trim() != "*") {
            throw b6.a_2(value, 8)
        }
        return s9.e_2.f
    }
    val type = parts.substring(0, slash).trim()
    if (type.isEmpty()) {
        throw b6.a_2(value, 8)
    }
    val subtype = parts.substring(slash + 1).trim()
    if (type.contains(' ') || subtype.contains(' ')) {
        throw b6.a_2(value, 8)
    }
    // "text/html" splits into type "text" and subtype "html", while "text/html/x" and "text/"
    // throw.
    if (subtype.isEmpty() || subtype.contains('/')) {
        throw b6.a_2(value, 8)
    }
    return s9.e_2(type, subtype, parameters)
}

/**
 * Reads ASCII digits in [start, end) with no sign allowed; an empty range gives 0.
 */
fun parseDigits(start: Int, end: Int, text: String): Int {
    var result = 0
    for (i in start until end) {
        val c = text[i]
        if (c < '0' || c > '9') {
            throw NumberFormatException("non-digit")
        }
        result = result * 10 + (c - '0')
    }
    return result
}

/** Parses an XMLTV "yyyyMMddHHmmss [+-]HHmm" time into epoch seconds, or -1 when it can't be read. */
fun parseXmltvTimestamp(value: String?): Long {
    // Stays -1 on any non-digit, because assigning the result is the last step in the try.
    var result = -1L
    // Fewer than 14 characters cannot hold the date and time fields, so null and short input
    // return -1.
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
            while (i < value.length && value[i] == ' ') {
                i++
            }
            // The offset needs a sign plus four digits, e.g. "+0130" = 5400 seconds. Without one,
            // the time is taken as UTC.
            val offsetEnd = i + 5
            if (offsetEnd <= value.length && (value[i] == '+' || value[i] == '-')) {
                val sign = if (value[i] == '-') -1 else 1
                val hoursStart = i + 1
                i += 3
                val offsetHours = parseDigits(hoursStart, i, value)
                offsetSeconds = sign * (parseDigits(i, offsetEnd, value) * 60 + offsetHours * 3600)
            }
            // Days from the civil date, with years starting in March
            if (month <= 2) {
                year--
            }
            // Eras are 400-year blocks of 146097 days. Subtracting 399 before dividing floors
            // negative years, so year -1 falls in era -1, not 0.
            val era = (if (year >= 0) year else year - 399) / 400
            val yearOfEra = year - era * 400
            if (month > 2) {
                month -= 3
            } else {
                month += 9
            }
            // Months are shifted so March is 0 and February comes last, which puts the leap day at
            // the end of the year. January becomes month 10, giving (10 * 153 + 2) / 5 = 306 days
            // before its first day.
            val dayOfYear = (month * 153 + 2) / 5 + day - 1
            // 719468 shifts the day count so the Unix epoch is day 0. The zone offset is
            // subtracted to give UTC, so "+0130" lands 5400 seconds earlier than the same text
            // with "+0000".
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
    // Keyed by channel id in the order channels first appear; each list keeps document order.
    val programmes = LinkedHashMap<String, MutableList<EpgEntry>>()
    val parser = Xml.newPullParser()
    // Namespace processing is off, so tag names are compared exactly as written, prefix included.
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
                    // With a non-null filter, programmes with no channel attribute or a channel
                    // outside the set are skipped by clearing channel. A null filter keeps every
                    // channel.
                    if (channelIds != null && (channel == null || !channelIds.contains(channel))) {
                        channel = null
                    } else {
                        start = parser.getAttributeValue(null, "start")
                        stop = parser.getAttributeValue(null, "stop")
                    }
                    inTitle = false
                    titleRead = false
                } else if (name == "title" && channel != null && !titleRead) {
                    inTitle = true
                }
            }
            XmlPullParser.END_TAG -> {
                val name = parser.name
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
                    val title = parser.text?.trim() ?: ""
                    val startTime = parseXmltvTimestamp(start)
                    val stopTime = parseXmltvTimestamp(stop)
                    // Entries with a blank title are dropped, as are entries whose times failed to
                    // parse (-1) or are not after the epoch.
                    if (!title.isBlank() && startTime > 0L && stopTime > 0L) {
                        programmes.getOrPut(channel) { ArrayList() }
                            .add(EpgEntry(channel, title, startTime, stopTime))
                    }
                    // Only the first title text of a programme is read. It is marked read even
                    // when the entry is dropped, so a later title is never tried.
                    titleRead = true
                }
            }
        }
        eventType = parser.next()
    }
    return programmes
}

/**
 * Exact, case-sensitive match: only "GET" and "HEAD" are refused, so "get" is allowed.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

@Throws(w9.g_2::class)
suspend fun io.ktor.websocket.u.deserializeFrame(
    typeInfo: ea.a_2,
    converter: x9.h_2,
    charset: Charset,
): Any? {
    val frame = this.j().b()
    val isText = frame is io.ktor.websocket.n_2
    val frameIsSupported = isText || frame is io.ktor.websocket.j_2
    val frameType = frame.a
    if (!frameIsSupported) {
        throw w9.g_2(
            "Converter doesn't support frame type ${frameType.name}",
            frame,
        )
    }

    val format = converter.a
    if (!isText && frame !is io.ktor.websocket.j_2) {
        throw w9.g_2("Unsupported frame ${frameType.name}")
    }

    val serializer = p5.a_2.W(format.serializersModule, typeInfo)
    if (format !is StringFormat) {
        error("Unsupported format $format")
    }
    // Only StringFormat is handled, so non-text frames are rejected after the format check.
    if (!isText) {
        throw w9.g_2("Unsupported format $format for ${frameType.name}", frame)
    }

    // The payload is decoded as UTF-8.
    val decoder = Charsets.UTF_8.newDecoder()
    val packet = me.a_2()
    packet.writeFully(frame.b)
    val text = o0.d_2.n(decoder, packet)
    val result: Any? = format.decodeFromString(serializer, text)

    // Returns at once when the decoded value is an instance of the expected class.
    if (typeInfo.a.m(result)) return result

    if (result != null) {
        val expected = typeInfo.a.o()
        val actual = result::class.o()
        throw w9.g_2(
            "Can't deserialize value: expected value of type $expected, got $actual",
            frame,
        )
    }

    val kotlinType = typeInfo.b
    if (kotlinType == null || !kotlinType.b()) {
        throw w9.g_2("Frame has null content", frame)
    }
    return null
}

suspend fun io.ktor.websocket.u.serializeTextFrame(
    value: SocketMessage,
    typeInfo: ea.a_2,
    converter: x9.h_2,
) {
    val format = converter.a
    val serializer = try {
        p5.a_2.W(format.serializersModule, typeInfo)
    } catch (e: SerializationException) {
        // If the lookup by typeInfo throws SerializationException, the fallback is built from
        // value itself.
        p5.a_2.H(value, format.serializersModule)
    }
    if (format !is StringFormat) {
        error("Unsupported format $format")
    }

    // Always sent as a UTF-8 text frame.
    val bytes = o0.d_2.J(format.encodeToString(serializer, value), Charsets.UTF_8)
    val frame = io.ktor.websocket.n_2(io.ktor.websocket.q.TEXT, bytes)
    this.v().e(frame)
}

@OptIn(ExperimentalSerializationApi::class)
abstract class BaseEncoder : Encoder, CompositeEncoder {
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeInt(value: Int) = encodeValue(value)

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeString(value: String) = encodeValue(value)

    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    open fun encodeValue(value: Any) {
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder",
        )
    }

    /**
     * Nested structures reuse this encoder, so they share its state.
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
     * Enums are written as their index in the descriptor, not their name.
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
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeLong(value: Long) = encodeValue(value)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    /**
     * null throws unless a subclass overrides encodeNull.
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
