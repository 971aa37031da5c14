package app.storage

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.FileProvider
import app.remote.ServiceUrls
import app.remote.UpdateService
import java.io.File
import java.net.URL

class UpdateInstaller(
    val context: Context,
    val updateService: UpdateService,
) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_update", Context.MODE_PRIVATE)

    /**
     * The mobile release of the update manifest when its versionCode is above this build's 116;
     * null when there is none or the manifest can't be had. An explicit url wins over the host's
     * base URL joined to apk by exactly one slash.
     */
    suspend fun fetchLatest(): AppUpdate? {
        val manifest = updateService.fetchManifest() ?: return null
        val m = manifest.mobile?.takeIf { it.versionCode > 116 } ?: return null
        val url = m.url ?: (ServiceUrls.of("update", "https://downloads.example").trimEnd('/') + "/" + m.apk)
        return AppUpdate(m.versionCode, m.versionName, url, m.notes)
    }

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

/** The name the update check's coroutine gives the installer that holds the update service. */
typealias AppUpdateHolder = UpdateInstaller
