/*
 * Decompiled library internals that R8 had merged into AppUtils (kotlin-reflect, Ktor content-type,
 * char-tree and websocket-converter code, Guava math checks, Sentry size check, the stdlib
 * ListBuilder). The libraries' own jars carry them, so this file stays out of the build.
 */
package app.util

import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Xml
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

fun buildCharTree(from: List<Any?>, length: (Any?) -> Int, charAt: (Any?, Int) -> Char): u9.a_2 {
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
    return u9.a_2('\u0000', emptyList<Any?>(), roots)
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

fun failedCheckDescription(check: ld.e_2, descriptor: ac.f_2): String? {
    if (!check.c(descriptor)) {
        return check.a()
    }
    return null
}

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
