/*
 * One suspendable three-argument function with three behaviours chosen by variant. Variant 0 takes
 * a movie list, a second list and a map of progress by movie id, and returns a ChannelListResult
 * holding the movies whose progress is completed. Variants 1 and 2 take a scope plus the
 * dragged-from and dropped-on list items, and apply the move to the owning view model: favourites
 * on ChannelsViewModel, or the selected category's channel order on LiveTvViewModel. Each invoke
 * builds a fresh instance, puts its arguments in first, second and owner, and runs invokeSuspend
 * on it straight away.
 */
package app.catalog;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.LiveCategory;
import app.model.Movie;
import app.model.MovieProgress;

public final class ChannelListSuspend extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * first and second hold the two list-like arguments; owner holds the progress map in variant 0
     * and the view model in variants 1 and 2.
     */
    public Object first;
    public Object second;
    public final int variant;
    public Object owner;

    /**
     * Always variant 0; invoke fills owner with the progress map afterwards.
     */
    public ChannelListSuspend(int i, Continuation continuation) {
        super(i, continuation);
        this.variant = 0;
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue, Object thirdValue, Object completion) {
        switch (variant) {
            case 0: {
                List list = (List) firstValue;
                List others = (List) secondValue;
                Map<String, MovieProgress> map = (Map<String, MovieProgress>) thirdValue;
                Continuation continuation = (Continuation) completion;
                ChannelListSuspend channelListSuspend = new ChannelListSuspend(4, continuation);
                channelListSuspend.first = list;
                channelListSuspend.second = others;
                channelListSuspend.owner = map;
                // Only variant 0 returns what invokeSuspend returns, here the ChannelListResult;
                // the other two variants return Unit whatever happens.
                return channelListSuspend.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) firstValue;
                LazyListItemInfo fromItem = (LazyListItemInfo) secondValue;
                LazyListItemInfo toItem = (LazyListItemInfo) thirdValue;
                Continuation continuation = (Continuation) completion;
                // owner is read from this instance, so the view model given to the second
                // constructor is the one whose favourites move.
                ChannelListSuspend channelListSuspend = new ChannelListSuspend((ChannelsViewModel) owner, continuation, 1);
                channelListSuspend.first = fromItem;
                channelListSuspend.second = toItem;
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit returned; the move runs
                // synchronously because the body has no suspension point.
                channelListSuspend.invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) firstValue;
                LazyListItemInfo fromItem = (LazyListItemInfo) secondValue;
                LazyListItemInfo toItem = (LazyListItemInfo) thirdValue;
                Continuation continuation = (Continuation) completion;
                ChannelListSuspend channelListSuspend = new ChannelListSuspend((LiveTvViewModel) owner, continuation, 2);
                channelListSuspend.first = fromItem;
                channelListSuspend.second = toItem;
                Unit unit = Unit.INSTANCE;
                channelListSuspend.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                List list = (List) this.first;
                List others = (List) this.second;
                Map<String, MovieProgress> progressById = (Map<String, MovieProgress>) this.owner;
                Iterable<Movie> iterable = list;
                ArrayList completed = new ArrayList();
                for (Object element : iterable) {
                    // Progress is looked up by movie id, and a movie with no map entry is left out
                    // just like one that is not completed. Example: movies A and B with only A's
                    // progress completed gives completed = [A].
                    MovieProgress progress = (MovieProgress) progressById.get(((Movie) element).getId());
                    if (progress != null && progress.isCompleted()) {
                        completed.add(element);
                    }
                }
                // others passes through untouched.
                return new ChannelListResult(completed, others);
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(obj);
                LazyListItemInfo from = (LazyListItemInfo) this.first;
                LazyListItemInfo to = (LazyListItemInfo) this.second;
                ((ChannelsViewModel) this.owner).moveFavorite(from.getIndex(), to.getIndex());
                return unit;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                LazyListItemInfo from = (LazyListItemInfo) this.first;
                LazyListItemInfo to = (LazyListItemInfo) this.second;
                LiveTvViewModel state = (LiveTvViewModel) this.owner;
                int fromIndex = from.getIndex();
                int toIndex = to.getIndex();
                // Nothing moves when no category is selected or the selected one has no id.
                LiveCategory selected = (LiveCategory) state.getSelectedCategory().getValue();
                if (selected == null) {
                    return unit;
                }
                String categoryId = selected.getCategoryId();
                if (categoryId == null) {
                    return unit;
                }
                // Works on a mutable copy of currentChannels, so the view model's order changes
                // only through replaceChannelOrder.
                List channels = kotlin.collections.CollectionsKt.toMutableList(state.currentChannels);
                // Both indices must lie in 0..size-1 of the copy; otherwise the drop is ignored.
                if (!(fromIndex >= 0 && fromIndex < channels.size()) || !(toIndex >= 0 && toIndex < channels.size())) {
                    return unit;
                }
                // Remove-then-insert moves one element: for [a, b, c] with from 0 and to 2,
                // removing a gives [b, c] and inserting at 2 gives [b, c, a]. toIndex stays valid
                // after the removal because it was at most size - 1, the list is now that long,
                // and add accepts an index equal to the size.
                channels.add(toIndex, channels.remove(fromIndex));
                state.replaceChannelOrder(categoryId, channels);
                return unit;
            }
        }
    }

    /**
     * Constructor for variants 1 and 2, taking the view model that the drop applies to.
     */
    public ChannelListSuspend(androidx.lifecycle.ViewModel owner, Continuation continuation, int variant) {
        super(4, continuation);
        this.variant = variant;
        this.owner = owner;
    }
}
