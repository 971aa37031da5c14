/*
 * Packs several unrelated roles into one class, where the kind set by each constructor decides how
 * the shared count, target and extra slots are read. Kind 1 holds a status line that toString
 * prints. Kind 3 holds an event and model that onSuccess turns into a transport event and may
 * send. Kind 4 derives a label prefix and a minimum loggable level from a tag. Kind 5 wraps an
 * ImageView for attribute loading and tint refresh. Kind 6 holds a logo state that reset restores.
 * Each method casts the slots to the types its own kind stores, so it expects a holder of that
 * kind.
 */
package app.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.core.view.y0_2
import com.google.android.gms.internal.cast.c6_2
import com.google.android.gms.internal.cast.d6
import com.google.android.gms.internal.cast.k2_2
import com.google.android.gms.internal.cast.m6_2
import com.google.android.gms.internal.cast.t6_2
import com.google.android.gms.internal.cast.v0_2
import com.google.android.gms.internal.cast.z5_2
import fenravia.LogoState
import app.core.ResultUtils
import app.network2.ApiClientHolder
import app.network2.EventScheduler
import app.tasks.TaskCallback
import builders.RouteBuilder
import common.ToggleCallback
import delivery.DeliveryRoute
import delivery.DeliveryRuntime
import delivery.EncodedPayload
import delivery.EventRequest
import dispatch.MainThreadGuard
import events.RequestBuilder
import http.ProtocolVersion
import paths.PathMarker
import res.ImageViewStyleable
import schema.ServiceStub
import schema.ServiceStubs
import styled.StyledAttributes
import text.Concat
import transport.PayloadEncoding
import transport.TransportContext
import transport.TransportEvent
import widget.ActiveTintColors
import widget.TintInfo
import widget.TintUtils
import java.io.IOException

