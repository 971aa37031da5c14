/*
 * Libraries' own internals that a decompiler left among the app helpers: GMS dynamite's class
 * loader, androidx.core's inset type index, kotlin-reflect's descriptor and property-signature
 * helpers, kotlinx-datetime's parser, Ktor's query, charset and converter helpers, WorkManager's
 * Data serialization, mediarouter's route bundle, kotlinx.coroutines' channel factory, lifecycle-
 * compose's LifecycleStartEffect and the reorderable handle modifiers. Each library's jar holds the
 * real code, so this file stays out of the build; the app's own helpers are in AppHelpers.kt.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRoute2Info
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.catalog.LoadError
import catalog.LoadSuccess
import app.catalog.LoadingState2
import app.catalog.LoginViewModel
import com.dortedor.lovercast.R
import app.ui.setup.ProviderSetupContent
import com.dortedor.lovercast.android.worker.AvailabilityCheckWorker
import deeplink.DeepLink
import deeplink.LiveLink
import deeplink.MovieLink
import deeplink.ResumeLink
import deeplink.SavedLink
import deeplink.SearchLink
import deeplink.SeriesLink
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import model.ContentType
import app.model.Series
import app.model.WatchProgress
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.sync.CacheStore
import app.sync.CacheStore2
import app.sync.DataRepository


/**
 * Loader cached by getDynamiteClassLoader; while it stays null, each call runs the lookup again.
 */
@JvmField
var dynamiteClassLoader: ClassLoader? = null

/**
 * The GmsDynamite thread once found or created. After it is set, later calls skip the thread-group
 * search and only read its context class loader.
 */
@JvmField
var dynamiteThread: Thread? = null

/**
 * Maps a single-bit flag to its bit position, e.g. 64 (bit 6) gives 6. Combined flags such as 3,
 * zero, and bits above 512 all throw.
 */
fun typeToIndex(type: Int): Int {
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }
}

/**
 * True only when rc.d_2.l accepts the descriptor and e() of its vc.d_2.f class id is in mb.d_2.a.
 * A null class id passes null to contains.
 */
fun isBuiltinClass(descriptor: pb.e_2): Boolean {
    if (rc.d_2.l(descriptor)) {
        val classId = vc.d_2.f(descriptor)
        if (mb.d_2.a.contains(classId?.e())) {
            return true
        }
    }
    return false
}

/**
 * Passes both arguments straight to jb.s1_2.
 */
fun lazySoft(initialValue: pb.c_2?, initializer: () -> Any?): jb.s1_2 {
    return jb.s1_2(initialValue, initializer)
}

/**
 * Keeps, in order, each element that is non-null and not the very instance yc.m_2.b. The check
 * uses !==, so an equal but distinct object is kept.
 */
fun filterNonEmpty(arr: ArrayList<*>): od.f_2 {
    val r = od.f_2()
    for (e in arr) {
        val item = e as yc.n_2?
        if (item != null && item !== yc.m_2.b) r.add(e)
    }
    return r
}

/**
 * Wraps the modifier in composed so that cg.i0 runs inside composition with the a0_2.l and b0_2.l
 * callbacks.
 */
fun applyComposed(state: cg.j0, modifier: Modifier): Modifier {
    val firstCallback = cg.a0_2.l
    val secondCallback = cg.b0_2.l
    return modifier.composed {
        cg.i0(state, firstCallback, secondCallback).invoke(this, currentComposer, 0)
    }
}

/**
 * Tries parser paths depth-first with an explicit stack. Each frame runs its parser's operations
 * from its position, then either finishes or pushes its followers. A finishing frame succeeds only
 * if it used all of the input, and its container is returned at once. Only when every path has
 * failed are the collected errors thrown together.
 */
