package app.remote

/*
 * Kinds 16 to 18 and the fallback of the merged ClientSetupBlock: Ktor's CaseInsensitiveMap entry and
 * key conversions (io.ktor.util Entry and CaseInsensitiveString, which Ktor keeps internal). The
 * ktor-utils jar holds them; this file stays out of the build.
 */
class ClientSetupBlockLibraryInternals(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        16 -> {
            val entry = o as Map.Entry<*, *>
            // Keeps the entry value and replaces the key with its field a; kind 17 instead builds
            // the key from a String through a.a_2.k.
            z9.i_2((entry.key as z9.d_2).a, entry.value)
        }
        17 -> {
            val entry = o as Map.Entry<*, *>
            z9.i_2(a.a_2.k(entry.key as String), entry.value)
        }
        // Any kind other than 0..18 falls to else and casts o to String, so other input throws
        // ClassCastException.
        18 -> (o as z9.d_2).a
        else -> a.a_2.k(o as String)
    }
}
