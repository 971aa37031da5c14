/*
 * Runs one of several actions chosen by index behind a single a_2, casting payload to the type
 * each branch expects; unknown indexes return null.
 */
package app.recording

import ab.a_2
import app.download.OfflineDownloadManager
import com.dortedor.lovercast.android.downloads.RadioVisionDownloadService
import com.dortedor.lovercast.android.recording.RecordingAlarmReceiver
import com.dortedor.lovercast.android.recording.RecordingBootReceiver
import app.recording2.RecordingManager
import org.koin.core.component.get
import app.ui.settings.DispatchFunction

class SwitchThunk(val payload: Any?, val index: Int) : a_2<Any?> {
    /**
     * A payload of the wrong type for its index throws ClassCastException.
     */
    override fun invoke(): Any? = when (index) {
        0 -> (payload as RecordingAlarmReceiver).get<RecordingManager>()
        1 -> (payload as RecordingBootReceiver).get<RecordingManager>()
        // Keeps map keys whose g() is false and that are absent from bd.g_2.c, then returns f() of
        // each.
        2 -> ((payload as cd.c_2).r.n as LinkedHashMap<*, *>).keys.filter {
            !(it as oc.b_2).g() && it !in bd.g_2.c
        }.map { (it as oc.b_2).f() }
        3 -> {
            val holder = payload as cd_holder
            holder
        }
        else -> null
    }
}