fun parseAll(
    root: ke.p_2,
    input: String,
    initialContainer: ke.c_2
): ke.c_2 {
    val errors = ArrayList<ke.i_2>()
    val stack = arrayListOf(ke.k(initialContainer, root, 0))

    outer@ while (true) {
        // An empty stack means every branch failed, which ends the loop and falls through to the
        // error report.
        val top = stack.removeLastOrNull() ?: break

        val container = (top.a as ke.c_2).a() as ke.c_2
        var pos = top.c
        val parser = top.b
        val operations = parser.a
        val followedBy = parser.b
        for (i in 0 until operations.size) {
            // Each operation returns either the next position as an Int or a ke.i_2 error. An
            // error abandons only this frame, and the loop takes the next frame from the stack.
            when (val c = (parser.a[i] as ke.o_2).a(container, input, pos)) {
                is Int -> pos = c
                is ke.i_2 -> {
                    errors.add(c)
                    continue@outer
                }
                else -> throw IllegalStateException("Unexpected parse result: $c")
            }
        }

        if (followedBy.isEmpty()) {
            if (pos == input.length) return container
            errors.add(ke.i_2(pos, ke.m_2.j))
            continue
        }

        // Followers are pushed in reverse so the first follower is popped, and tried, first. Each
        // starts from this frame's container at the position this frame reached.
        for (i in followedBy.size - 1 downTo 0) {
            stack.add(ke.k(container, followedBy[i] as ke.p_2, pos))
        }
    }

    // Errors are sorted by position. One error reads "Position 3: msg", while several read
    // "Errors: 3: msg, 7: msg".
    if (errors.size > 1) {
        errors.sortBy { it.a }
    }
    val error = if (errors.size == 1) {
        "Position ${errors[0].a}: ${(errors[0].b as () -> String)()}"
    } else {
        errors.joinTo(
            StringBuilder(errors.size * 33), separator = ", ", prefix = "Errors: "
        ) { "${it.a}: ${(it.b as () -> String)()}" }.toString()
    }
    throw ke.j_2(error)
}

/**
 * Splits a query on '&' into name and value pairs, each trimmed of whitespace. For example, "a = 1
 * &b" gives name a with value 1, and b handed over with an empty list because it has no '='.
 */
fun parseQuery(query: String): s9.w {
    // An empty query returns s9.h_2.c without building anything.
    if (query.lastIndex < 0) return s9.h_2.c

    val builder = s9.n_2(1)
    val lastIndex = query.lastIndex
    var parameterCount = 0
    var nameIndex = -1
    var startIndex = 0

    if (lastIndex >= 0) {
        var index = 0
        while (true) {
            // at most 1000 parameters are read
            if (parameterCount == 1000) {
                break
            }

            val ch: Char = query[index]
            if (ch == '&') {
                parseQueryPair(builder, query, startIndex, nameIndex, index)
                startIndex = index + 1
                parameterCount++
                nameIndex = -1
            } else if (ch == '=' && nameIndex == -1) {
                // Only the first '=' of a pair splits name from value, so in "k=a=b" the value is
                // "a=b".
                nameIndex = index
            }

            // Checking before index++ stops on the last character and leaves the final pair for
            // the call after the loop.
            if (index == lastIndex) {
                break
            }

            index++
        }
    }

    // When the cap of 1000 was hit, everything after the thousandth '&' is dropped. Otherwise the
    // tail from startIndex is the last pair, and an empty tail, as after a trailing '&', adds
    // nothing.
    if (parameterCount != 1000) {
        parseQueryPair(builder, query, startIndex, nameIndex, query.length)
    }

    return s9.y_2(builder.j as Map<String, List<String>>)
}

/**
 * Derives a short name from e by removing prefix, as with "getValue" and prefix "get". It returns
 * null when e.k is set, the name lacks the prefix, equals it, or goes on with a lowercase letter
 * as in "getter".
 */
