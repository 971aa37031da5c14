/*
 * Packs many unrelated two-argument callbacks into one Function2 class and picks the body from
 * caseId on every invoke call. Cases 0 to 15 cast their arguments and do small work: saving a text
 * field value, reading keys or ids, joining strings, reordering a keyed context, resolving
 * serializers, building empty animation transitions and reading characters. From case 16 on, p1 is
 * a Koin Scope and each case builds or fetches an app object through it, so the types it asks for
 * must already be registered there. No argument is checked against caseId, so wrong types end in a
 * ClassCastException.
 */
package androidx.compose.ui.text.input

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.saveable.SaverScope
import app.auth2.AuthRepository
import app.auth2.SessionExpiryNotifier
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.media.cache.MediaCacheProvider
import ui.catalog.ListEntry
import app.ui.player.g1_2
import app.model.Channel2
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.KoinApplicationExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pa.b_2
import pa.f_2
import pa.h_2
import pa.i_2
import remote.AuthService
import app.remote.RealtimeSubscriber
import remote.RemoteClient
import remote.RemotePreferences
import app.sync.CatalogSettingsStore
import sync.CatalogSettingsSync
import app.sync.CategoryVisibilityPrefs
import app.sync.ContentSync
import app.sync.FavoriteChannelStore
import app.sync.ProfileContextWrapper
import app.sync.RemoteWatchProgressRepository
import sync.SyncedFavoriteChannelRepository
import app.sync.SyncedHiddenCategoriesRepository
import app.sync.WatchProgressStore
import text.TextMatch
import util.SwitchLambda

/**
 * Two-argument function whose behaviour is selected by [caseId].
 */
