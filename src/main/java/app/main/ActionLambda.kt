package app.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.nav.IndexedRoute

/**
 * The settings hub's rows: kind 14 leaves the hub, 15 to 21 open its pages in the hub's order
 * (account, profiles, notifications, saved, hidden channels, about, logout) as IndexedRoute(kind - 14).
 */
class ActionLambda(private val items: SnapshotStateList<Any>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 14) items.removeLastOrNull() else addIfNotLast(items, IndexedRoute(kind - 14))
    }
}