fun trimPrefix(e: oc.e_2, prefix: String, removePrefix: Boolean = true, newPrefix: String? = null): oc.e_2? {
    if (e.k) return null
    val string = e.c()
    if (!string.startsWith(prefix, false) || string.length == prefix.length || string[prefix.length] in 'a'..'z') return null
    // When newPrefix is given, it replaces prefix and skips the lowercasing below, e.g. "getValue"
    // with newPrefix "set" becomes "setValue".
    if (newPrefix != null) return oc.e_2.e(newPrefix + string.removePrefix(prefix))
    if (!removePrefix) return e
    var shortName = string.removePrefix(prefix)
    // When the first two characters both pass a.a_2.I, the run that passes is cut one short, and
    // only that part goes through a.a_2.V. A lone leading capital A to Z is lowercased instead,
    // e.g. "Name" becomes "name".
    if (shortName.length != 0 && a.a_2.I(0, shortName)) {
        if (shortName.length != 1 && a.a_2.I(1, shortName)) {
            val name = shortName
            val i = name.indices.firstOrNull { !a.a_2.I(it, name) }
            shortName = if (i != null) {
                a.a_2.V(name.substring(0, i - 1)) + name.substring(i - 1)
            }
            else {
                a.a_2.V(name)
            }
        }
        else {
            val first = shortName[0]
            if (first in 'A'..'Z') {
                shortName = "${first.lowercaseChar()}${shortName.substring(1)}"
            }
        }
    }
    // The result is kept only if oc.e_2.f accepts the new short name; otherwise the result is
    // null.
    return if (oc.e_2.f(shortName)) oc.e_2.e(shortName) else null
}

/**
 * With hasSecond, a non-null second wins, unless second equals first while the fallback is
 * current, which gives null. The fallback is current if it is a candidate, else first if it is
 * one, else null.
 */
fun pickEnum(
    candidates: Set<Enum<*>>,
    current: Enum<*>?,
    first: Enum<*>?,
    second: Enum<*>?,
    hasSecond: Boolean
): Any? {
    if (hasSecond) {
        val fallback = when {
            candidates.contains(current) -> current
            candidates.contains(first) -> first
            else -> null
        }
        if (fallback == current && second == first) return null
        if (second == null) return fallback
        return second
    }

    // Without hasSecond, the answer is the only candidate left after removing second, e.g.
    // candidates {A, B} with second A give B. Two or more left, or none, give null.
    val pool = when {
        second != null -> (candidates - second).toSet()
        else -> candidates
    }
    return pool.singleOrNull()
}

/**
 * Walks the Accept-Charset entries in the order s9.p_2 sorts them. It returns UTF-8 for the first
 * "*", or the first charset the runtime supports, skipping unknown names. With no usable entry it
 * also returns UTF-8.
 */
fun acceptCharset(headers: s9.m_2): Charset {
    val defaultCharset = Charsets.UTF_8
    val entries = o0.d_2.B(headers.get("Accept-Charset"))
    for (entry in entries.sortedWith(s9.p_2())) {
        val name = (entry as s9.i_2).a
        when {
            name == "*" -> return defaultCharset
            Charset.isSupported(name) -> return Charset.forName(name)
        }
    }
    return defaultCharset
}

/**
 * An ArrayList is returned as the same object, so changes to the result reach the caller's list;
 * any other list is copied.
 */
fun <T> toArrayList(list: List<T>): ArrayList<T> = when (list) { is ArrayList<T> -> list ; else -> ArrayList(list) }

/**
 * Writes a header of two shorts, the entry count, then each entry through writeValue. Output over
 * 10240 bytes throws IllegalStateException, which the IOException handler does not catch. An
 * IOException is logged and yields an empty array.
 */
fun toByteArray(data: m3.i_2): ByteArray {
    val map = data.a_3
    return try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        DataOutputStream(byteArrayOutputStream).use {
            it.writeShort(-21521)
            it.writeShort(1)
            it.writeInt(map.size)
            for ((key, value) in map) {
                writeValue(it, key, value)
            }
            it.flush()
            if (it.size() > 10240) {
                throw IllegalStateException("Data cannot occupy more than ${10240} bytes when serialized")
            }
            byteArrayOutputStream.toByteArray()
        }
    } catch (e: IOException) {
        m3.u.d().c(m3.j_2.a, "Error in Data#toByteArray: ", e)
        ByteArray(0)
    }
}

