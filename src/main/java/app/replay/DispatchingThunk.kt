/*
 * Packs many unrelated zero-argument actions into one function type: the integer kind picks a
 * branch, and target is cast to whatever type that branch expects, so a mismatched kind and target
 * fails with ClassCastException only when invoke runs. Branches either return a value (a list, a
 * size, a format, a helper object) or return Unit for side-effect-only work. FrameRecorder uses
 * kind 10 to build its canvas lazily from its own bitmap. The secondary constructor turns any
 * plain function into kind 20, which reaches the else branch.
 */
package app.replay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaFormat
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.data.query.Query
import app.ui.reorder.ReorderController
import com.google.accompanist.drawablepainter.DrawablePainter
import continuations.PendingContinuation
import credentials.CredentialRequestException
import descriptors.ElementDescriptor
import io.sentry.g5_2
import io.sentry.android.replay.ReplayIntegration
import javax.net.ssl.SSLPeerUnverifiedException
import jobs.TaskQueue
import kotlin.jvm.internal.Lambda
import painter.PainterHolder
import reader.FriendsScreenLambdas
import reader.InputReader
import slots.ElementSlot
import sqlite.DatabaseOpenHelper
import sqlite.DatabaseReference
import sqlite.LazyOpenHelper
import work.ScheduleHelper
import work.WorkController
import java.util.concurrent.Executors
import java.security.cert.X509Certificate
import java.io.File

/** Zero-argument function whose work is selected by [kind] and applied to [target]. */
class DispatchingThunk(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each call re-runs the chosen branch and nothing is cached here, so branches that allocate
     * (executors, matrices, canvases, formats) build a new object on every call unless the caller
     * wraps this thunk in lazy.
     */
    override fun invoke(): Any? = when (kind) {
        // Needs a non-null TLS session, or the !! throws; every peer certificate is cast, so a
        // certificate that is not X.509 throws as well.
        0 -> (target as ComposableContentN).tlsSession!!.certificates().map {
            it as X509Certificate
        }
        1 -> {
            (target as PendingContinuation).resumeWithException(
                CredentialRequestException("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", "Your device doesn't support credential manager"),
            )
            Unit
        }
        2 -> (target as MutableState<Offset>).value
        // The step is 5% of the viewport along the scrolling axis: a vertical grid 800 px tall
        // gives 40f, and a horizontal grid 1200 px wide gives 60f.
        3 -> with(target as LazyGridState) {
            with(layoutInfo) {
                when (orientation) {
                    Orientation.Vertical -> viewportSize.height
                    Orientation.Horizontal -> viewportSize.width
                }
            } * 0.05f
        }
        4 -> (target as ReorderController).currentValue()
        5 -> PainterHolder(target as DrawablePainter)
        // Creates a fresh single-thread scheduled executor each time this kind is invoked.
        6 -> io.sentry.android.replay.util.d_2(
            Executors.newSingleThreadScheduledExecutor(io.sentry.j0(2)),
            (target as ReplayIntegration).m,
        )
        7 -> {
            (target as io.sentry.android.replay.t)
                .m
                .set(true)
        }
        8 -> io.sentry.android.replay.util.d_2(
            Executors.newSingleThreadScheduledExecutor(io.sentry.j0(3)),
            (target as io.sentry.android.replay.capture.e_2).a_3,
        )
        9 -> Matrix().apply {
            preScale(
                (target as io.sentry.android.replay.screenshot.c_2).d.c,
                target.d.d,
            )
        }
        10 -> Canvas(
            ((target as FrameRecorder).bitmap as Lazy<Bitmap>).value,
        )
        // The bitrate starts from the configured value and changes only when the codec reports a
        // supported range that excludes it.
        11 -> with(target as io.sentry.android.replay.video.d_2) {
            val mimeType = b.f
            var mBitRate = b.e

            try {
                val videoCapabilities = d.codecInfo.getCapabilitiesForType(mimeType)
                    .videoCapabilities
                val bitrateRange = videoCapabilities.bitrateRange

                // Example: a requested 20000000 against a supported range of 1000000..10000000 is
                // clamped to 10000000.
                if (!bitrateRange.contains(mBitRate)) {
                    a_3.logger.B(
                        g5_2.DEBUG,
                        "Encoder doesn't support the provided bitRate: $mBitRate, the value will be clamped to the closest one",
                    )
                    mBitRate = bitrateRange.clamp(mBitRate).toInt()
                }
            } catch (t: Throwable) {
                // Any failure while querying capabilities is only logged, and the unclamped
                // bitrate is kept, so building the format still goes ahead.
                a_3.logger.m(g5_2.DEBUG, "Could not retrieve MediaCodec info", t)
            }

            MediaFormat.createVideoFormat(mimeType, b.b, b.c).apply {
                // The surface color format means the encoder takes frames through an input surface
                // rather than through byte buffers.
                setInteger(
                    android.media.MediaFormat.KEY_COLOR_FORMAT,
                    android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
                )
                setInteger(android.media.MediaFormat.KEY_BIT_RATE, mBitRate)
                setFloat(android.media.MediaFormat.KEY_FRAME_RATE, b.d)
                // A key frame is requested every 6 seconds.
                setInteger(android.media.MediaFormat.KEY_I_FRAME_INTERVAL, 6)
            }
        }
        12 -> {
            (target as TaskQueue).executor().execute(
                io.sentry.cache.f_2(target, 3),
            )
            Unit
        }
        13 -> "Unexpected end of input: yet to parse " + (target as InputReader).remaining()
        14 -> androidx.compose.foundation.v.t(
            StringBuilder("Unexpected end of input: yet to parse '"),
            (target as FriendsScreenLambdas).input,
            '\'',
        )

        15 -> (target as Query).result()
        // Allocates an all-null slot array whose length matches the descriptor count, so an empty
        // descriptor array gives an empty slot array.
        16 -> arrayOfNulls<ElementSlot>(size = (target as Array<ElementDescriptor>).size)
        17 -> with(target as WorkController) {
            // This database call runs before the schedulers are invoked.
            workDatabase.n(
                androidx.fragment.app.d_2(workDatabase, "availability_check_periodic", this, 15),
            )
            ScheduleHelper.schedule(
                configuration,
                workDatabase,
                schedulers,
            )
            Unit
        }

        18 -> with(target as LazyOpenHelper) {
            val mContext = context
            val mDatabaseName = name

            // The no-backup directory is used only when a name exists and the flag is set; a null
            // name is passed to the helper unchanged.
            if (mDatabaseName != null && useNoBackupDirectory) {
                val filesDir = mContext.noBackupFilesDir
                val databasePath = File(filesDir, mDatabaseName).absolutePath
                DatabaseOpenHelper(mContext, databasePath, DatabaseReference(), callback, recoveryFlag)
            } else {
                DatabaseOpenHelper(mContext, name, DatabaseReference(), callback, recoveryFlag)
            }
        }.apply {
            // The write-ahead logging setting is applied to whichever helper was built.
            setWriteAheadLoggingEnabled((target as LazyOpenHelper).writeAheadLoggingEnabled)
        }

        19 -> target as List<*>
        else -> try {
            (target as () -> Any?).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            // A peer-verification failure from the wrapped function yields an empty list; other
            // exceptions still propagate, and a non-list result still throws.
            emptyList<Any?>()
        }
    }

    /**
     * Wraps a bare function under kind 20 so invoke reaches the else branch.
     */
    constructor(thunk: () -> Any?) : this(thunk, 20)
}