// kind selects which of the roles below this instance plays
class TypedHolder :
    TaskCallback {
    /**
     * Fixed by the constructor; toString switches on it, with 1 for the status line and 7 for the
     * path.
     */
    val kind: Int
    /**
     * Means, per kind: status code, event counter seed, last path index or minimum log level.
     */
    var count: Int = 0
    /**
     * Holds, per kind: protocol, event, tag, ImageView, path element array or logo state.
     */
    var target: Any? = null
    /**
     * Holds, per kind: status message, model, label prefix, tint info read by refreshTint, path
     * index array or toggle callback.
     */
    var extra: Any? = null

    /**
     * Kind 2 stores only count, and toString gives the default Object form for it.
     */
    constructor(count: Int) {
        kind = 2
        this.count = count
    }

    /**
     * Kind 3: onSuccess reads these back, and count seeds the counter that is decremented before
     * it goes into the transport event.
     */
    constructor(
        event: v0_2,
        model: k2_2,
        count: Int
    ) {
        kind = 3
        target = event
        extra = model
        this.count = count
    }

    /**
     * Kind 1: HTTP_1_1, 404 and "Not Found" print as "HTTP/1.1 404 Not Found"; every protocol
     * other than HTTP_1_0 prints as 1.1.
     */
    constructor(
        protocol: ProtocolVersion,
        code: Int,
        message: String
    ) {
        kind = 1
        target = protocol
        count = code
        extra = message
    }

    /**
     * Kind 5 leaves extra null, so refreshTint applies no tint until a TintInfo is stored there.
     */
    constructor(set: ImageView) {
        kind = 5
        count = 0
        target = set
    }

    /**
     * Kind 6 starts in the PRESENT state with a new callback, the same state that reset restores.
     */
    constructor() {
        kind = 6
        target = LogoState.PRESENT
        extra = ToggleCallback()
    }

    /**
     * Reapplies the stored tint against the view's current drawable state; a null drawable or null
     * tint info leaves the view untouched.
     */
    fun refreshTint() {
        val imageView = target as ImageView
        val drawable: Drawable? = imageView.drawable
        if (drawable != null) {
            ActiveTintColors.wrapDrawable(drawable)
        }
        if (drawable != null) {
            val tintInfo = extra as TintInfo?
            if (tintInfo != null) {
                TintUtils.applyTint(drawable, tintInfo, imageView.getDrawableState())
            }
        }
    }

    // Renders the tracked elements as a path such as $.name[0]['key']
    fun buildPath(): String {
        // Appends one segment per element for indices 0 through count, with each element's index
        // taken from the same slot of extra.
        val sb = StringBuilder("$")
        for (i in 0..count) {
            val element = (target as Array<Any?>)[i]
            if (element is ServiceStub) {
                val stub = element as ServiceStub
                // A root-type stub appends a bracketed index unless it is -1. Any other stub
                // appends a dotted part name unless its index is negative, so index 0 with part
                // "name" adds ".name".
                if (stub.type() == ServiceStubs.ROOT) {
                    val indices = extra as IntArray
                    if (indices[i] != -1) {
                        sb.append("[").append(
                            (extra as IntArray)[i]
                        ).append("]")
                    }
                } else {
                    val elementIndex = (extra as IntArray)[i]
                    if (elementIndex >= 0) {
                        sb.append(".").append(stub.partAt(elementIndex))
                    }
                }
            } else if (element !== PathMarker.NONE) {
                sb.append("['").append(element).append("']")
            }
        }
        return sb.toString()
    }

    /**
     * Applies the view's styled attributes: a source drawable only if the view has none, then a
     * tint list and a tint mode when present.
     */
    fun loadAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val imageView = target as ImageView
        val context: Context = imageView.context
        val styleable = ImageViewStyleable.attrs
        // The obtained attributes are recycled in the finally block, even when a lookup throws.
        val attributes = StyledAttributes.obtain(
            context, set, styleable, defStyleAttr
        )
        val typedArray = attributes.payload as TypedArray?
        y0_2.j(
            imageView,
            imageView.context,
            styleable,
            set,
            attributes.payload as TypedArray?, defStyleAttr
        )
        try {
            var drawable: Drawable? = imageView.drawable
            if (drawable == null) {
                // Attribute index 1 is read only when the view has no drawable; -1 means no
                // resource was given.
                val resourceId = typedArray!!.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = ResultUtils.loadDrawable(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                ActiveTintColors.wrapDrawable(drawable)
            }
            // Indices 2 and 3 are applied only when present, so missing attributes leave the
            // view's current tint as it is.
            if (typedArray!!.hasValue(2)) {
                imageView.imageTintList = attributes.getTintList(2)
            }
            if (typedArray!!.hasValue(3)) {
                imageView.imageTintMode = ActiveTintColors.parseTintMode(
                    typedArray!!.getInt(3, -1), null
                )
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Restores the kind 6 constructor state: PRESENT, a cleared callback and a zero count.
     */
    fun reset() {
        target = LogoState.PRESENT
        (extra as ToggleCallback).clear()
        count = 0
    }

    /**
     * A false result does nothing. A true result builds a message from the model, passing it the
     * event's name and the sequence number when present. It wraps the message in a transport event
     * and logs and dispatches that event. If the event carries delivery attributes, it also
     * serializes the message and queues a request.
     */
    override fun onSuccess(result: Any?) {
        val event: v0_2 = target as v0_2
        val model: k2_2 = extra as k2_2
        // The counter is a local copy, so count itself never changes; count 5 yields a transport
        // event with code 4.
        var counter: Int = count
        val enabled: Boolean = result as Boolean
        val name: String = event.d
        if (enabled) {
            val builder: c6_2 = k2_2.p(model)
            builder.c()
            k2_2.z(
                builder.k as k2_2?,
                name
            )
            builder.c()
            k2_2.t(
                builder.k as k2_2?,
                name
            )
            val sequence: Long? = event.e
            if (sequence != null) {
                val sequenceNumber = sequence.toInt()
                builder.c()
                k2_2.w(
                    builder.k as k2_2?,
                    sequenceNumber
                )
            }
            val message: k2_2 = builder.a() as k2_2
            val mode: Int = event.i
            val modeIndex = mode - 1
            var transportEvent: TransportEvent? = null
            // Mode 0 throws, mode 1 gives VERY_LOW priority and mode 2 gives DEFAULT. Any other
            // mode leaves transportEvent null.
            if (mode == 0) {
                throw NullPointerException()
            }
            if (modeIndex != 0) {
                if (modeIndex == 1) {
                    counter--
                    val integer: Int = counter
                    val priority: TransportContext = TransportContext.DEFAULT
                    transportEvent = TransportEvent(integer, message, priority)
                }
            } else {
                counter--
                val integer: Int = counter
                val priority: TransportContext = TransportContext.VERY_LOW
                transportEvent = TransportEvent(integer, message, priority)
            }
            v0_2.j.b("analytics event: %s", transportEvent)
            MainThreadGuard.dispatch(transportEvent)
            // Without delivery attributes, the event is only logged and dispatched, and no request
            // is built.
            val attrs: StyledAttributes? = event.g
            if (attrs != null) {
                val completion: androidx.media3.extractor.metadata.id3.a_2 = androidx.media3.extractor.metadata.id3.a_2(8)
                val runtime = attrs.second as DeliveryRuntime
                val route = attrs.first as DeliveryRoute
                val encoding = attrs.payload as PayloadEncoding
                val scheduler: EventScheduler = runtime.scheduler
                val eventPriority: TransportContext = transportEvent!!.priority
                // The route keeps the source route's backend and extras but takes the transport
                // event's priority.
                val routeBuilder: RouteBuilder = DeliveryRoute.builder()
                routeBuilder.setBackend(route.backend)
                routeBuilder.priority = eventPriority
                routeBuilder.payload = route.extras
                val targetRoute: DeliveryRoute = routeBuilder.build()
                val requestBuilder: RequestBuilder = RequestBuilder()
                requestBuilder.headers = HashMap()
                requestBuilder.clientId = runtime.clientSource.value()
                requestBuilder.sessionId = runtime.sessionSource.value()
                requestBuilder.origin = "CAST_SENDER_SDK"
                val payload: d6 = transportEvent.payload
                val bytes: ByteArray
                try {
                    if (false) {
                        throw IOException()
                    }
                    // The buffer is sized from the payload's reported size, and writing fewer
                    // bytes than that is treated as an error.
                    val size = payload.k()
                    bytes = ByteArray(size)
                    val output = z5_2(bytes, size)
                    val schema = t6_2.c.a(k2_2::class.java)
                    val writer = output.m
                    schema.b(
                        payload,
                        writer ?: m6_2(output)
                    )
                    if (size - output.p != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                } catch (exception: IOException) {
                    // An IOException is rethrown unchecked, with the message class name in the
                    // text.
                    val errorMessage = Concat.of(
                        "Serializing ",
                        k2_2::class.java.name,
                        " to a byte array threw an IOException (should never happen)."
                    )
                    throw RuntimeException(errorMessage, exception)
                }
                requestBuilder.payload = EncodedPayload(encoding, bytes)
                requestBuilder.code = transportEvent.code
                val request: EventRequest = requestBuilder.build()
                val client = scheduler as ApiClientHolder
                // Sending runs on the client's IO executor, and this method returns right after
                // queuing it.
                client.ioExecutor.execute(androidx.fragment.app.d_2(client, targetRoute, completion, request))
                return
            }
        }
    }

    /**
     * Kind 1 prints the status line, kind 7 the buildPath result, and every other kind the default
     * Object form.
     */
    override fun toString(): String {
        val i: Int = kind
        if (i != 1) {
            if (i != 7) {
                return super.toString()
            }
            return buildPath()
        }
        val sb = StringBuilder()
        if (target === ProtocolVersion.HTTP_1_0) {
            sb.append("HTTP/1.0")
        } else {
            sb.append("HTTP/1.1")
        }
        sb.append(' ').append(count).append(' ').append(extra as String?)
        return sb.toString()
    }

    constructor(
        kind: Int,
        flag: Byte
    ) {
        // Sets only kind, leaving target and extra null; a kind 7 holder needs both filled before
        // toString can call buildPath.
        this.kind = kind
    }

    constructor(tag: String, labels: Array<String>) {
        kind = 4
        // Labels ["a","b"] give the prefix "[a,b] ", and an empty array gives an empty prefix.
        val labelCount = labels.size
        val prefix: String
        if (labelCount == 0) {
            prefix = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (i in 0 until labelCount) {
                val label = labels[i]
                // The length test adds a comma only once something follows the opening bracket, so
                // there is no leading comma.
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(label)
            }
            builder.append("] ")
            prefix = builder.toString()
        }
        extra = prefix
        target = tag
        val length = tag.length
        val formatArgs = arrayOf<Any?>(tag, 23)
        // Tags longer than 23 characters are rejected, though the prefix and tag are already
        // stored by then.
        if (length > 23) {
            throw IllegalArgumentException(
                String.format("tag \"%s\" is longer than the %d character maximum", *formatArgs)
            )
        }
        // lowest level from 2 to 7 that is loggable for the tag, or 8 when none is
        var level = 2
        while (level <= 7 && !Log.isLoggable(target as String, level)) {
            level++
        }
        count = level
    }
}