class a_2(
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each case casts only the arguments it reads and ignores the other one, and every caseId not
     * listed, negative values included, falls to the else branch.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (caseId) {
            0 ->
                TextFieldValue.a(
                    p1 as SaverScope,
                    p2 as TextFieldValue,
                )
            1 -> (p2 as ListEntry).key
            2 -> (p2 as Channel2).id
            // Returns Unit whatever the arguments are.
            3 -> Unit
            4 -> {
                val acc = p1 as String
                val item = p2 as f_2
                // Works as a fold step that joins items with a comma: starting from "" with items
                // A then B gives "A" and then "A, B".
                if (acc.length == 0) item.toString() else "$acc, $item"
            }
            5 -> {
                val context = p1 as h_2
                val entry = p2 as f_2

                // Starts as entry, so when recon is the i_2.j object (checked by identity) the
                // result is entry alone.
                var current: h_2 = entry
                val recon: h_2 = context.minusKey(entry.key)

                // Rebuild the context so that the interceptor element ends up outermost.
                if (recon !== i_2.j) {
                    val ckey = pa.d_2.j

                    // Any element stored under d_2.j is pulled out so it can be placed as the
                    // first argument of the outer b_2.
                    val maybeC = recon[ckey]

                    if (maybeC == null) {
                        current = b_2(entry, recon)
                    } else {
                        val rest = recon.minusKey(ckey)

                        // With nothing else left the result pairs that element with entry;
                        // otherwise entry is first wrapped with the remaining context.
                        if (rest === i_2.j) {
                            current = b_2(maybeC, current)
                        } else {
                            current = b_2(maybeC, b_2(entry, rest))
                        }
                    }
                }
                current
            }
            6 -> {
                val desc = p1 as gb.d_2<*>
                val argumentList = p2 as List<*>
                // The !! throws a NullPointerException when V returns null; cases 6 and 7 differ
                // only in the second g1_2 argument and in how the result is returned.
                val type = d3.a_2.V(we.e_2.a, argumentList, true)!!
                val resolved = d3.a_2.D(desc, type, g1_2(argumentList, 1))
                resolved
            }
            7 -> {
                val desc = p1 as gb.d_2<*>
                val argumentList = p2 as List<*>
                val type = d3.a_2.V(we.e_2.a, argumentList, true)!!
                val serializer = d3.a_2.D(desc, type, g1_2(argumentList, 2))
                // Yields null when D found nothing, otherwise passes the result through gb.h0.P.
                serializer?.let { gb.h0.P(it) }
            }
            8 -> KoinApplicationExtKt.b(p1 as Scope, p2 as ParametersHolder)
            9 -> {
                val enter = EnterTransition.None
                val exit = ExitTransition.None

                // Cases 9 and 10 both pair no-op enter and exit transitions, so content is swapped
                // with no animation.
                enter togetherWith exit
            }
            10 -> {
                val enter = EnterTransition.None
                val exit = ExitTransition.None

                enter togetherWith exit
            }
            11 ->
                (p1 as CharSequence)[p2 as Int]
            12 ->
                (p1 as TextMatch).text[p2 as Int]
            // Only casts p1; p2 is not read.
            13 ->
                p1 as Boolean
            14 -> {
                val context = p1 as h_2
                val e2 = p2 as f_2
                context.plus(e2)
            }
            15 -> {
                val context = p1 as h_2
                val e2 = p2 as f_2
                context.plus(e2)
            }
            16 -> {
                // Koin's get throws when a requested type has no definition, so all four
                // dependencies must be registered in this scope before this runs.
                val scope = p1 as Scope
                RemoteClient(
                    scope.get<SessionStore>(),
                    scope.get<AuthService>(),
                    scope.get<SessionExpiryNotifier>(),
                    scope.get<TokenRefresher>(),
                    org.koin.core.scope.a_2(scope, 1),
                )
            }
            17 -> {
                val scope = p1 as Scope
                ContentSync(scope.get<RemoteClient>(), scope.get<SessionStore>())
            }
            18 -> {
                val scope = p1 as Scope
                RealtimeSubscriber(scope.get<SessionStore>(), scope.get<TokenRefresher>(), SwitchLambda(8))
            }
            19 -> {
                val scope = p1 as Scope
                RemotePreferences(scope.get<SessionStore>(), scope.get<TokenRefresher>())
            }
            20 -> {
                val scope = p1 as Scope
                AuthRepository(scope.get<AuthService>(), scope.get<SessionStore>())
            }
            21 -> {
                val scope = p1 as Scope
                SyncedFavoriteChannelRepository(
                    scope.get<FavoriteChannelStore>(),
                    scope.get<RemoteClient>(),
                    scope.get<SessionStore>(),
                )
            }
            22 -> {
                val scope = p1 as Scope
                RemoteWatchProgressRepository(
                    scope.get<WatchProgressStore>(),
                    scope.get<RemoteClient>(),
                    scope.get<SessionStore>(),
                )
            }
            23 -> {
                val scope = p1 as Scope
                SyncedHiddenCategoriesRepository(
                    scope.get<CategoryVisibilityPrefs>(),
                    scope.get<RemoteClient>(),
                    scope.get<SessionStore>(),
                )
            }
            // Cases 24, 25 and 27 construct nothing and return what the scope already resolves for
            // that type.
            24 -> (p1 as Scope).get<SyncedFavoriteChannelRepository>()
            25 -> (p1 as Scope).get<RemoteWatchProgressRepository>()
            // androidContext() throws unless an Android context was registered with Koin.
            26 -> MediaCacheProvider((p1 as Scope).androidContext())
            27 -> (p1 as Scope).get<SyncedHiddenCategoriesRepository>()
            28 -> CatalogSettingsStore((p1 as Scope).get<ProfileContextWrapper>())
            else -> {
                // Reached for caseId 29 and any other value outside 0 to 28.
                val scope = p1 as Scope
                CatalogSettingsSync(
                    scope.get<CatalogSettingsStore>(),
                    scope.get<RemoteClient>(),
                    scope.get<SessionStore>(),
                )
            }
        }
}
