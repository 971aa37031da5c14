package app.storage

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.FileProvider
import app.remote.UpdateService
import java.io.File
import java.net.URL

class UpdateInstaller(
    val context: Context,
    val updateService: UpdateService,
) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_update", Context.MODE_PRIVATE)

    /**
     * Downloads the update's APK into the cache folder, which file_paths shares through the
     * FileProvider. Progress runs from 0 to 1, or is -1 while the size is unknown.
     */
    fun downloadApk(update: AppUpdate, onProgress: (Float) -> Unit): File {
        val apk = File(context.cacheDir, "update-${update.versionCode}.apk")
        val connection = URL(update.url).openConnection()
        val total = connection.contentLengthLong
        connection.getInputStream().use { input ->
            apk.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    onProgress(if (total > 0) done.toFloat() / total else -1f)
                }
            }
        }
        return apk
    }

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
