package stubs

import kotlinx.serialization.json.*

/*
 * Stand-in for the app-update host under /update: manifest.json is the manifest of data/update.json
 * with each entry given the URL of its file here, and GET /{apk} serves that file: a few bytes made
 * on request that name its version (no real APK).
 */
class UpdateStub(private val manifest: JsonObject) {
    fun handle(c: Call) {
        val entries = manifest.mapValues { it.value.jsonObject }
        if (c.path == "/manifest.json") {
            return c.json(200, js(entries.mapValues { (_, e) -> e.merge(mapOf("url" to "${c.base}/${e.s("apk")}")) }))
        }
        val entry = entries.values.firstOrNull { "/${it.s("apk")}" == c.path } ?: throw Reject(404, obj("error" to "not found"))
        c.send(200, "${entry.s("apk")} ${entry.s("versionName")} (${entry.s("versionCode")})\n".toByteArray(), "application/vnd.android.package-archive")
    }
}
