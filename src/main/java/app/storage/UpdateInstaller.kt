package app.storage

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.FileProvider
import app.remote.UpdateService
import java.io.File

class UpdateInstaller(
    private val context: Context,
    val updateService: UpdateService,
) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_update", Context.MODE_PRIVATE)

    fun installApk(apk: File) {
        // The authority must match a FileProvider declared as "<package>.fileprovider". Files
        // outside its configured paths make this throw.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            apk
        )
        // NEW_TASK is needed because context need not be an Activity. The read grant lets the
        // installer open the content URI.
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

}
