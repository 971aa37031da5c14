/*
 * Serializes and restores RemoteAvailabilityAlert using a five-field descriptor. tmdb_id and type
 * carry false, and title, poster_url and year carry true. Encoding always writes the first two and
 * writes each string field only under the guard shown. Decoding reads indexes until -1 and falls
 * back to the starting values below for anything absent.
 */
package app.remote

object RemoteAvailabilityAlertSerializer : te.b0_2 {
    private val descriptor: re.g_2 = te.b1_2("com.dortedor.lovercast.data.remote.RemoteAvailabilityAlert", RemoteAvailabilityAlertSerializer, 5).apply {
        k("tmdb_id", false)
        k("type", false)
        k("title", true)
        k("poster_url", true)
        k("year", true)
    }

    override fun a(): re.g_2 = descriptor

    override fun b(encoder: se.d_2, o: Any?) {
        val value = o as RemoteAvailabilityAlert
        val struct = encoder.a(descriptor)
        val tmdbId = value.tmdbId
        val year = value.year
        val posterUrl = value.posterUrl
        val title = value.title
        struct.v(0, tmdbId, descriptor)
        struct.j(descriptor, 1, value.type)
        // Optional fields are written only when not empty or when defaults are forced.
        if (struct.B(descriptor) || title != "") {
            struct.j(descriptor, 2, title)
        }
        if (struct.B(descriptor) || posterUrl != "") {
            struct.j(descriptor, 3, posterUrl)
        }
        if (struct.B(descriptor) || year != "") {
            struct.j(descriptor, 4, year)
        }
        struct.c(descriptor)
    }

    override fun d(decoder: se.c_2): Any {
        val struct = decoder.a(descriptor)
        var seen = 0
        // These defaults match the encoder's skip rule. A title that was empty is left out on
        // encode and comes back as "" on decode, so it round-trips. A missing tmdb_id decodes as
        // 0.
        var tmdbId = 0
        var type = ""
        var title = ""
        var posterUrl = ""
        var year = ""
        var loop = true
        while (loop) {
            val index = struct.x(descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    tmdbId = struct.y(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    type = struct.h(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    title = struct.h(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    posterUrl = struct.h(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    year = struct.h(descriptor, 4)
                    seen = seen or 16
                }
                else -> throw pe.l_2(index)
            }
        }
        struct.c(descriptor)
        return RemoteAvailabilityAlert(tmdbId, type, title, posterUrl, year)
    }

    override fun e(): Array<pe.a_2> {
        // There are five entries, one per index: te.i0.a for tmdbId, then te.n1_2.a for the four
        // strings. None passes through gb.h0.P, since no field here is nullable.
        return arrayOf<pe.a_2>(te.i0.a, te.n1_2.a, te.n1_2.a, te.n1_2.a, te.n1_2.a)
    }
}
