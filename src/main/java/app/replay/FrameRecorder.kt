/*
 * Holds either a byte source, sink and exchange (mode 0) or lazily built drawing state (mode 1) in
 * shared Any-typed fields, so every use must check the mode before casting. In mode 1 the canvas
 * lazy is a DispatchingThunk of kind 10 that reads the bitmap lazy, so touching the canvas first
 * creates the bitmap. close either finishes the exchange or recycles the bitmap, and renderChunks
 * draws a view hierarchy onto a bitmap the caller supplies.
 */
package app.replay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import app.ui.reorder.NodeCallback
import streams.ByteSink
import streams.ByteSource
import java.io.Closeable

/** Mode 0 holds a source, a sink and their exchange; mode 1 holds lazily created drawing state. */
class FrameRecorder : Closeable {
    /**
     * Decides how the fields below are cast; the constructors set only 0 or 1.
     */
    @JvmField val mode: Int
    @JvmField val bitmap: Any
    @JvmField val canvas: Any
    @JvmField val encoder: Any

    constructor() {
        mode = 1
        // With thread-safety mode NONE, these lazies must only be touched from one thread.
        bitmap = lazy(LazyThreadSafetyMode.NONE, io.sentry.android.replay.util.c_2.k)
        canvas = lazy(LazyThreadSafetyMode.NONE, DispatchingThunk(this, 10))
        encoder = lazy(LazyThreadSafetyMode.NONE, io.sentry.android.replay.util.c_2.l)
    }

    constructor(
        source: ByteSource,
        sink: ByteSink,
        exchange: StreamExchange,
    ) {
        mode = 0
        encoder = exchange
        bitmap = source
        canvas = sink
    }

    /**
     * In mode 1, isInitialized is checked first so that closing never creates a bitmap just to
     * recycle it, and a bitmap that is already recycled is skipped.
     */
    override fun close() {
        if (mode == 0) {
            (encoder as StreamExchange).finish(true, true, null)
            return
        }
        (bitmap as Lazy<Bitmap>)
            .takeIf { it.isInitialized() && !it.value.isRecycled }
            ?.value
            ?.recycle()
    }

    fun renderChunks(
        bitmap: Bitmap,
        viewHierarchy: io.sentry.android.replay.viewhierarchy.h_2,
        matrix: Matrix?,
    ): List<Any?> {
        // A recycled bitmap cannot be drawn on, so the method returns an empty list without
        // visiting the hierarchy.
        if (bitmap.isRecycled) {
            return emptyList()
        }
        val canvas = mutableListOf<Any?>()
        val canvas2 = Canvas(bitmap)
        if (matrix != null) {
            canvas2.matrix = matrix
        }
        // Each visited node goes through a NodeCallback that receives the list and the canvas, and
        // the method returns the list as those callbacks leave it.
        viewHierarchy.a(
            NodeCallback(this, bitmap, matrix, canvas, canvas2, 2),
        )
        return canvas
    }
}
