package app.remote

import m.ComposeStateHelpers

// Configuration lambdas selected by [kind]; kinds 16 and up convert map entries and keys.
class ClientSetupBlock(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 4, 8 and 12 each install two blocks chaining to 5/6, 9/10 and 13/14, and 5, 9 and 13
     * chain on to 7, 11 and 15.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(ClientSetupBlock(3)))
            Unit
        }
        1 -> {
            (o as h9.t0_2).let { it.b(15000L); it.c(15000L); it.d(15000L) }
            Unit
        }
        2 -> {
            (o as h9.z0_2).a = "IPTVSmartersPro"
            Unit
        }
        3 -> {
            (o as ue.i_2).let { it.b = true; it.c = true }
            Unit
        }
        4 -> {
            (o as b9.f_2).let {
                it.a(j9.h_2.d) { body -> ClientSetupBlock(5).invoke(body) }
                it.a(h9.v0_2.b) { body -> ClientSetupBlock(6).invoke(body) }
            }
            Unit
        }
        5 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(ClientSetupBlock(7)))
            Unit
        }
        6 -> {
            (o as h9.t0_2).let {
                // Kinds 6, 10 and 14 are identical, 30000 then 60000 for c and d; change them
                // together to keep these setups in step.
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 30000L)
                it.c(60000L)
                it.d(60000L)
            }
            Unit
        }
        7 -> {
            (o as ue.i_2).let {
                it.b = true
                it.c = true
                it.d = true
            }
            Unit
        }
        8 -> {
            (o as b9.f_2).let {
                it.a(j9.h_2.d) { body -> ClientSetupBlock(9).invoke(body) }
                it.a(h9.v0_2.b) { body -> ClientSetupBlock(10).invoke(body) }
            }
            Unit
        }
        9 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(ClientSetupBlock(11)))
            Unit
        }
        10 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 30000L)
                it.c(60000L)
                it.d(60000L)
            }
            Unit
        }
        11 -> {
            (o as ue.i_2).let {
                it.b = true
                it.c = true
                it.d = true
            }
            Unit
        }
        12 -> {
            (o as b9.f_2).let {
                it.a(j9.h_2.d) { body -> ClientSetupBlock(13).invoke(body) }
                it.a(h9.v0_2.b) { body -> ClientSetupBlock(14).invoke(body) }
            }
            Unit
        }
        13 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(ClientSetupBlock(15)))
            Unit
        }
        14 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 30000L)
                it.c(60000L)
                it.d(60000L)
            }
            Unit
        }
        15 -> {
            (o as ue.i_2).let {
                it.b = true
                it.c = true
                it.d = true
            }
            Unit
        }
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
