/*
 * Holds two captured values and a branch id. Calling it either emits one screen fragment
 * (confirmation texts, dialog buttons, a rating label or a top app bar) or, for id 9, compares its
 * two arguments with the captured values. The three-argument constructor swaps its values, so
 * branches built that way read the first argument from s2 and the second from s1. Click handlers
 * are created inside remember, so they survive recomposition and are rebuilt only when their keys
 * change.
 */
package ui.catalog

import androidx.compose.animation.core.b_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R
import java.util.Locale
import app.catalog.BrowseViewModel2
import app.catalog.ChannelsViewModel
import app.catalog.WatchProgressViewModel
import app.favorites.ui.FavoritesConstants
import app.lambdas.StateAction
import app.model.ChannelRef
import app.model.CustomList
import app.model.EpgEntry
import app.ui.common.RatingComponents
import app.ui.common.RatingComposableLambdas
import app.ui.player.MiniPlayerLambdas
import app.ui.player.PlayerAction
import app.ui.player.PlayerScreenLambdas
import friends.screens.FriendsComposableSingletons

/** Composable contents, click handlers and one equality check for several screens, selected by [id]. */
internal class ScreenLambda private constructor(
    private val id: Int,
    private val s1: Any?,
    private val s2: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Unlike the three-argument constructor, this one keeps the given order: firstState becomes s1
     * and secondState becomes s2, which is what branch 2 reads.
     */
    constructor(firstState: MutableState<*>, secondState: MutableState<*>) : this(
        id = 2,
        s1 = firstState,
        s2 = secondState,
    )

    /** Note the order: [param1] is kept as the second value, [param2] as the first. */
    constructor(
        param1: Any?,
        param2: Any?,
        id: Int,
    ) : this(
        id = id,
        s1 = param2,
        s2 = param1,
    )

    /**
     * Only branch 9 uses p1 and p2 and returns a Boolean. Every other branch ignores the
     * arguments, emits UI and falls through to return Unit.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            // The tab label is lowercased with Locale.ROOT, so the inserted word does not depend
            // on the device locale.
            0 -> {
                val tab = s1 as MutableState<ListTab>
                val list = s2 as CustomList
                Text(
                    text = stringResource(
                        R.string.clist_clear_confirm,
                        stringResource(tab.value.labelRes).lowercase(Locale.ROOT),
                        list.name,
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The handler is keyed on the view model only, so a different state object passed on a
            // later recomposition does not replace the handler that was remembered first.
            1 -> {
                val m = s2 as BrowseViewModel2
                val state = s1 as MutableState<*>
                TextButton(
                    onClick = remember(m) { b_2(m, state, 11) as () -> Unit },
                    content = HistoryLambdas.buttonLabel,
                )
            }
            // remember has no keys here, so the handler is built once and reuses the two states
            // from the first composition.
            2 -> {
                val first = s1 as MutableState<*>
                val second = s2 as MutableState<*>
                TextButton(
                    onClick = remember { StateAction(6, first, second) as () -> Unit },
                    content = RatingComposableLambdas.buttonLabel,
                )
            }
            // Because of the swapped constructor, ScreenLambda(a, b, 3) has s1 = b and s2 = a, so
            // this calls RatingLabel(a, b, 0f).
            3 -> RatingComponents.RatingLabel(s2 as String, s1 as String, 0f)
            4 -> {
                val m = s2 as WatchProgressViewModel
                val state = s1 as MutableState<*>
                TextButton(
                    onClick = remember(m) { b_2(m, state, 19) as () -> Unit },
                    content = FavoritesConstants.buttonLabel,
                )
            }
            // Formats the alert-cancel message with the programme title first and the channel name
            // second.
            5 -> {
                val entry = s2 as EpgEntry
                val ch = s1 as ChannelRef
                Text(stringResource(R.string.alerts_cancel_body, entry.title, ch.name))
            }
            // Keyed on both the confirm callback and the picker state, so a change to either
            // rebuilds the handler.
            6 -> {
                val ts = s1 as TimePickerState
                val onConfirm = s2 as Function1<*, *>
                TextButton(
                    onClick = remember(onConfirm, ts) { b_2(onConfirm, ts, 23) as () -> Unit },
                    content = MiniPlayerLambdas.buttonLabel,
                )
            }
            // Like branch 1, the handler is rebuilt only when the view model changes, not when the
            // selected-playlist state object does.
            7 -> {
                val m = s2 as ChannelsViewModel
                val selectedPlaylistId = s1 as MutableState<*>
                TextButton(
                    onClick = remember(m) { PlayerAction(selectedPlaylistId, m, 1) as () -> Unit },
                    content = PlayerScreenLambdas.buttonLabel,
                )
            }
            // The title text comes from s2 and the back callback from s1. The bar takes its
            // container and title colors from the current theme.
            8 -> {
                val title = s2 as String
                val onBack = s1 as () -> Unit
                val background = MaterialTheme.colorScheme.background
                val onBackground = MaterialTheme.colorScheme.onBackground
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = background,
                        navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                        titleContentColor = onBackground,
                    ),
                )
            }
            // With the three-argument constructor, ScreenLambda(x, y, 9) returns true for (x, y)
            // and false for (y, x) unless x equals y, so argument order matters.
            9 -> return p1 == s2 && p2 == s1
            else -> {
                // Covers every id not listed above. The Close icon calls s2 (the constructor's
                // first argument) and the Add icon calls s1.
                val ok = s2 as () -> Unit
                val onAction = s1 as () -> Unit
                val background = MaterialTheme.colorScheme.background
                val onBackground = MaterialTheme.colorScheme.onBackground
                TopAppBar(
                    title = FriendsComposableSingletons.title,
                    navigationIcon = {
                        IconButton(onClick = ok) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = onAction) {
                            Icon(imageVector = Icons.Default.Add, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = background,
                        navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                        titleContentColor = onBackground,
                        actionIconContentColor = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            }
        }
        // Every branch except 9 reaches this return.
        return Unit
    }
}