@Throws(IOException::class)
fun writeValue(it: DataOutputStream, key: String, value: Any?) {
    when (value) {
        null -> {
            it.writeByte(0)
        }
        is Boolean -> {
            it.writeByte(1)
            it.writeBoolean(value)
        }
        is Byte -> {
            it.writeByte(2)
            it.writeByte(value.toInt())
        }
        is Int -> {
            it.writeByte(3)
            it.writeInt(value)
        }
        is Long -> {
            it.writeByte(4)
            it.writeLong(value)
        }
        is Float -> {
            it.writeByte(5)
            it.writeFloat(value)
        }
        is Double -> {
            it.writeByte(6)
            it.writeDouble(value)
        }
        is String -> {
            it.writeByte(7)
            it.writeUTF(value)
        }
        is Array<*> -> {
            // Only the exact array classes listed are accepted, so for instance an Array<Any>
            // holding ints throws instead of being written as tag 10.
            val valueClass = value::class
            val type: Int
            type = when (valueClass) {
                Array<Boolean>::class -> 8
                Array<Byte>::class -> 9
                Array<Int>::class -> 10
                Array<Long>::class -> 11
                Array<Float>::class -> 12
                Array<Double>::class -> 13
                Array<String>::class -> 14
                else -> {
                    throw IllegalArgumentException(
                        "Unsupported value type " + valueClass.simpleName
                    )
                }
            }
            it.writeByte(type)
            // Each array is its length as an Int followed by its elements. Null elements become
            // false or 0, and null strings become the fixed marker string that readValue turns
            // back into null.
            it.writeInt(value.size)
            for (element in value) {
                when (type) {
                    8 -> it.writeBoolean(element as? Boolean ?: false)
                    9 -> it.writeByte((element as? Byte)?.toInt() ?: 0)
                    10 -> it.writeInt(element as? Int ?: 0)
                    11 -> it.writeLong(element as? Long ?: 0L)
                    12 -> it.writeFloat(element as? Float ?: 0f)
                    13 -> it.writeDouble(element as? Double ?: 0.0)
                    14 -> it.writeUTF(
                        element as? String
                            ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                    )
                }
            }
        }
        else -> {
            throw IllegalArgumentException(
                "Unsupported value type " + value::class.qualifiedName
            )
        }
    }
    it.writeUTF(key)
}

/**
 * Builds a route description from a MediaRoute2Info. It returns null for a null route, and for any
 * route whose extras lack KEY_EXTRAS, KEY_DEVICE_TYPE or KEY_CONTROL_FILTERS.
 */
fun routeInfoToBundle(info: MediaRoute2Info?): g2.p_2? {
    if (info == null) return null
    val builder = g2.o_2(info.id, info.name.toString())
    val bundle = builder.a
    bundle.putInt("connectionState", info.connectionState)
    bundle.putInt("volumeHandling", info.volumeHandling)
    bundle.putInt("volumeMax", info.volumeMax)
    bundle.putInt("volume", info.volume)
    val extras = info.extras
    if (extras == null) {
        bundle.putBundle("extras", null)
    } else {
        bundle.putBundle("extras", Bundle(extras))
    }
    // enabled and canDisconnect are fixed at true and false whatever the route reports.
    bundle.putBoolean("enabled", true)
    bundle.putBoolean("canDisconnect", false)
    val routeType: Int
    // The route type mapping is used only from API 34, e.g. 1001 becomes 1 and 2000 becomes 1000.
    // Any unlisted code, or an older release, gives 0.
    if (Build.VERSION.SDK_INT >= 34) {
        bundle.putStringArrayList("deduplicationIds", ArrayList(g2.c0_2.b(info)))
        routeType = when (g2.c0_2.c(info)) {
            2000 -> 1000
            1001 -> 1
            1002 -> 2
            1003 -> 4
            1004 -> 5
            1005 -> 6
            1006 -> 7
            1007 -> 8
            1008 -> 9
            1009 -> 10
            else -> 0
        }
    } else {
        routeType = 0
    }

    val description = info.description
    if (description != null) {
        bundle.putString("status", description.toString())
    }
    val iconUri = info.iconUri
    if (iconUri != null) {
        bundle.putString("iconUri", iconUri.toString())
    }

    val mediaRouterExtras = info.extras
    if (mediaRouterExtras != null && mediaRouterExtras.containsKey("androidx.mediarouter.media.KEY_EXTRAS") && mediaRouterExtras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE") && mediaRouterExtras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
    ) {
        // The inner KEY_EXTRAS bundle replaces the copy of the whole extras put earlier.
        val innerExtras = mediaRouterExtras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
        if (innerExtras == null) {
            bundle.putBundle("extras", null)
        } else {
            bundle.putBundle("extras", Bundle(innerExtras))
        }
        // A mapped route type overrides the stored device type. Only 0 falls back to
        // KEY_DEVICE_TYPE, which itself defaults to 0, and playbackType defaults to 1 when absent.
        bundle.putInt("deviceType", if (routeType == 0) mediaRouterExtras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0) else routeType)
        bundle.putInt("playbackType", mediaRouterExtras.getInt("androidx.mediarouter.media.KEY_PLAYBACK_TYPE", 1))
        val controlFilters =
            mediaRouterExtras.getParcelableArrayList<Parcelable>("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
        if (controlFilters != null) {
            builder.a(controlFilters)
        }
        return builder.b()
    }

    return null
}

