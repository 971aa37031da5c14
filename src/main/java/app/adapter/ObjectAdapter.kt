/*
 * Wraps one delegate object picked by the constructor and exposes it through many unrelated
 * interfaces, with `kind` recording which constructor or variant built it. Each method casts
 * `delegate` to the one type it works on, so a method called on an instance built for another kind
 * throws ClassCastException. The delegate can be a stack of Long scope markers, a Sentry scope
 * cache, a text Layout, lazy list or grid layout info, a ContentInfo builder, a View, a lock, a
 * thread pool or a storage object. The companion keeps one storage-backed instance per process,
 * built from the application context.
 */
package app.adapter

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.ui.unit.IntSize
import app.ui.reorder.c1_2
import app.ui.reorder.i1_2
import app.ui.reorder.l1_2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.cast.a0_2
import d5.r_2
import io.sentry.IScopes
import io.sentry.OutboxSender
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.f4_2
import io.sentry.p2_2
import io.sentry.android.core.k0
import io.sentry.android.core.o0_2
import io.sentry.android.core.o_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.ArrayDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONException
import app.adapter.b_2

@Suppress("UNUSED_PARAMETER", "unused", "UNCHECKED_CAST")
class ObjectAdapter : androidx.core.view.d_2, b5.a_2, bd.e_2, c1.f_2<c1.l_2, d1.c_2>, h5.l_2<Any?, Any?>,
    ed.n_2, pb.n0_2, i6.t, ke.a_2, f4_2, io.sentry.android.replay.util.i_2,
    io.sentry.cache.tape.f_2<Any?>, io.sentry.featureflags.b_2, j6.d2_2, s9.f_2, ke.f_2 {

    /**
     * Set by every constructor; `toString`, `clone` and the lazy layout accessors branch on it,
     * with 10 meaning grid layout info and anything else list layout info.
     */
    @JvmField
    val kind: Int

    /**
     * The single wrapped object; its runtime type must match the cast made by whichever method is
     * called.
     */
    @JvmField
    val delegate: Any?

    companion object {
        // Stays null until the first `getInstance` call, then holds that instance for the rest of
        // the process.
        @JvmField
        var instance: ObjectAdapter? = null

        // Checks and assigns `instance` while holding a lock, so concurrent first calls create
        // only one instance; only the application context is passed on, so an Activity passed in
        // is not kept alive.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ObjectAdapter {
            val applicationContext = context.applicationContext
            synchronized(ObjectAdapter::class.java) {
                var current = instance
                if (current == null) {
                    current = ObjectAdapter(applicationContext)
                    instance = current
                }
                return current
            }
        }
    }

    /**
     * Records kind 16 and keeps `source`; `holder` is not stored.
     */
    constructor(source: bc.g_2, holder: h5.i_2) {
        kind = 16
        delegate = source
    }

    /**
     * Records kind 13 and keeps only `names`, which `accept` later writes into a parcel; `api` is
     * not stored.
     */
    constructor(api: d5.s_2, names: Array<String>) {
        kind = 13
        delegate = names
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        delegate = target
    }

    /**
     * Kind 21 wraps `p2_2.j` in `k0`, and kind 24 holds the `io.sentry.util.a_2` that `clear`, `j`
     * and `clone` use; any other kind gets an ArrayDeque with initial capacity 16, which serves as
     * the scope stack for `currentScope`, `checkScope` and `checkCompleted`.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> delegate = k0(p2_2.j)
            24 -> delegate = io.sentry.util.a_2()
            else -> delegate = ArrayDeque<Any?>(16)
        }
    }

    /**
     * Calls `storage.b()` first, then reads the default account key and, only when it is
     * non-empty, the options JSON stored under a key combined from it; a JSONException from
     * parsing is caught, so a malformed stored value does not stop construction.
     */
    constructor(context: Context) {
        kind = 0
        val storage = b_2.a(context)
        delegate = storage
        storage.b()
        val accountKey = storage.d("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountKey)) {
            val optionsJson = storage.d(b_2.f("googleSignInOptions", accountKey))
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.a(optionsJson)
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * Builds a cached-style pool: no core threads, no thread cap, idle threads end after 60 s, and
     * the SynchronousQueue hands each task straight to a thread, so a new thread starts whenever
     * none is idle.
     */
    constructor(threadFactory: ye.a_2) {
        kind = 2
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    /**
     * Kind 3 holds a ContentInfo builder made from the clip and source; `e`, `setExtras` and
     * `setFlags` change it, and `build` produces the result.
     */
    constructor(clip: ClipData, source: Int) {
        kind = 3
        delegate = androidx.core.view.c_2.j(clip, source)
    }

    // Fails when the open scope is a marker (-1 or -2) other than the expected one
    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        var actual = currentScope()
        // A match returns at once. Otherwise only the markers -1 and -2 throw. For example, with
        // expected 5 a top of 7 returns, while a top of -1 throws "...scope 5 but found -1".
        if (actual != expected) {
            if (actual != -1L) {
                if (actual != -2L) {
                    return
                }
                actual = -2L
            }
            throw IOException("expected non-string scope or scope $expected but found $actual")
        }
    }

    /**
     * An empty stack reports 0; otherwise the head element is read without removal and must be a
     * Long.
     */
    fun currentScope(): Long {
        val stack = delegate as ArrayDeque<*>
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek() as Long
    }

    /**
     * The outbox observer is built only when the outbox path is non-null and `f4_2.Q` accepts it
     * with the logger. The OutboxSender takes its reader, serializer, logger, flush timeout and
     * queue size from the options. In every other case the error is logged and null is returned.
     */
    override fun C(scopes: IScopes, options: SentryOptions): androidx.media3.exoplayer.trackselection.c_2? {
        a.a_2.P(scopes, "Scopes are required")
        a.a_2.P(options, "SentryOptions is required")
        val outboxPath = (delegate as o_2).k.outboxPath
        if (outboxPath != null && f4_2.Q(outboxPath, options.logger)) {
            val sender = OutboxSender(
                scopes, options.envelopeReader, options.serializer, options.logger,
                options.flushTimeoutMillis, options.maxQueueSize
            )
            val logger = options.logger
            val file = File(outboxPath)
            return androidx.media3.exoplayer.trackselection.c_2(logger, outboxPath, sender, file)
        }
        options.logger.B(SentryLevel.ERROR, "No outbox dir path is defined in options.")
        return null
    }

    override fun F(bitmap: Bitmap) {
        (delegate as b5.k).b(bitmap, 3)
    }

    override fun a(contentType: s9.e_2): Boolean {
        return contentType.s(delegate as s9.e_2)
    }

    /**
     * `o` must be the client and `o1` the source. The callback is written before the names, so the
     * receiving side has to read the parcel in that same order before `b0` sends it with code 5.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client: com.google.android.gms.common.internal.a_2 = o as d5.t
        val source = o1 as g6.d_2
        val callback = r_2(0, source)
        val service: a6.a_2 = client.p() as d5.j_2
        val names = delegate as Array<String>
        val parcel = service.Y()
        a0_2.d(parcel, callback)
        parcel.writeStringArray(names)
        service.b0(parcel, 5)
    }

    /**
     * Ignores `o` and applies the wrapped function to `o1` alone.
     */
    override fun b(o: Any?, o1: Any?): Any? {
        return (delegate as i6.j_2<Any?, Any?>).apply(o1)
    }

    override fun build(): androidx.core.view.g_2 {
        return androidx.core.view.g_2(a5.p_2((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Searches the fragments for `classId.a` and checks only those that are `cd.c_2`; the first
     * non-null lookup wins, and null means no fragment had data.
     */
    override fun c(classId: oc.b_2): bd.d_2? {
        for (fragment in pb.w.i(delegate as pb.h0, classId.a) as ArrayList<*>) {
            if (fragment is cd.c_2) {
                val data = fragment.r.c(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    override fun clear() {
        (delegate as io.sentry.util.a_2).a().close()
    }

    /**
     * Closing the writer at the end of `use` also closes the caller's stream, so the stream cannot
     * be reused after this call.
     */
    @Throws(IOException::class)
    override fun d(o: Any?, stream: OutputStream) {
        val entity = o as io.sentry.e_2
        BufferedWriter(OutputStreamWriter(stream, io.sentry.cache.h_2.c)).use { writer ->
            (delegate as io.sentry.cache.h_2).a.serializer.d(entity, writer)
        }
    }

    override fun e(uri: Uri) {
        androidx.core.view.c_2.u(delegate as ContentInfo.Builder, uri)
    }

    /**
     * The returned iterator starts at index 0 of the sequence and takes this object as its owner.
     */
    override fun f(splitter: i6.u, sequence: CharSequence): Iterator<String> {
        return i6.s_2(this, splitter, sequence, 0)
    }

    // Color of the foreground span covering the longest stretch of text
    override fun g(): Int? {
        val layout = delegate as Layout
        if (layout.text !is Spanned) {
            return null
        }
        val spans = (layout.text as Spanned).getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
        // Starting at Int.MIN_VALUE lets even a zero-length span win. Ties keep the earlier span.
        // For example, red on 0..5 and blue on 2..10 give blue, because 8 > 5.
        var maxLength = Int.MIN_VALUE
        var color: Int? = null
        for (span in spans) {
            val spanStart = (layout.text as Spanned).getSpanStart(span)
            val spanEnd = (layout.text as Spanned).getSpanEnd(span)
            // A start or end of -1 means the span is no longer attached to the text, so it is
            // skipped.
            if (spanStart != -1 && spanEnd != -1) {
                val length = spanEnd - spanStart
                if (length > maxLength) {
                    color = span.foregroundColor
                    maxLength = length
                }
            }
        }
        if (color != null) {
            // Forces full alpha, so a color of 0x00FF0000 is returned as 0xFFFF0000.
            return color or 0xFF000000.toInt()
        }
        return null
    }

    override fun getLineBottom(line: Int): Int {
        return (delegate as Layout).getLineBottom(line)
    }

    override fun getLineCount(): Int {
        return (delegate as Layout).lineCount
    }

    override fun getLineLeft(line: Int): Float {
        val layout = delegate as Layout
        // An ellipsized width of 0 means no ellipsizing. When the text is ellipsized narrower than
        // the layout, every line is reported as starting at 0; with width 300 and ellipsized width
        // 200, left is 0 and `getLineRight` gives 200.
        if (layout.ellipsizedWidth > 0 && layout.ellipsizedWidth < layout.width) {
            return 0.0f
        }
        return layout.getLineLeft(line)
    }

    override fun getLineRight(line: Int): Float {
        val layout = delegate as Layout
        if (layout.ellipsizedWidth > 0 && layout.ellipsizedWidth < layout.width) {
            return layout.ellipsizedWidth.toFloat()
        }
        return layout.getLineRight(line)
    }

    override fun getLineTop(line: Int): Int {
        return (delegate as Layout).getLineTop(line)
    }

    /**
     * Reads what `d` writes, using the same charset; any Throwable, including a parse failure, is
     * logged and turned into null.
     */
    override fun i(bs: ByteArray): Any? {
        val cache = delegate as io.sentry.cache.h_2
        try {
            BufferedReader(InputStreamReader(ByteArrayInputStream(bs), io.sentry.cache.h_2.c)).use { reader ->
                return cache.a.serializer.e(reader, io.sentry.e_2::class.java) as io.sentry.e_2?
            }
        } catch (e: Throwable) {
            cache.a.logger.l(SentryLevel.ERROR, e, "Error reading entity from scope cache")
            return null
        }
    }

    /**
     * Closes the same resource as `clear` and always returns null.
     */
    override fun j(): io.sentry.protocol.j_2? {
        (delegate as io.sentry.util.a_2).a().close()
        return null
    }

    override fun k(): String {
        return "attempted to overwrite the existing value '$delegate'"
    }

    /**
     * Turns the string into its index in `values` shifted by `base.b`, passes that to `inner.l`,
     * then shifts the answer back. For example, with values ["x","y"] and `base.b` 10, "y" passes
     * 11 and a returned 10 gives "x". A string not in the list passes `base.b - 1`, and a null
     * result gives null.
     */
    override fun l(o: Any?, o1: Any?): Any? {
        val newValue = o1 as String
        val mapping = delegate as ie.n_2
        val base = mapping.a
        val inner = base.a
        val values = mapping.b
        val number = inner.l(o, values.indexOf(newValue) + base.b) as Int?
        if (number != null) {
            return values[number - base.b] as String
        }
        return null
    }

    /**
     * Must be balanced by `unlock` on the same thread, since ReentrantLock counts holds per
     * thread.
     */
    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    /**
     * Checks only on API 28 and below, and throws unless the caller is this app's own package;
     * newer releases skip the check here.
     */
    fun checkCallingPackage(provider: o0_2) {
        if (Build.VERSION.SDK_INT <= 28) {
            val callingPackage = provider.callingPackage
            val packageName = provider.context.packageName
            if (callingPackage == null || callingPackage != packageName) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
        }
    }

    fun itemsFor(area: cg.c_2): ArrayList<*> {
        return when (kind) {
            10 -> p5.a_2.B(this, area)
            else -> p5.a_2.B(this, area)
        }
    }

    fun orientation(): Orientation {
        // Kind 10 reads grid layout info; any other kind reads list layout info. `reverseLayout`
        // and `viewportSize` follow the same rule.
        return when (kind) {
            10 -> (delegate as LazyGridLayoutInfo).orientation
            else -> (delegate as LazyListLayoutInfo).orientation
        }
    }

    fun reverseLayout(): Boolean {
        return when (kind) {
            10 -> (delegate as LazyGridLayoutInfo).reverseLayout
            else -> (delegate as LazyListLayoutInfo).reverseLayout
        }
    }

    fun itemFor(area: cg.c_2): l1_2 {
        return when (kind) {
            10 -> p5.a_2.F(this, area)
            else -> p5.a_2.F(this, area)
        }
    }

    fun viewportSize(): IntSize {
        return when (kind) {
            10 -> (delegate as LazyGridLayoutInfo).viewportSize
            else -> (delegate as LazyListLayoutInfo).viewportSize
        }
    }

    /**
     * Copies each visible item into a wrapper list sized up front; list wrappers also carry the
     * layout orientation, which grid wrappers do not take.
     */
    fun visibleItems(): ArrayList<*> {
        when (kind) {
            10 -> {
                val visibleItemsInfo = (delegate as LazyGridLayoutInfo).visibleItemsInfo
                val list = ArrayList<c1_2>(visibleItemsInfo.size)
                for (info in visibleItemsInfo) {
                    list.add(c1_2(info))
                }
                return list
            }
            else -> {
                val layoutInfo = delegate as LazyListLayoutInfo
                val visibleItemsInfo = layoutInfo.visibleItemsInfo
                val list = ArrayList<i1_2>(visibleItemsInfo.size)
                for (info in visibleItemsInfo) {
                    val orientation = layoutInfo.orientation
                    list.add(i1_2(info, orientation))
                }
                return list
            }
        }
    }

    override fun setExtras(bundle: Bundle?) {
        androidx.core.view.c_2.v(delegate as ContentInfo.Builder, bundle)
    }

    override fun setFlags(flags: Int) {
        androidx.core.view.c_2.t(delegate as ContentInfo.Builder, flags)
    }

    /**
     * A null view makes this a no-op; the keyboard is hidden through the view's window token with
     * no flags.
     */
    fun hideKeyboard() {
        val view = delegate as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * For kind 17, prints the scope followed by the keys of the map read from `scope.r`; other
     * kinds use the default form.
     */
    override fun toString(): String {
        return when (kind) {
            17 -> {
                val scope = delegate as cc.s_2
                "$scope: " + (a.a_2.E(scope.r, cc.s_2.v[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    /**
     * Resumes only while the continuation is active, so a cancelled or already resumed
     * continuation is left alone; `v` does the same with a success.
     */
    override fun u(e: d1.c_2) {
        val continuation = delegate as vd.l_2<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    override fun v(result: c1.l_2) {
        val continuation = delegate as vd.l_2<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    /**
     * For a view that is not a text editor and not in edit mode, the view that already has focus
     * in its window is used; otherwise the root takes focus itself.
     */
    fun showKeyboard() {
        val root = delegate as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            // When nothing has focus, falls back to the window's content view.
            if (view == null) {
                view = root.rootView.findViewById(android.R.id.content)
            }
            // Posts only when the window has focus, so the work runs later on the view's message
            // queue rather than during this call.
            if (view != null && view.hasWindowFocus()) {
                view.post(androidx.compose.material.ripple.a_2(view, 4))
            }
        }
    }

    /**
     * Holds the storage lock while every entry is cleared; `apply` writes the change to disk in
     * the background.
     */
    @Synchronized
    fun clearStorage() {
        val storage = delegate as b_2
        val lock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Throws while any scope is still open; the message reports the stack size and the top scope
     * from `currentScope`.
     */
    @Throws(IOException::class)
    fun checkCompleted() {
        val stack = delegate as ArrayDeque<*>
        if (!stack.isEmpty()) {
            throw IOException("data item not completed, stackSize: " + stack.size + " scope: " + currentScope())
        }
    }

    /**
     * Kind 24 gets a fresh instance with a new `io.sentry.util.a_2` instead of a field copy; other
     * kinds use the inherited clone.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): io.sentry.featureflags.b_2 {
        return when (kind) {
            24 -> ObjectAdapter(24)
            else -> super.clone() as io.sentry.featureflags.b_2
        }
    }
}
