/*
 * Registers the auth plugin under the key "auth", builds its config with fixed defaults, and turns
 * a client plus config into an AuthClient.
 */
package app.auth

import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.seconds

/**
 * Supabase authentication plugin.
 */
object AuthPlugin : SupabasePlugin<AuthConfig, AuthClient> {

    val LOG = SupabaseClient.createLogger("Supabase-Auth")

    override val key: String = "auth"

    override fun createConfig(init: AuthConfig.() -> Unit): AuthConfig {
        return AuthConfig().apply {
            timeout = 10.seconds
            autoLoadSession = true
            autoRefresh = true
            persistSession = true
            dispatcher = Dispatchers.Default
            debug = true
            // init() runs last, so any setting the caller assigns overrides these defaults.
            init()
        }
    }

    override fun create(
        supabaseClient: SupabaseClient,
        config: AuthConfig,
    ): AuthClient {
        return AuthClient(supabaseClient, config)
    }
}
