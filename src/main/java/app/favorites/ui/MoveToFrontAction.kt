/*
 * Moves one item to the front of a stored list of ids, choosing the list by kind. Kind 0 reorders
 * the list read from observeSettings and saves it with setHiddenItems, and any other kind reorders
 * observeAccount and saves with setFavorites.
 */
package app.favorites.ui

import app.catalog.WatchProgressViewModel

/** Moves the movie (kind 0) or series with the given id to the front of the stored order. */
class MoveToFrontAction(
    val holder: WatchProgressViewModel,
    val kind: Int,
) : (String) -> Unit {

    override fun invoke(itemId: String) {
        when (kind) {
            0 -> {
                val repository = holder.repository
                val current = repository.observeSettings().flow.value.toMutableList()
                val index = current.indexOfFirst { it.id == itemId }
                // Saves only when the item exists and is not already first. An index of -1
                // (absent) or 0 writes nothing. For example, [a,b,c] with c gives index 2, and the
                // saved order is [c,a,b].
                if (index > 0) {
                    current.add(0, current.removeAt(index))
                    repository.setHiddenItems(current.map { it.id })
                }
            }
            else -> {
                val repository = holder.repository
                val current = repository.observeAccount().flow.value.toMutableList()
                val index = current.indexOfFirst { it.id == itemId }
                if (index > 0) {
                    current.add(0, current.removeAt(index))
                    repository.setFavorites(current.map { it.id })
                }
            }
        }
    }
}