/**
 * Moves endIndex back over trailing whitespace, never below startIndex, and returns the exclusive
 * end. For "  ab " with 0 and 5 it returns 4.
 */
fun trimEnd(startIndex: Int, endIndex: Int, s: String): Int {
    var i = endIndex
    while (i > startIndex && s[i - 1].isWhitespace()) {
        i--
    }
    return i
}

/**
 * Moves startIndex forward over whitespace, never past endIndex. For "  ab " with 0 and 5 it
 * returns 2, and an all-blank range returns endIndex.
 */
fun trimStart(startIndex: Int, endIndex: Int, s: String): Int {
    var i = startIndex
    while (i < endIndex && s[i].isWhitespace()) {
        i++
    }
    return i
}

// Finds or starts the "GmsDynamite" thread and takes its context class loader.
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var thread: Thread? = dynamiteThread
        var loader: ClassLoader? = null
        // The search runs only when no thread is cached. It looks under the main looper thread's
        // group for a "dynamiteLoader" group, creating one if absent, then for a "GmsDynamite"
        // thread inside it.
        if (thread == null) {
            val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
            if (threadGroup != null) {
                // Locking the class object serializes this enumeration and creation with any other
                // code that locks Void::class.java.
                synchronized(Void::class.java) {
                    try {
                        val activeGroupCount: Int = threadGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                        threadGroup.enumerate(groups)
                        var threadGroup2: ThreadGroup? = null
                        var i = 0
                        while (i < activeGroupCount) {
                            val candidate = groups[i]!!
                            if ("dynamiteLoader" == candidate.name) {
                                threadGroup2 = candidate
                                break
                            }
                            i++
                        }
                        val dynamiteTg = threadGroup2 ?: ThreadGroup(threadGroup, "dynamiteLoader")

                        val activeCount: Int = dynamiteTg.activeCount()
                        val threads = arrayOfNulls<Thread>(activeCount)
                        dynamiteTg.enumerate(threads)
                        var t: Thread? = null
                        var i2 = 0
                        while (i2 < activeCount) {
                            val candidate = threads[i2]!!
                            if ("GmsDynamite" == candidate.name) {
                                t = candidate
                                break
                            }
                            i2++
                        }
                        thread = t
                        if (t == null) {
                            try {
                                val created = mf.c_2(dynamiteTg, "GmsDynamite")
                                thread = created
                                // The new thread is started with a null context class loader, so
                                // the loader read below can be null.
                                created.contextClassLoader = null
                                created.start()
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                            }
                        }
                    } catch (e: SecurityException) {
                        // A SecurityException while enumerating leaves no thread, so
                        // dynamiteThread and the loader stay null and a later call searches again.
                        thread = null
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                    }
                }
            }
            dynamiteThread = thread
        }
        val current = thread
        if (current != null) {
            synchronized(current) {
                try {
                    loader = dynamiteThread!!.contextClassLoader
                } catch (e2: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e2.message}")
                }
            }
        }
        dynamiteClassLoader = loader
    }
    return dynamiteClassLoader
}

