package app.remote

import m.ComposeStateHelpers

// Client, JSON and timeout configuration lambdas selected by [kind].
class NetworkConfigBlock(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 1 and 25 chain as 1 to 2/3 to 5 and 25 to 26/27 to 28; kind 20 chains to 22; else
     * hands off to ClientSetupBlock kinds 0, 1 and 2.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        // Kind 0 ignores o and returns a new EventCache rather than Unit.
        0 -> EventCache()
        1 -> {
            (o as b9.f_2).let {
                it.a(j9.h_2.d) { body -> NetworkConfigBlock(2).invoke(body) }
                it.a(h9.v0_2.b) { body -> NetworkConfigBlock(3).invoke(body) }
            }
            Unit
        }
        2 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(NetworkConfigBlock(5)))
            Unit
        }
        3 -> {
            (o as h9.t0_2).let {
                // Kinds 3, 7, 9, 11, 13, 15, 17 and 19 all repeat this pair, 15000 then 20000 for
                // c; kind 24 differs only with 45000 for c.
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        4 -> {
            (o as ue.i_2).b = true
            Unit
        }
        5 -> {
            (o as ue.i_2).b = true
            Unit
        }
        6 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        7 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        8 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        9 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        10 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        11 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        12 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        13 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        14 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        15 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        16 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        17 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        18 -> {
            (o as ue.i_2).let { it.b = true; it.a = false }
            Unit
        }
        19 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(20000L)
            }
            Unit
        }
        20 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(NetworkConfigBlock(22)))
            Unit
        }
        21 -> {
            (o as h9.t0_2).let {
                // Kind 21 passes 30000 to b, c and d directly instead of through
                // checkAndSetTimeout.
                it.b(30000L)
                it.c(30000L)
                it.d(30000L)
            }
            Unit
        }
        22 -> {
            (o as ue.i_2).let {
                it.b = true
                it.c = true
                it.d = true
            }
            Unit
        }
        23 -> {
            (o as ue.i_2).let {
                it.b = true
                it.c = true
            }
            Unit
        }
        24 -> {
            (o as h9.t0_2).let {
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 15000L)
                it.c(45000L)
            }
            Unit
        }
        25 -> {
            (o as b9.f_2).let {
                it.a(j9.h_2.d) { body -> NetworkConfigBlock(26).invoke(body) }
                it.a(h9.v0_2.b) { body -> NetworkConfigBlock(27).invoke(body) }
            }
            Unit
        }
        26 -> {
            y9.b_2.a(o as j9.b_2, a5.e_2.a(NetworkConfigBlock(28)))
            Unit
        }
        27 -> {
            (o as h9.t0_2).let {
                // Kind 27 starts at 10000, below the 15000 of the other checkAndSetTimeout calls
                // here, with 15000 for c and d.
                ComposeStateHelpers.checkAndSetTimeout(it, "\$this\$install", 10000L)
                it.c(15000L)
                it.d(15000L)
            }
            Unit
        }
        28 -> {
            (o as ue.i_2).let { it.b = true; it.c = true }
            Unit
        }
        else -> {
            (o as b9.f_2).let {
                // Only this branch installs a third block, keyed by h9.c1_2.b.
                it.a(j9.h_2.d) { body -> ClientSetupBlock(0).invoke(body) }
                it.a(h9.v0_2.b) { body -> ClientSetupBlock(1).invoke(body) }
                it.a(h9.c1_2.b) { body -> ClientSetupBlock(2).invoke(body) }
            }
            Unit
        }
    }
}
