package storage

import android.content.Context
import android.content.SharedPreferences

/** Preferences where FenraVia keeps the learned logo mask of each channel. */
class PrefsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("fenravia_masks", Context.MODE_PRIVATE)
}
