/*
 * Serializes and restores a three-field hints object whose fields are all nullable and all marked
 * true in the descriptor. Each field is written only under the guard shown, with te.n1_2.a for the
 * two strings and te.n0_2.a for videoSize. Decoding reads indexes until -1 and passes a bitmask of
 * the fields seen to the constructor.
 */
package app.remote

object TorrentioBehaviorHintsSerializer : te.b0_2 {
    private val descriptor: re.g_2 = te.b1_2("com.dortedor.lovercast.data.remote.TorrentioBehaviorHints", TorrentioBehaviorHintsSerializer, 3).apply {
        k("bingeGroup", true)
        k("filename", true)
        k("videoSize", true)
    }

    override fun a(): re.g_2 = descriptor

    override fun b(encoder: se.d_2, o: Any?) {
        val value = o as TorrentioBehaviorHints
        val struct = encoder.a(descriptor)
        val videoSize = value.videoSize
        val filename = value.filename
        val bingeGroup = value.bingeGroup
        // Optional fields are written only when non-null or when defaults are forced.
        if (struct.B(descriptor) || bingeGroup != null) {
            struct.k(descriptor, 0, te.n1_2.a, bingeGroup)
        }
        if (struct.B(descriptor) || filename != null) {
            struct.k(descriptor, 1, te.n1_2.a, filename)
        }
        if (struct.B(descriptor) || videoSize != null) {
            struct.k(descriptor, 2, te.n0_2.a, videoSize)
        }
        struct.c(descriptor)
    }

    override fun d(decoder: se.c_2): Any {
        val struct = decoder.a(descriptor)
        // Bits 1, 2 and 4 mark bingeGroup, filename and videoSize. If only filename arrives, seen
        // is 2 and the other two stay null.
        var seen = 0
        var bingeGroup: String? = null
        var filename: String? = null
        var videoSize: Long? = null
        var loop = true
        while (loop) {
            val index = struct.x(descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    // The current value goes into s along with the index and element entry, and
                    // the result is cast back to the nullable type.
                    bingeGroup = struct.s(descriptor, 0, te.n1_2.a, bingeGroup) as String?
                    seen = seen or 1
                }
                1 -> {
                    filename = struct.s(descriptor, 1, te.n1_2.a, filename) as String?
                    seen = seen or 2
                }
                2 -> {
                    videoSize = struct.s(descriptor, 2, te.n0_2.a, videoSize) as Long?
                    seen = seen or 4
                }
                else -> throw pe.l_2(index)
            }
        }
        struct.c(descriptor)
        return TorrentioBehaviorHints(seen, bingeGroup, filename, videoSize)
    }

    override fun e(): Array<pe.a_2> {
        // Every entry passes through gb.h0.P, matching the three nullable fields.
        return arrayOf<pe.a_2>(gb.h0.P(te.n1_2.a), gb.h0.P(te.n1_2.a), gb.h0.P(te.n0_2.a))
    }
}