/**
 * Maps the special capacities: -2 (BUFFERED) with SUSPEND passes xd.m_2.b as the capacity. -1
 * (CONFLATED) becomes capacity 1 with DROP_OLDEST and rejects any other overflow policy. 0 with
 * SUSPEND gives xd.j_2(0), and Int.MAX_VALUE ignores the policy.
 */
fun createChannel(
    capacity: Int = 0,
    onBufferOverflow: xd.c_2 = xd.c_2.SUSPEND
): xd.j_2 {
    when (capacity) {
        -2 -> {
            if (onBufferOverflow == xd.c_2.SUSPEND) return xd.j_2(xd.m_2.b)
            // With a policy other than SUSPEND, both -2 and 0 turn into xd.v with capacity 1 and
            // that policy.
            return xd.v(1, onBufferOverflow)
        }
        -1 -> {
            if (onBufferOverflow != xd.c_2.SUSPEND)
                throw IllegalArgumentException(
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                )
            return xd.v(1, xd.c_2.DROP_OLDEST)
        }
        0 -> {
            if (onBufferOverflow == xd.c_2.SUSPEND) return xd.j_2(0)
            return xd.v(1, onBufferOverflow)
        }
        Int.MAX_VALUE -> return xd.j_2(Int.MAX_VALUE)
    }
    // Other capacities are passed on as given, to xd.j_2 for SUSPEND and to xd.v otherwise.
    if (onBufferOverflow == xd.c_2.SUSPEND)
        return xd.j_2(capacity)

    return xd.v(capacity, onBufferOverflow)
}

/**
 * The effect object is remembered on key1, key2 and the owner. Changing any of them makes a new
 * object, which makes LifecycleStartEffectImpl run the effect again.
 */
@Composable
fun LifecycleStartEffect(
    key1: Boolean?,
    key2: Any?,
    lifecycle: LifecycleOwner = w1.f_2.a.current,
    b: w1.e_2.() -> Any?
) {
    LifecycleStartEffectImpl(lifecycle, remember(key1, key2, lifecycle) { w1.e_2(lifecycle.lifecycle) }, b)
}

@Composable
fun LifecycleStartEffectImpl(lifecycle: LifecycleOwner, effect: w1.e_2, b: w1.e_2.() -> Any?) {
    // The DisposableEffect is keyed on the owner and the effect object, so it is disposed and set
    // up again whenever either changes.
    remember(effect, b, lifecycle) {
        androidx.compose.foundation.k(lifecycle, effect, b, 29) as DisposableEffectScope.() -> DisposableEffectResult
    }.let { DisposableEffect(lifecycle, effect, it) }
}

/**
 * fromDefaultCategory, fromTypeCategory and fromBasicCategory differ only in the package constant
 * (oc.h_2.a, c or b) paired with the name made from prefix.
 */
fun fromDefaultCategory(prefix: String): oc.b_2 {
    val suffix = oc.e_2.e(prefix)
    return oc.b_2(oc.h_2.a, suffix)
}

fun fromTypeCategory(prefix: String): oc.b_2 {
    val suffix = oc.e_2.e(prefix)
    return oc.b_2(oc.h_2.c, suffix)
}

/**
 * Swaps keys and values. With duplicate values the later key wins but keeps the first one's place,
 * e.g. {a=1, b=1} gives {1=b}.
 */
fun invertMap(map: LinkedHashMap<*, *>): LinkedHashMap<Any?, Any?> =
    map.entries.associateBy({ it.value }, { it.key }) as LinkedHashMap<Any?, Any?>

