/*
 * Builds the genres screen's top app bar from the screen's scroll states, view model, library
 * store and UI-state holders. On each composition it derives bar colors from the genres background
 * and uses the shared ActionLambda.navigationIcon as the first content. The back callback goes
 * into a remembered BarLambda, and the list state, grid state, view model, store and four state
 * holders go to a remembered GenresTopBarActions. Every captured field is passed on unchanged;
 * none is read here directly.
 */
package ui.genres;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.account.ui.BarLambda;
import app.catalog.DiscoverViewModel;
import app.sync.CatalogLibraryStore;
import kotlin.Unit;

/** Anonymous composable lambda in GenresScreen.kt :294. */
public final class GenresTopBar implements Function2 {
    /**
     * Set once in the constructor and never reassigned. Each recomposition hands the same objects
     * to the lambdas it remembers.
     */
    public final Function0 $onBackClick;
    public final LazyListState $listState;
    public final LazyGridState $gridState;
    public final DiscoverViewModel $viewModel;
    public final CatalogLibraryStore $navigator;
    public final State $sortState$delegate;
    public final MutableState $sortExpanded$delegate;
    public final MutableState $filtersExpanded$delegate;
    public final MutableState $searchExpanded$delegate;

    public GenresTopBar(Function0 action, LazyListState lazyListState, LazyGridState lazyGridState, DiscoverViewModel discoverViewModel, CatalogLibraryStore catalogLibraryStore, State state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$onBackClick = action;
        this.$listState = lazyListState;
        this.$gridState = lazyGridState;
        this.$viewModel = discoverViewModel;
        this.$navigator = catalogLibraryStore;
        this.$sortState$delegate = state;
        this.$sortExpanded$delegate = mutableState;
        this.$filtersExpanded$delegate = mutableState2;
        this.$searchExpanded$delegate = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips the whole bar when the caller reports no change and skipping is allowed. The
        // remembered lambdas then keep their earlier captures.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-781767619, changed, -1, "com.dortedor.lovercast.android.ui.genres.GenresScreen.<anonymous> (GenresScreen.kt:294)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            long genresBackground = GenresScreenKt.getGenresBackground(composer);
            Color.Companion companion = Color.Companion;
            // The container color is the genres background and two content colors are white. The
            // arguments passed as 0L are covered by the trailing default mask, so they take the
            // library's defaults.
            TopAppBarColors topAppBarColorsTopAppBarColors_5tl4gsc = topAppBarDefaults.topAppBarColors_5tl4gsc(genresBackground, 0L, companion.getWhite_0d7_KjU(), companion.getWhite_0d7_KjU(), 0L, 0L, composer, (TopAppBarDefaults.$stable << 18) | 3456, 50);
            ComposableLambda title = ActionLambda.navigationIcon;
            Function0 action = this.$onBackClick;
            // rememberComposableLambda keeps one instance across recompositions for this key and
            // updates the block it wraps. The BarLambda gets variant 4 and the back callback.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1124138109, true, new BarLambda(4, action), composer, 54);
            LazyListState lazyListState = this.$listState;
            final LazyGridState lazyGridState = this.$gridState;
            final DiscoverViewModel discoverViewModel = this.$viewModel;
            final CatalogLibraryStore catalogLibraryStore = this.$navigator;
            final State state = this.$sortState$delegate;
            final MutableState mutableState = this.$sortExpanded$delegate;
            final MutableState mutableState2 = this.$filtersExpanded$delegate;
            final MutableState mutableState3 = this.$searchExpanded$delegate;
            // Material3 TopAppBar takes title, modifier, navigation icon and actions in that
            // order. Here ActionLambda.navigationIcon fills the title slot, the BarLambda fills
            // the navigation icon slot, and GenresTopBarActions fills the actions slot; the nulls
            // and zero height are left to the defaults.
            AppBarKt.TopAppBar_GHTll3U(title, null, composableLambdaRememberComposableLambda, ComposableLambdaKt.rememberComposableLambda(2009212524, true, new GenresTopBarActions(lazyListState, lazyGridState, discoverViewModel, catalogLibraryStore, state, mutableState, mutableState2, mutableState3), composer, 54), 0.0f, null, topAppBarColorsTopAppBarColors_5tl4gsc, null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
