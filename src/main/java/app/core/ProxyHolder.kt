/*
 * Adapts many unrelated callback, builder and visitor interfaces through one class: each
 * constructor stores an integer kind and an untyped delegate, and every method casts delegate to
 * the type it needs. A method called on an instance built for a different delegate type therefore
 * fails with ClassCastException, so callers must pair methods with the right constructor. Covered
 * jobs include reading ContentInfo, filling a metadata Bundle, parsing byte sizes and durations,
 * framing bitmaps to 16:9, reading lazy list or grid state, joining query strings, chaining
 * breadcrumb filters, and serializing arbitrary values to JSON. The JSON path recurses through
 * writeValue, writeMap and writeCollection. The descriptor-builder methods return this and ignore
 * their arguments.
 */
package app.core

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.core.view.f0
import androidx.core.view.f_2
import androidx.core.view.i2_2
import androidx.core.view.j2_2
import androidx.core.view.k2_2

import com.google.android.gms.common.api.Status

import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.a0_2
import io.sentry.c4_2
import io.sentry.e2_2
import io.sentry.f4_2
import io.sentry.g0
import io.sentry.protocol.w
import io.sentry.r5_2
import io.sentry.s0_2

import actionbar.ChannelListOwner

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

import reflection.AddIptvSourceDialog
import reflection.AppFonts
import reflection.ComposableBody12
import reflection.DialogColors
import reflection.DownloadStatus
import reflection.FunctionEntity
import reflection.MutablePropertyEntity
import reflection.ReceiverPropertyEntity
import reflection.ThemeColor

import collection.PlayerColors

import nodes.AccountStrings
import nodes.ActionCoroutine
import nodes.ClassNode
import nodes.ConstructorNode
import nodes.DeclaredTypeNode
import nodes.DownloadListener
import nodes.EmptyStateScreens
import nodes.FunctionNode
import nodes.GetterNode
import nodes.PropertyNode
import nodes.PropertyRef
import nodes.ValueParameterNode

import descriptors.BuilderFlag
import descriptors.CallableNode
import descriptors.DescriptorBuilder
import descriptors.DescriptorOwner
import descriptors.DescriptorVisitor
import descriptors.VisibilityLevel

import annotationmodel.AnnotationList
import annotationreader.ArrayElementCollector
import annotations.AnnotationArgsVisitor
import annotations.AnnotationArrayVisitor
import app.adapter.ObjectAdapter
import backend.BackendContext
import castimage.BitmapCallback
import castimage.ImageBinder
import castsupport.RequestListener
import constants.ClassLiteralValue
import dates.DateFormatting
import enumcheck.EnumChecks
import inject.InstanceHolder
import inject.ValueProvider
import joiner.EntryJoiner
import jsonio.ObjectJsonWriter
import menu.MenuCallback
import menu.MenuModel
import names.ClassIdentifier
import names.SimpleName
import phenotype.DefaultPhenotypeSource
import phenotype.PhenotypeState
import serial.ReflectionSerializer
import strings.StringConcat
import stubs.StubDescriptor
import suppliers.IndexedSupplier
import types.TypeRef
import util.Checks