/**
 * The new name is e's text followed by that of oc.h_2.m.f(), placed in oc.h_2.m.a.
 */
fun appendSuffix(e: oc.e_2): oc.b_2 {
    val wrappingClass = oc.e_2.e(e.c() + oc.h_2.m.f().c())
    return oc.b_2(oc.h_2.m.a, wrappingClass)
}

fun fromBasicCategory(prefix: String): oc.b_2 {
    val suffix = oc.e_2.e(prefix)
    return oc.b_2(oc.h_2.b, suffix)
}

/**
 * Puts "U" before the name from suffix.f(), so a name Int yields UInt, placed in oc.h_2.a.
 */
fun prefixWithU(suffix: oc.b_2): oc.b_2 {
    val wrappingClass = oc.e_2.e("U" + suffix.f().c())
    return oc.b_2(oc.h_2.a, wrappingClass)
}

fun captureMessage(message: String) {
    io.sentry.e5_2.d().a(message)
}

/**
 * Adds one pair from s between startIndex and endIndex. With no '=', the trimmed text goes to g0
 * with an empty list, and is skipped if blank. Otherwise the trimmed text before nameIndex is the
 * name and the trimmed rest the value, both passed to t0. A blank name drops the pair even with a
 * value, as in " =x".
 */
fun parseQueryPair(
    builder: s9.n_2, s: String, startIndex: Int, nameIndex: Int, endIndex: Int
) {
    if (nameIndex == -1) {
        val nameStart = trimStart(startIndex, endIndex, s)
        val nameEnd = trimEnd(nameStart, endIndex, s)
        if (nameEnd > nameStart) {
            builder.g0(s.substring(nameStart, nameEnd), emptyList<String>())
        }
        return
    }

    val nameStart = trimStart(startIndex, nameIndex, s)
    val nameEnd = trimEnd(nameStart, nameIndex, s)
    if (nameEnd > nameStart) {
        val name = s.substring(nameStart, nameEnd)
        val valueStart = trimStart(nameIndex + 1, endIndex, s)
        val valueEnd = trimEnd(valueStart, endIndex, s)
        val value = s.substring(valueStart, valueEnd)
        builder.t0(name, value)
    }
}

fun wrapValue(value: Any?): ud.c_2 {
    val ref = ud.c_2()
    ref.a = value
    return ref
}

/**
 * Empty c2 returns c1 as it is, even null, and null c1 returns c2 itself. Otherwise it merges in
 * order without duplicates, changing a LinkedHashSet c1 in place or copying any other c1 first,
 * e.g. [1,2] and [2,3] give {1,2,3}.
 */
fun <T> mergeCollections(
    c1: Collection<T>?,
    c2: Collection<T>
): Collection<T>? = when {
    c2.isEmpty() -> c1
    c1 == null -> c2
    c1 is LinkedHashSet<T> -> c1.apply { addAll(c2) }
    else -> LinkedHashSet(c1).apply { addAll(c2) }
}

fun createConfig(createConfiguration: () -> Any?, body: (Any?) -> Unit, name: String): i9.c_2 =
    i9.c_2(createConfiguration, body, name)

/**
 * A non-null result from yd.m_2.p wins. Otherwise a body whose e() is false is returned itself. A
 * typeInfo with a null b, or one whose b() is false, throws b6.a_2, and the rest yield v9.b_2.a.
 */
suspend fun deserializeBody(converters: ArrayList<*>, body: io.ktor.utils.io.p_2, typeInfo: ea.a_2, charset: Charset): Any {
    val result = yd.m_2.p(
        w9.c_2(r3.j_2(converters, 1), charset, typeInfo, body, 0),
        w9.e_2(body, null, 0)
    )
    if (result != null) {
        return result
    }
    if (!body.e()) return body
    val type = typeInfo.b
    if (type == null || !type.b()) {
        throw b6.a_2("No suitable converter found for $typeInfo", null)
    }
    return v9.b_2.a
}

/**
 * A vd.j0 cause is unwrapped to its j field before being passed on.
 */
