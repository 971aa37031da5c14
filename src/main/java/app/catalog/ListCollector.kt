/*
 * Routes each list that a flow emits into one of the view model's state holders, and kind picks
 * the holder. Kinds 0 and 6 write user lists to visibleLists. Kinds 2 and 7 write to storedLists,
 * and kind 4 and every other kind write to syncedLists, all built from entities. Kinds 1, 3 and 5
 * wrap the list in ItemsState for the primary, secondary and tertiary items. Each emission
 * replaces the previous value.
 */
package app.catalog

import app.model.UserList
import app.model.UserListEntity
import kotlinx.coroutines.flow.FlowCollector

/** Several collectors of [FavoritesListViewModel] share this class; [kind] selects which one runs. */
class ListCollector(
    val viewModel: FavoritesListViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            // Drops any list whose id is "__favorites__", so three lists including that one yield
            // two.
            0 -> viewModel.visibleLists.value =
                (value as List<UserList>).filter { it.id != "__favorites__" }

            1 -> viewModel.primaryItems.value = ItemsState(value as List<Nothing>)

            // Keeps only each entity's id and name, with count and order unchanged.
            2 -> viewModel.storedLists.value =
                (value as List<UserListEntity>).map { UserList(it.id, it.name) }

            3 -> viewModel.secondaryItems.value = ItemsState(value as List<Nothing>)

            4 -> viewModel.syncedLists.value =
                (value as List<UserListEntity>).map { UserList(it.id, it.name) }

            5 -> viewModel.tertiaryItems.value = ItemsState(value as List<Nothing>)

            6 -> viewModel.visibleLists.value =
                (value as List<UserList>).filter { it.id != "__favorites__" }

            7 -> viewModel.storedLists.value =
                (value as List<UserListEntity>).map { UserList(it.id, it.name) }

            else -> viewModel.syncedLists.value =
                (value as List<UserListEntity>).map { UserList(it.id, it.name) }
        }
    }
}
