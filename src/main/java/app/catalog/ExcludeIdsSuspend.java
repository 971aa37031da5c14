/*
 * Filters the category list held in a screen state: movies in variant 0 and series in variant 1.
 * invoke receives the current state, a set of excluded category ids and a list used for ordering,
 * copies them into a fresh instance whose owner is cast to the matching type, and returns what
 * invokeSuspend gives. States that are loading or in error pass through unchanged. Otherwise
 * excluded categories are removed, the rest are reordered by a static helper of the owner class,
 * and a copy of the state is returned.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core.ResultUtils;
import app.model.VodCategory;

public final class ExcludeIdsSuspend extends SuspendLambda implements Function4 {
    /**
     * excludedIds, items and state hold invoke's three arguments for the body; state is a
     * MoviesUiState or a SeriesUiState depending on variant.
     */
    public Set excludedIds;
    public List items;
    public final androidx.lifecycle.b1_2 owner;
    public Object state;
    public final int variant;

    public ExcludeIdsSuspend(androidx.lifecycle.b1_2 owner, Continuation continuation, int variant) {
        super(4, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object stateValue, Object excludedValue, Object itemsValue, Object completion) {
        switch (variant) {
            case 0: {
                MoviesUiState moviesUiState = (MoviesUiState) stateValue;
                Set set = (Set) excludedValue;
                List list = (List) itemsValue;
                Continuation continuation = (Continuation) completion;
                // Variant 0 expects its owner to be a ChannelRepository and variant 1 a
                // CategorySeriesViewModel; the cast happens here, on each call.
                ExcludeIdsSuspend excludeIdsSuspend = new ExcludeIdsSuspend((ChannelRepository) owner, continuation, 0);
                excludeIdsSuspend.state = moviesUiState;
                excludeIdsSuspend.excludedIds = set;
                excludeIdsSuspend.items = list;
                return excludeIdsSuspend.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SeriesUiState seriesUiState = (SeriesUiState) stateValue;
                Set set = (Set) excludedValue;
                List list = (List) itemsValue;
                Continuation continuation = (Continuation) completion;
                ExcludeIdsSuspend excludeIdsSuspend = new ExcludeIdsSuspend((CategorySeriesViewModel) owner, continuation, 1);
                excludeIdsSuspend.state = seriesUiState;
                excludeIdsSuspend.excludedIds = set;
                excludeIdsSuspend.items = list;
                return excludeIdsSuspend.invokeSuspend(Unit.INSTANCE);
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (variant) {
            case 0: {
                ResultUtils.throwOnFailure(obj);
                MoviesUiState uiState = (MoviesUiState) this.state;
                Set set = this.excludedIds;
                List list = this.items;
                // A loading or failed state is returned as is, so its categories are neither
                // filtered nor reordered until a usable state arrives.
                if (uiState.isLoading || uiState.error != null) {
                    return uiState;
                }
                Iterable categories = uiState.categories;
                ArrayList kept = new ArrayList();
                for (Object category : categories) {
                    // Keeps categories whose categoryId is absent from the excluded set; with an
                    // empty set every category stays, in its original order.
                    if (!set.contains(((VodCategory) category).categoryId)) {
                        kept.add(category);
                    }
                }
                // ChannelRepository.orderByIds arranges the kept categories using the items list,
                // and its result becomes the categories of a copy of uiState.
                return MoviesUiState.copy(uiState, null, ChannelRepository.orderByIds(kept, list), null, null, 111);
            }
            default: {
                ResultUtils.throwOnFailure(obj);
                // Same guard and filter as variant 0, applied to a SeriesUiState, with
                // CategorySeriesViewModel.reorderByIds doing the ordering.
                SeriesUiState uiState = (SeriesUiState) this.state;
                Set set = this.excludedIds;
                List list = this.items;
                if (uiState.isLoading || uiState.error != null) {
                    return uiState;
                }
                Iterable categories = uiState.categories;
                ArrayList kept = new ArrayList();
                for (Object category : categories) {
                    if (!set.contains(((VodCategory) category).categoryId)) {
                        kept.add(category);
                    }
                }
                return SeriesUiState.copy(uiState, null, CategorySeriesViewModel.reorderByIds(kept, list), null, null, 111);
            }
        }
    }
}
