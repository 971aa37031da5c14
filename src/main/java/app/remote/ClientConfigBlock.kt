package app.remote

import app.sync.ConfigBlock

// Kind 0 configures the HTTP client; any other kind installs the owner's JSON setup.
class ClientConfigBlock(val owner: UpdateService, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val config = o as b9.f_2
                // Each installed block builds a new ClientConfigBlock with kind 1, so the nested
                // call takes the else branch with the same owner.
                config.a(j9.h_2.d) { o1 -> ClientConfigBlock(owner, 1).invoke(o1) }
                config.a(h9.v0_2.b) { o1 -> ConfigBlock(12).invoke(o1) }
            }
            else -> y9.b_2.a(o as j9.b_2, owner.manifestFlow)
        }
        return Unit
    }
}
