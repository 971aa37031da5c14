/*
 * Runs a coroutine body that, when the screen state allows, starts loading the next page of either
 * the search results or the selected genre on the DiscoverViewModel. The four flags and the
 * visible State are captured at construction, and create copies them into a fresh instance for
 * each run. invoke then runs invokeSuspend at once. Before a new job is launched, the model's
 * earlier job of the same kind is cancelled, and the new job is stored back so the next run can
 * cancel it.
 */
package ui.genres;

import androidx.compose.runtime.State;
import androidx.lifecycle.v0_2;

import app.catalog.DiscoverViewModel;
import app.catalog.GenreLoader;
import app.catalog.GenreRefreshTask;
import app.catalog.GenresUiState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import vd.c0_2;
import vd.o1_2;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import rd.p_2;

public final class AutoSearchEffect extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final boolean isEnabled;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isSearchMode;
    public final DiscoverViewModel viewModel;
    public final State visible;

    public AutoSearchEffect(boolean enabled, boolean loading, boolean error, boolean searchMode, DiscoverViewModel viewModel, State visible, Continuation completion) {
        super(2, completion);
        this.isEnabled = enabled;
        this.isLoading = loading;
        this.isError = error;
        this.isSearchMode = searchMode;
        this.viewModel = viewModel;
        this.visible = visible;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DiscoverViewModel viewModel = this.viewModel;
        State visible = this.visible;
        return new AutoSearchEffect(this.isEnabled, this.isLoading, this.isError, this.isSearchMode, viewModel, visible, completion);
    }

    @Override
    public final Object invoke(Object invoke, Object continuation) {
        AutoSearchEffect autoSearchEffect = (AutoSearchEffect) create((CoroutineScope) invoke, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        autoSearchEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DiscoverViewModel model = this.viewModel;
        StateFlow uiState = model.mutableState;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        a5.e_2.V(result);
        int i = GenresScreenKt.ZeroIndex;
        // All four gates must pass. visible is read from the Compose State at run time, but the
        // other three are the values captured when this instance was built, so changing them takes
        // a new instance.
        if (((Boolean) this.visible.getValue()).booleanValue() && this.isEnabled && !this.isLoading && !this.isError) {
            // In search mode only the search fields of the ui state are checked; the genre fields
            // and genreId are used only when isSearchMode is false.
            if (this.isSearchMode) {
                if (((GenresUiState) uiState.getValue()).isSearchActive) {
                    String trim = p_2.q1(((GenresUiState) uiState.getValue()).searchQuery).toString();
                    // A launch needs an active search, a query for which p_2.R0 returns false, no
                    // search or search-more already running, and searchHasMore set. If any check
                    // fails, searchJob is left untouched.
                    if (!p_2.R0(trim) && !((GenresUiState) uiState.getValue()).isSearching && !((GenresUiState) uiState.getValue()).isSearchingMore && ((GenresUiState) uiState.getValue()).searchHasMore) {
                        o1_2 searchJob = model.searchJob;
                        // The old job is cancelled before its reference is overwritten. On the
                        // first run the field is null and nothing is cancelled.
                        if (searchJob != null) {
                            searchJob.cancel(null);
                        }
                        model.searchJob = c0_2.B(v0_2.g(model),
                                null, null, new GenreRefreshTask(0, model, trim, null), 3);
                    }
                }
            } else {
                Integer num = model.genreId;
                // With no genreId there is nothing to page, so the effect ends without touching
                // genreJob.
                if (num != null) {
                    int genreId = num;
                    String str = ((GenresUiState) uiState.getValue()).selectedGenreName;
                    if (!((GenresUiState) uiState.getValue()).isLoading && !((GenresUiState) uiState.getValue()).isLoadingMore && ((GenresUiState) uiState.getValue()).hasMore) {
                        o1_2 genreJob = model.genreJob;
                        if (genreJob != null) {
                            genreJob.cancel(null);
                        }
                        // The loader gets previousTab, the genre id and the selected genre name
                        // read from the current ui state, and the returned job replaces genreJob.
                        model.genreJob = c0_2.B(v0_2.g(model),
                                null, null, new GenreLoader(model, model.previousTab, genreId, str, null), 3);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