fun Continuation<*>.dispatchContinuation(cause: Throwable) {
    val exception = when (cause) {
        is vd.j0 -> cause.j
        else -> cause
    }
    resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Same as applyComposed, but with the k callbacks and cg.h0.
 */
fun applyComposedAlt(state: cg.j0, modifier: Modifier): Modifier {
    val firstCallback = cg.a0_2.k
    val secondCallback = cg.b0_2.k
    return modifier.composed {
        cg.h0(state, firstCallback, secondCallback).invoke(this, currentComposer, 0)
    }
}

/**
 * Casts each key to String and each value to List, so an entry of any other types throws
 * ClassCastException.
 */
fun z9.n_2.forEachEntry(p: (String, List<*>) -> Unit) {
    for (entry in b()) {
        p(entry.key as String, entry.value as List<*>)
    }
}

@Throws(IOException::class)
fun readValue(stream: DataInputStream, b1: Byte): Serializable? {
    return when (b1.toInt()) {
        0 -> null
        1 -> stream.readBoolean()
        2 -> stream.readByte()
        3 -> stream.readInt()
        4 -> stream.readLong()
        5 -> stream.readFloat()
        6 -> stream.readDouble()
        7 -> stream.readUTF()
        8 -> Array(stream.readInt()) { stream.readBoolean() }
        9 -> Array(stream.readInt()) { stream.readByte() }
        10 -> Array(stream.readInt()) { stream.readInt() }
        11 -> Array(stream.readInt()) { stream.readLong() }
        12 -> Array(stream.readInt()) { stream.readFloat() }
        13 -> Array(stream.readInt()) { stream.readDouble() }
        14 -> Array(stream.readInt()) {
            stream.readUTF().let {
                if (it == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else it
            }
        }
        else -> throw IllegalStateException("Unsupported type ${b1.toInt()}")
    }
}

/**
 * Reads the signature from the proto's mc.k.d extension. With field set, it comes from the
 * nc.g_2.b result, which takes precedence over synthetic. With synthetic and flag value 2 set in
 * k, it is the two strings resolved from m's l and m joined; otherwise the result is null.
 */
fun getPropertySignature(
    proto: jc.i0,
    nameResolver: lc.g_2,
    typeTable: b4.b_2,
    field: Boolean,
    synthetic: Boolean,
    requireFlag: Boolean
): hc.p_2? {
    val signature = ff.d_2.q(proto, mc.k.d) as mc.e_2?
    if (signature == null) return null
    if (field) {
        val getterSignature = nc.g_2.b(proto, nameResolver, typeTable, requireFlag)
        return if (getterSignature != null) a5.e_2.s(getterSignature) else null
    }
    if (synthetic && (signature.k and 2) == 2) {
        val setterMsg = signature.m
        return hc.p_2(nameResolver.getString(setterMsg.l) + nameResolver.getString(setterMsg.m))
    }
    return null
}

fun getPropertySignatureSimple(
    proto: jc.i0,
    nameResolver: lc.g_2,
    typeTable: b4.b_2,
    field: Boolean = false,
    synthetic: Boolean = false
): hc.p_2? {
    // requireFlag is always true on this path.
    return getPropertySignature(proto, nameResolver, typeTable, field, synthetic, true)
}

/**
 * Keeps the ids in order and skips null routes; a null list gives an empty list.
 */
fun toIdList(list: List<MediaRoute2Info?>?): ArrayList<String> {
    if (list == null) return ArrayList()
    val route2Ids = ArrayList<String>()
    for (route in list) {
        if (route == null) continue
        route2Ids.add(route.id)
    }
    return route2Ids
}

fun hasNetworkStatePermission(context: Context): Boolean {
    a.a_2.P(context, "The application context is required.")
    // The check uses this process's own pid and uid, so the answer is about the app itself.
    return context.checkPermission(
        "android.permission.ACCESS_NETWORK_STATE", android.os.Process.myPid(), android.os.Process.myUid()
    ) == PackageManager.PERMISSION_GRANTED
}
