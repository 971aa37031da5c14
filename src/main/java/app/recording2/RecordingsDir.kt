package app.recording2

import android.content.Context
import java.io.File

/** Base directory of the recordings (app-specific external storage, else internal), created if absent. */
fun Context.requireRecordingsDir(): File =
    File(getExternalFilesDir(null) ?: filesDir, "recordings").apply { mkdirs() }
