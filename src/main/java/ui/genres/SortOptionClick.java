/*
 * Maps a variant number to one SortOrder. On click it sets that sort on the DiscoverViewModel and
 * then closes the menu by writing false to the shared open flag. The variant is fixed at
 * construction, so each menu entry gets its own instance.
 */
package ui.genres;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import app.catalog.DiscoverViewModel;
import app.catalog.SortOrder;
import kotlin.Unit;

/** Applies the sort order of its variant and closes the menu. */
public final class SortOptionClick implements Function0 {
    /**
     * Holds the MutableState that keeps the menu open. Writing false here closes the menu after
     * each choice.
     */
    public final MutableState $filtersOpen$delegate;
    public final int variant;
    public final DiscoverViewModel $viewModel;

    public SortOptionClick(DiscoverViewModel discoverViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.$viewModel = discoverViewModel;
        this.$filtersOpen$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 maps to DEFAULT, 1 to NAME_ASC, 2 to NAME_DESC, 3 to YEAR_DESC and 4 to
        // YEAR_ASC.
        switch (this.variant) {
            case 0: {
                SortOrder sortOrder = SortOrder.DEFAULT;
                this.$viewModel.setSortOrder(sortOrder);
                // Every branch sets the sort first and then closes the menu, so the view model
                // receives the choice before the menu flag changes.
                this.$filtersOpen$delegate.setValue(Boolean.valueOf(false));
                break;
            }
            case 1: {
                SortOrder sortOrder = SortOrder.NAME_ASC;
                this.$viewModel.setSortOrder(sortOrder);
                this.$filtersOpen$delegate.setValue(Boolean.valueOf(false));
                break;
            }
            case 2: {
                SortOrder sortOrder = SortOrder.NAME_DESC;
                this.$viewModel.setSortOrder(sortOrder);
                this.$filtersOpen$delegate.setValue(Boolean.valueOf(false));
                break;
            }
            case 3: {
                SortOrder sortOrder = SortOrder.YEAR_DESC;
                this.$viewModel.setSortOrder(sortOrder);
                this.$filtersOpen$delegate.setValue(Boolean.valueOf(false));
                break;
            }
            case 4: {
                SortOrder sortOrder = SortOrder.YEAR_ASC;
                this.$viewModel.setSortOrder(sortOrder);
                this.$filtersOpen$delegate.setValue(Boolean.valueOf(false));
                break;
            }
            // Any other value, including 5 or a negative number, falls through to RATING.
            default: {
                SortOrder sortOrder = SortOrder.RATING;
                this.$viewModel.setSortOrder(sortOrder);
                this.$filtersOpen$delegate.setValue(Boolean.valueOf(false));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
