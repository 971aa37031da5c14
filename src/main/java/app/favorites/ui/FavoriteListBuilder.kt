/*
 * Supplies LazyColumn content as a function over LazyListScope, adding one row per profile with
 * the profile string as item key. The two public constructors each fix the branch value together
 * with the label type: a String gives plain list rows, and a map gives detail rows. The primary
 * constructor is private, so the casts in invoke match what was passed in.
 */
package app.favorites.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.catalog.ListItemConfig

// Builds the LazyColumn content; branch 0 takes a single label, branch 1 a map of labels.
class FavoriteListBuilder private constructor(
    private val branch: Int,
    private val profiles: List<String>,
    private val config: ListItemConfig,
    private val label: Any,
    private val selecting: Boolean,
    private val onClick: (String) -> Unit,
    private val enabled: Boolean,
    private val onLongClick: (String) -> Unit,
    private val onSelect: (String) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Pairs branch 0 with a String label, which is the type the cast in invoke expects for that
     * branch.
     */
    constructor(
        profiles: List<String>,
        config: ListItemConfig,
        label: String,
        selecting: Boolean,
        onClick: (String) -> Unit,
        enabled: Boolean,
        onLongClick: (String) -> Unit,
        onSelect: (String) -> Unit,
    ) : this(0, profiles, config, label, selecting, onClick, enabled, onLongClick, onSelect)

    /**
     * Pairs branch 1 with a map of labels; invoke treats every branch other than 0 the same way.
     */
    constructor(
        profiles: List<String>,
        config: ListItemConfig,
        selecting: Boolean,
        onClick: (String) -> Unit,
        enabled: Boolean,
        labels: Map<String, String>,
        onLongClick: (String) -> Unit,
        onSelect: (String) -> Unit,
    ) : this(1, profiles, config, labels, selecting, onClick, enabled, onLongClick, onSelect)

    override fun invoke(scope: LazyListScope) {
        when (branch) {
            0 -> {
                val label = label as String
                // Profile strings serve as lazy keys, so the same profile appearing twice in the
                // list would give duplicate keys.
                scope.items(profiles, key = { it }) { profile ->
                    FavoriteListRow(profile, config, label, selecting, onClick, enabled, onLongClick, onSelect)
                }
            }
            else -> {
                // Only the Map type is checked here; the entry types are not verified at runtime.
                @Suppress("UNCHECKED_CAST")
                val labels = label as Map<String, String>
                scope.items(profiles, key = { it }) { profile ->
                    FavoriteDetailsRow(profile, config, selecting, onClick, enabled, labels, onLongClick, onSelect)
                }
            }
        }
    }
}
