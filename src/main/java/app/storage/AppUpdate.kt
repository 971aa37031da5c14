/*
 * Holds one release's version code, name, download URL and notes, with version mirroring
 * versionName.
 */
package app.storage

data class AppUpdate(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val notes: String,
) {
    val version: String get() = versionName
}
