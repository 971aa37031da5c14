package app.recording

import android.util.Log
import app.recording2.Recording
import kotlin.jvm.internal.Ref

/** Callback del recorder: registra los mensajes de progreso o guarda el valor recibido en [ref]. */
class RecorderCallback(
    private val ref: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 requires a String message and ref already holding a Recording; other kinds only
        // store the value.
        when (kind) {
            0 -> {
                val msg = p1 as String
                Log.i("MobileRecording", "  [${(ref.element as Recording).channelName}] $msg")
            }
            else -> {
                ref.element = p1
            }
        }
        return Unit
    }
}
