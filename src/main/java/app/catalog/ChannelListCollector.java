/*
 * Collects values from one of two flows into a ChannelsViewModel. Kind 0 receives a list of
 * schedule pairs, sorts them by the start timestamp of each pair's EpgEntry and passes the sorted
 * copy to scheduleEntries. Any other kind receives the set of hidden channel ids and rebuilds the
 * shown channel list from the view model's favorites, ordered by applyChannelOrder for the
 * selected category.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChannelListCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ChannelsViewModel viewModel;
    public final int kind;

    public ChannelListCollector(ChannelsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                List entries = (List) value;
                kotlinx.coroutines.flow.MutableStateFlow flow = viewModel.scheduleEntries;
                // sortedWith returns a new list and leaves the emitted one unchanged; the sort is
                // stable, so entries with equal start times keep their incoming order.
                List sorted = kotlin.collections.CollectionsKt.sortedWith(entries, new ItemOrderComparator(0));
                flow.getClass();
                flow.j(null, sorted);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Re-filters the shown channels whenever the hidden set changes.
                Set hiddenIds = (Set) value;
                ChannelsViewModel viewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
                boolean isSuccess = ((CatalogState) uiState.getValue()) instanceof ChannelsSuccess;
                // Only a screen already showing channels is rebuilt; while uiState is any other
                // state, or favorites is empty, the emission changes nothing.
                if (isSuccess && !viewModel.favorites.isEmpty()) {
                    app.model.LiveCategory selectedCategory = (app.model.LiveCategory) viewModel.selectedCategory.getValue();
                    // With no category selected, null is passed on to applyChannelOrder as the
                    // category id.
                    String categoryId = selectedCategory != null ? selectedCategory.categoryId : null;
                    Iterable ordered = ChannelsViewModel.applyChannelOrder(viewModel, viewModel.favorites, categoryId);
                    ArrayList filteredAll = new ArrayList();
                    for (Object element : ordered) {
                        if (!hiddenIds.contains(((app.model.ChannelItem) element).id)) {
                            filteredAll.add(element);
                        }
                    }
                    // Example: three ordered channels whose three ids are all hidden leave
                    // filteredAll empty, so a LoadEmpty with a message and a hint replaces the
                    // list instead of an empty success.
                    Object nextState = filteredAll.isEmpty()
                            ? new LoadEmpty("Todos los canales de esta categoría están ocultos.", "Puedes mostrarlos desde Ajustes → Canales ocultos.")
                            : new ChannelsSuccess(filteredAll);
                    uiState.getClass();
                    uiState.j(null, nextState);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
