/*
 * Kinds 0, 9 and 13 to 16 of app.ui.settings.SwitchedSupplier, moved out of it whole: they name
 * AccountStatusViewModel.load, ProgressReporter.isSyncing and the Friends, Profile, Rating and
 * Preferences HTTP setups, which the tree does not hold, and nothing creates a SwitchedSupplier of
 * these kinds (MainScreenContent creates kind 7). Not built: see README.
 */
package app.ui.settings

import app.catalog.AccountStatusViewModel
import app.remote.FriendsHttpSetup
import app.remote.FriendsRemote
import app.remote.PreferencesHttpSetup
import app.remote.ProfileHttpSetup
import app.remote.ProfileRemoteSource
import app.remote.RatingHttpSetup
import app.remote.RatingService
import app.remote.SupabasePreferencesRepository
import app.sync.ProgressReporter
import app.ui.reorder.DispatchingSuspendLambda
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import kotlinx.coroutines.launch

class SwitchedSupplierOtherKinds(val value: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            // Forces the account status to reload rather than reuse what is already loaded.
            0 -> {
                (value as AccountStatusViewModel).load(forceRefresh = true)
                Unit
            }
            9 -> {
                val reporter = value as ProgressReporter
                // Only start a sync when none is already running
                if (!reporter.isSyncing) {
                    reporter.scope.launch(block = DispatchingSuspendLambda(reporter, null, 25))
                }
                Unit
            }
            13 -> HttpClient(FriendsHttpSetup(value as FriendsRemote, 0) as HttpClientConfig<*>.() -> Unit)
            14 -> HttpClient(ProfileHttpSetup(value as ProfileRemoteSource, 0) as HttpClientConfig<*>.() -> Unit)
            15 -> HttpClient(RatingHttpSetup(value as RatingService, 0) as HttpClientConfig<*>.() -> Unit)
            16 -> HttpClient(PreferencesHttpSetup(value as SupabasePreferencesRepository, 0) as HttpClientConfig<*>.() -> Unit)
            else -> null
        }
    }
}