class ProxyHolder : RequestListener, f_2, BitmapCallback, DescriptorBuilder, AnnotationArgsVisitor, s0_2, f4_2, r5_2,
    MenuCallback, ValueProvider, DescriptorVisitor {
    /**
     * Stores only the kind and leaves delegate null; the Char parameter only keeps this overload
     * apart from the others.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Selects behaviour in toString, getFirstVisibleIndex and getLayoutInfoSnapshot; the
     * constructors here set 1, 2, 3, 19, 22 or whatever kind is passed in.
     */
    @JvmField
    val kind: Int

    /**
     * The object each method casts to its own expected type without checking, so its runtime type
     * must match the methods the caller uses.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Kind 19 holds the ReflectionSerializer that writeValue needs for objects it cannot match to
     * any known type.
     */
    constructor(depth: Int) {
        kind = 19
        delegate = ReflectionSerializer(depth, 2)
    }

    /**
     * Only the buffer is kept as delegate; the service argument is not stored.
     */
    constructor(service: io.sentry.android.replay.d_2, buffer: r5_2) {
        kind = 22
        delegate = buffer
    }

    /**
     * Picks one of three wrappers by SDK level: 35 and up, 30 to 34, or below 30. Each wraps the
     * window together with f0(container).
     */
    constructor(bar: Window, container: View) {
        kind = 3
        delegate = if (Build.VERSION.SDK_INT >= 35) {
            k2_2(bar, f0(container))
        } else if (Build.VERSION.SDK_INT >= 30) {
            j2_2(bar, f0(container))
        } else {
            i2_2(bar, f0(container))
        }
    }

    /**
     * The Bundle copy constructor gives a separate Bundle, so later putString calls do not write
     * into compat.j itself.
     */
    constructor(compat: MediaMetadataCompat) {
        kind = 1
        delegate = Bundle(compat.j)
        android.support.v4.media.session.r_2.c(delegate as Bundle)
    }

    /**
     * Kind 2 is the form that getWrapped, getClip, getFlags, getSource and the kind-2 branch of
     * toString expect.
     */
    constructor(compat: ContentInfo) {
        kind = 2
        delegate = compat
    }

    /**
     * The Byte only picks this overload. Kind 23 binds a Handler to the main looper, so posted
     * work runs on the UI thread; 8 gets an empty insertion-ordered set. Every kind not listed,
     * including 1, gets an empty Bundle.
     */
    constructor(i: Int, b: Byte) {
        kind = i
        when (kind) {
            23 -> {
                val looper: Looper = Looper.getMainLooper()
                delegate = Handler(looper)
            }
            25 -> delegate = io.sentry.transport.q()
            8 -> delegate = LinkedHashSet<Any>()
            24 -> {
                delegate = io.sentry.util.e_2(androidx.media3.extractor.metadata.id3.a_2(28))
            }
            else -> delegate = Bundle()
        }
    }

    /**
     * All four ContentInfo accessors need a kind-2 instance; any other delegate throws on the
     * cast.
     */
    override fun getWrapped(): ContentInfo = delegate as ContentInfo

    override fun getClip(): ClipData? = (delegate as ContentInfo).getClip()

    override fun getFlags(): Int = (delegate as ContentInfo).getFlags()

    override fun getSource(): Int = (delegate as ContentInfo).getSource()

    /**
     * Kind 12 needs a ComponentName delegate, which only the (delegate, kind) constructor can
     * supply.
     */
    override fun toString(): String = when (kind) {
        12 -> {
            val component = delegate as ComponentName
            "ProviderMetadata{ componentName=" + component.flattenToShortString() + " }"
        }

        2 -> "ContentInfoCompat{${delegate as ContentInfo}}"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun parseByteSize(value: String): Long? {
            val str = value.trim()
            try {
                if (str.endsWith("GB")) {
                    return str.substring(0, str.length - 2).toLong() * (1024 * 1024 * 1024)
                }
                if (str.endsWith("MB")) {
                    return str.substring(0, str.length - 2).toLong() * (1024 * 1024)
                }
                if (str.endsWith("KB")) {
                    return str.substring(0, str.length - 2).toLong() * (1024)
                }
                if (str.endsWith("B")) {
                    return str.substring(0, str.length - 1).toLong()
                }
            } catch (_: NumberFormatException) {}
            return null
        }

        @JvmStatic
        fun parseDurationMillis(value: String): Double? {
            val str = value.trim()
            return try {
                when {
                    str == "0" -> 0.0
                    str.endsWith("ms") -> str.substring(0, str.length - 2).toDouble()
                    str.endsWith("ns") -> str.substring(0, str.length - 2).toDouble() / 1_000_000.0
                    str.endsWith("us") -> str.substring(0, str.length - 2).toDouble() / 1_000.0
                    str.endsWith("s") -> str.substring(0, str.length - 1).toDouble() * 1_000.0
                    else -> null
                }
            } catch (_: NumberFormatException) {
                null
            }
        }
    }

    /**
     * Ignores every annotation argument value.
     */
    override fun onValueVisited(name: SimpleName?, value: Any?) = Unit

    // Fits the bitmap into a 16:9 frame of the same width, centred vertically
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        var framed: Bitmap? = null
        if (bitmap != null) {
            val width = bitmap.width
            val widthF = width.toFloat()
            val height = bitmap.height
            // Rounds 9/16 of the width to the nearest pixel. For a 1920×1200 bitmap: frameHeight
            // 1080, top −60, so 60 px are cut off at the top and at the bottom. For 1920×800: top
            // 140, leaving empty bands above and below.
            val frameHeight = (9.0f * widthF / 16.0f + 0.5f).toInt()
            val top = (frameHeight - height) / 2.0f
            val target = RectF(0.0f, top, widthF, height + top)
            val config = bitmap.config
            // Bitmap.getConfig can return null, so ARGB_8888 is the fallback; a null input bitmap
            // skips framing and null is delivered.
            val result = Bitmap.createBitmap(width, frameHeight, config ?: Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(bitmap, null, target, null)
            framed = result
        }
        (delegate as ImageBinder).deliverBitmap(framed, 0)
    }

    /**
     * Kind 9 means a LazyGridState delegate; every other kind is read as a LazyListState.
     */
    fun getFirstVisibleIndex(): Int = when (kind) {
        9 -> (delegate as LazyGridState).firstVisibleItemIndex
        else -> (delegate as LazyListState).firstVisibleItemIndex
    }

    /**
     * Tags the snapshot adapter 10 for grid layout info and 11 for list layout info, so consumers
     * can tell the two apart.
     */
    fun getLayoutInfoSnapshot(): ObjectAdapter = when (kind) {
        9 -> {
            val info = (delegate as LazyGridState).layoutInfo
            ObjectAdapter(info, 10)
        }
        else -> {
            val info = (delegate as LazyListState).layoutInfo
            ObjectAdapter(info, 11)
        }
    }

    @Throws(IOException::class)
    fun appendQueryParams(url: StringBuilder, params: Iterator<Map.Entry<*, *>>) {
        val joiner = delegate as EntryJoiner
        if (params.hasNext()) {
            val firstParam = params.next()
            url.append(EntryJoiner.textOf(firstParam.key)).append("=").append(EntryJoiner.textOf(firstParam.value))

            while (params.hasNext()) {
                url.append(joiner.separator)
                val nextParam = params.next()
                url.append(EntryJoiner.textOf(nextParam.key)).append("=").append(EntryJoiner.textOf(nextParam.value))
            }
        }
    }

    /**
     * Runs the next filter in the chain first. Delegate must be null or another ProxyHolder,
     * because of the cast on the recursive call. A null result from the chain is returned as is
     * and leaves the hint untouched. A surviving breadcrumb whose n or p equals "http" gets the
     * replay-network-details key added to the hint.
     */
    fun filterBreadcrumb(breadcrumb: io.sentry.e_2, hint: g0): io.sentry.e_2? {
        var filtered: io.sentry.e_2? = breadcrumb
        val next = delegate as r5_2?
        if (next != null) {
            filtered = (next as ProxyHolder).filterBreadcrumb(breadcrumb, hint)
        }
        if (filtered != null && filtered.n == "http" || filtered != null && filtered.p == "http") {
            hint.b("sentry:replayNetworkDetails")
        }
        return filtered
    }

    /**
     * Keys found in MediaMetadataCompat.l with a type code other than 1 are rejected; unknown keys
     * are accepted. A null value is stored as a null CharSequence.
     */
    fun putString(key: String, value: String?) {
        val keyTypes: PlayerColors = MediaMetadataCompat.l
        if (keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 1) {
            throw IllegalArgumentException(StringConcat.join("The ", key, " key cannot be used to put a String"))
        }
        (delegate as Bundle).putCharSequence(key, value)
    }

    /**
     * None of these builder steps records anything, so any order of chained calls ends with build
     * returning the same StubDescriptor delegate.
     */
    override fun markComplete(): DescriptorBuilder = this
    override fun start(): DescriptorBuilder = this

    override fun withType(type: TypeRef): DescriptorBuilder = this

    override fun withName(name: SimpleName): DescriptorBuilder = this

    override fun withOwner(owner: DescriptorOwner): DescriptorBuilder = this

    override fun withParameters(list: List<*>?): DescriptorBuilder = this

    override fun withFlag(flag: BuilderFlag?): DescriptorBuilder = this

    override fun withVisibility(visibility: VisibilityLevel): DescriptorBuilder = this

    override fun withValueParameter(parameter: ValueParameterNode?): DescriptorBuilder = this

    override fun withAdditionalAnnotations(additionalAnnotations: AnnotationList): DescriptorBuilder = this

    override fun build(): CallableNode = delegate as StubDescriptor

    /**
     * Returning false reports every menu item selection as unhandled.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean = false

    /**
     * If the toolbar menu is still showing, the close is forwarded with feature id 108. Otherwise
     * the menu is reported as opened, but only when the callback agrees to prepare the options
     * panel.
     */
    override fun onPanelClosed(menu: MenuModel) {
        val helper = delegate as ChannelListOwner
        val callback = helper.windowCallback
        if (helper.decorToolbar.toolbar.isMenuShowing()) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Fails fast on null scopes or options. A result is built only when the delegate's cache dir
     * path is set and passes f4_2.Q. The sender gets the options' serializer, logger, flush
     * timeout and max queue size. Otherwise an error is logged and null is returned.
     */
    override fun C(scopes: IScopes, options: SentryOptions): androidx.media3.exoplayer.trackselection.c_2? {
        Checks.requireNonNull(scopes, "Scopes are required")
        Checks.requireNonNull(options, "SentryOptions is required")
        val appOptions = delegate as io.sentry.android.core.o_2
        val dirPath = appOptions.k.getCacheDirPath()

        if (dirPath != null && f4_2.Q(dirPath, options.getLogger())) {
            val sender = a0_2(scopes, options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(),
                options.getMaxQueueSize())
            val logger = options.getLogger()
            val file = File(dirPath)
            return androidx.media3.exoplayer.trackselection.c_2(logger, dirPath, sender, file)
        }
        options.getLogger().B(SentryLevel.ERROR, "No cache dir path is defined in options.")
        return null
    }

    /**
     * Branch order decides the output. Char and String become strings, Boolean and Number stay
     * native, and e2_2 values serialize themselves. Collections, arrays and Maps recurse. Enums
     * become their toString, and any other object is converted by the kind-19 ReflectionSerializer
     * and written again. A null value takes the same jsonWriter.k() path that the Date and
     * TimeZone branches use after a failure.
     */
    @Throws(IOException::class)
    fun writeValue(writer: ObjectJsonWriter, logger: ILogger, value: Any?) {
        val jsonWriter = writer.jsonWriter as io.sentry.vendor.gson.stream.c_2
        if (value == null) {
            jsonWriter.k()
        } else {
            when (value) {
                is Char -> {
                    writer.writeString(value.toString())
                }

                is String -> {
                    writer.writeString(value)
                }

                is Boolean -> {
                    writer.writeBoolean(value)
                }

                is Number -> {
                    writer.writeNumber(value)
                }

                is Date -> {
                    try {
                        writer.writeString(DateFormatting.toIsoString(value))
                    } catch (exception: Exception) {
                        logger.m(SentryLevel.ERROR, "Error when serializing Date", exception)
                        jsonWriter.k()
                    }
                }

                is TimeZone -> {
                    try {
                        writer.writeString(value.id)
                    } catch (exception: Exception) {
                        logger.m(SentryLevel.ERROR, "Error when serializing TimeZone", exception)
                        jsonWriter.k()
                    }
                }

                is e2_2 -> {
                    value.serialize(writer, logger)
                }

                is Collection<*> -> {
                    writeCollection(writer, logger, value)
                }

                is BooleanArray -> {
                    // Primitive arrays are boxed into lists so that writeCollection can dispatch
                    // each element through writeValue; CharArray elements therefore come out as
                    // one-character strings.
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is ByteArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is ShortArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is CharArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is IntArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is LongArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is FloatArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is DoubleArray -> {
                    writeCollection(writer, logger, ArrayList(value.map { it }))
                }

                is Array<*> -> {
                    writeCollection(writer, logger, value.asList())
                }

                is Map<*, *> -> {
                    writeMap(writer, logger, value)
                }

                is Locale -> {
                    writer.writeString(value.toString())
                }

                is AtomicIntegerArray -> {
                    val length = value.length()
                    val list = ArrayList<Int>(length)
                    for (index in 0 until length) {
                        list.add(value.get(index))
                    }
                    writeCollection(writer, logger, list)
                }

                is AtomicBoolean -> {
                    writer.writeBoolean(value.get())
                }

                is URI -> {
                    writer.writeString(value.toString())
                }

                is InetAddress -> {
                    writer.writeString(value.toString())
                }

                is UUID -> {
                    writer.writeString(value.toString())
                }

                is Currency -> {
                    writer.writeString(value.toString())
                }

                is Calendar -> {
                    // A Calendar is first turned into a map by io.sentry.util.c_2.a and then
                    // written as a JSON object.
                    writeMap(writer, logger, io.sentry.util.c_2.a(value))
                }

                else -> {
                    // The enum test comes before the reflection fallback, so enum constants become
                    // their toString text instead of being converted field by field.
                    if (value.javaClass.isEnum) {
                        writer.writeString(value.toString())
                        return
                    }
                    try {
                        // The converted result goes back through writeValue, so nested unknown
                        // objects recurse. Any exception is logged and replaced by the literal
                        // "[OBJECT]".
                        val engine = delegate as ReflectionSerializer
                        val source = engine.toSerializable(logger, value)
                        writeValue(writer, logger, source)
                    } catch (exception: Exception) {
                        logger.m(SentryLevel.ERROR, "Failed serializing unknown object.", exception)
                        writer.writeString("[OBJECT]")
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun writeMap(writer: ObjectJsonWriter, logger: ILogger, value: Map<*, *>) {
        writer.beginObject()
        for (key in value.keys) {
            if (key is String) {
                writer.name(key)
                writeValue(writer, logger, value[key])
            }
        }
        writer.endObject()
    }

    @Throws(IOException::class)
    fun writeCollection(writer: ObjectJsonWriter, logger: ILogger, values: Collection<*>) {
        val jsonWriter = writer.jsonWriter as io.sentry.vendor.gson.stream.c_2
        jsonWriter.z()
        jsonWriter.f()
        // Push an array scope, growing the scope stack when full, and emit '['
        val depth = jsonWriter.l
        val stack = jsonWriter.k
        // The scope stack doubles when it is full; for example, depth 32 with a 32-slot array is
        // copied to 64 slots before the push.
        if (depth == stack.size) {
            jsonWriter.k = Arrays.copyOf(stack, depth * 2)
        }
        jsonWriter.k[jsonWriter.l++] = 1
        jsonWriter.j.write(91)
        for (item in values) {
            writeValue(writer, logger, item)
        }
        jsonWriter.i(1, 2, ']')
    }

    // Picks the property implementation by mutability and number of receivers
    override fun visitPropertyNode(descriptor: PropertyNode, data: Any?): Any? {
        val container = delegate as DownloadStatus
        // Counts receivers as 0, 1 or 2. A var with only firstReceiver set, for example, gives
        // receivers 1 and yields AddIptvSourceDialog.
        val receivers = (if (descriptor.firstReceiver != null) 1 else 0) + (if (descriptor.secondReceiver != null) 1 else 0)
        if (descriptor.isVar) {
            if (receivers == 0) {
                return MutablePropertyEntity(container, descriptor)
            }
            if (receivers == 1) {
                return AddIptvSourceDialog(container, descriptor)
            }
            if (receivers == 2) {
                return AppFonts(container, descriptor)
            }
        } else {
            if (receivers == 0) {
                return DialogColors(container, descriptor)
            }
            if (receivers == 1) {
                return ReceiverPropertyEntity(container, descriptor)
            }
            if (receivers == 2) {
                return ComposableBody12(container, descriptor)
            }
        }
        throw ThemeColor("Unsupported property: $descriptor")
    }

    /**
     * decodeValue, visitFunction and visitGetter all go through visitSetter, so each gives a
     * FunctionEntity over the DownloadStatus delegate.
     */
    override fun decodeValue(descriptor: EmptyStateScreens?, data: Any?): Any? = visitSetter(descriptor, data)

    /**
     * Declared types, aliases, type parameters, classes, constructors, fields, properties and
     * value parameters all yield null.
     */
    override fun visitDeclaredType(declaredType: DeclaredTypeNode?, data: Any?): Any? = null

    override fun visitTypeAlias(typeAlias: DownloadListener?, data: Any?): Any? = null

    override fun visitTypeParameter(
        typeParameter: AccountStrings?,
        data: Any?,
    ): Any? = null

    override fun visitClass(clazz: ClassNode?, data: Any?): Any? = null

    override fun visitConstructor(constructor: ConstructorNode?, data: Any?): Any? = null

    override fun visitField(data: Any?, field: ActionCoroutine?): Any? = null

    override fun visitProperty(property: PropertyRef?, data: Any?): Any? = null

    override fun visitFunction(function: FunctionNode?, data: Any?): Any? {
        return visitSetter(function, data)
    }

    override fun visitGetter(getter: GetterNode?, data: Any?): Any? {
        return visitSetter(getter, data)
    }

    override fun visitSetter(setter: CallableNode?, data: Any?): Any? {
        val builder = delegate as DownloadStatus

        return FunctionEntity(builder, setter)
    }

    override fun visitValueParameter(
        valueParameter: ValueParameterNode?,
        data: Any?,
    ): Any? = null

    override fun visitEnd() {}

    override fun visitEnumEntry(enumName: SimpleName?, enumEntryName: ClassLiteralValue?) {}

    /**
     * Only the member named "b" gets an ArrayElementCollector, built with this instance and 2;
     * every other member is skipped.
     */
    override fun visitMember(memberAnnotationSignature: SimpleName): AnnotationArrayVisitor? {
        return if ("b" == memberAnnotationSignature.asText()) {
            ArrayElementCollector(this, 2)
        } else {
            null
        }
    }

    override fun visitNestedClass(enumName: SimpleName?, enumEntryName: ClassIdentifier?, nestedClassName: SimpleName?) {}

    override fun visitAnnotation(classId: ClassIdentifier?, name: SimpleName?): AnnotationArgsVisitor? = null

    /**
     * Sets the result from loadHandler. If a result is already set, the IllegalStateException is
     * logged and the code continues, so the client's listeners are notified either way.
     */
    override fun onRequestCompleted(requestId: String?, totalBytes: Long, loadHandler: Int, networkSpeedBps: Any?, queuedBytes: Long, playerThread: Long) {
        val player = delegate as TrackItem
        try {
            player.setResult(RequestResult(Status(loadHandler, null, null, null), 2))
        } catch (exception: IllegalStateException) {
            val log = MediaClient.LOG
            Log.e(log.tag, log.format("Result already set when calling onRequestCompleted"), exception)
        }

        for (listener in player.client.listeners) {
            listener.onRequestFinished(
                requestId,
                totalBytes,
                loadHandler,
                queuedBytes,
                playerThread
            )
        }
    }

    /**
     * Uses the fixed code 2103 both for the result Status and for the listeners. As in
     * onRequestCompleted, an existing result only causes a log entry.
     */
    override fun onRequestReplaced(requestId: String?, totalBytes: Long, networkSpeedBps: Long, playerThread: Long) {
        val player = delegate as TrackItem
        try {
            player.setResult(RequestResult(Status(2103, null, null, null), 1))
        } catch (exception: IllegalStateException) {
            val log = MediaClient.LOG
            Log.e(log.tag, log.format("Result already set when calling onRequestReplaced"), exception)
        }

        for (listener in player.client.listeners) {
            listener.onRequestFinished(
                requestId,
                totalBytes,
                2103,
                networkSpeedBps,
                playerThread
            )
        }
    }

    override fun markNullable(): DescriptorBuilder {
        return this
    }

    /**
     * Validates kind through EnumChecks.checkParameter but, like the other builder steps, keeps
     * nothing.
     */
    override fun withKind(kind: Int): DescriptorBuilder {
        EnumChecks.checkParameter(kind, "kind")
        return this
    }

    override fun reset(): DescriptorBuilder {
        return this
    }

    override fun markSynthetic(): DescriptorBuilder {
        return this
    }

    override fun keepOriginal(): DescriptorBuilder {
        return this
    }

    /**
     * Creates the context on the first call and returns the same object on later calls; delegate
     * must be null or already that type.
     */
    fun getOrCreateContext(): io.sentry.protocol.c_2 {
        if ((delegate as io.sentry.protocol.c_2?) == null) {
            delegate = io.sentry.protocol.c_2()
        }
        return delegate as io.sentry.protocol.c_2
    }

    /**
     * s and x both call c4_2.v, while A calls q instead.
     */
    override fun s(event: io.sentry.protocol.k): w? {
        return (delegate as c4_2).v(event)
    }

    override fun x(event: io.sentry.protocol.k): w? {
        return (delegate as c4_2).v(event)
    }

    override fun markStable(): DescriptorBuilder {
        return this
    }

    override fun A(event: io.sentry.protocol.k): w? {
        return (delegate as c4_2).q(event)
    }

    /**
     * Installs a DefaultPhenotypeSource if none exists and briefly takes PhenotypeState.lock, then
     * throws IllegalStateException on every path.
     */
    fun getPhenotypeContext(): Any {
        if (PhenotypeState.instance == null) {
            PhenotypeState.instance = DefaultPhenotypeSource()
        }
        synchronized(PhenotypeState.lock) {}
        throw IllegalStateException("Must call PhenotypeContext.setContext() first")
    }

    /**
     * Delegate must be an InstanceHolder whose instance is a Context. Each call builds a new
     * BackendContext with new suppliers 14 and 13.
     */
    override fun get(): Any {
        val context = (delegate as InstanceHolder).instance as Context
        val first = IndexedSupplier(14)
        val second = IndexedSupplier(13)
        return BackendContext(context, first, second, 9)
    }
}
