/*
 * Combines three flow values, a category list, hidden category ids and a favorites list, into
 * CategoryVisibility rows for a CategoriesViewModel, in the order returned by orderCategories.
 * invoke copies the arguments into a fresh instance with the same kind and runs invokeSuspend,
 * which finishes without suspending. Both kinds perform the same steps; kind only selects the
 * branch. Unlike CombineChannelsFunction, no custom categories are added.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CombineMoviesFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4 {
    public final CategoriesViewModel owner;
    public List list;
    public Set hidden;
    /**
     * Holds the third argument, the favorites list, passed as the third argument of
     * orderCategories.
     */
    public List categories;
    /**
     * Only 0 is matched by name; any other value is normalised to 1 on the copy.
     */
    public final int kind;

    public CombineMoviesFunction(CategoriesViewModel owner, kotlin.coroutines.Continuation continuation, int kind) {
        super(4, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The collector-free arguments arrive in order: category list, hidden set, favorites, then the
     * continuation.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        int kind = this.kind;
        List liveCategories = (List) o;
        Set hiddenIds = (Set) o1;
        List favorites = (List) o2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o3;
        switch (kind) {
            case 0: {
                CombineMoviesFunction function = new CombineMoviesFunction(owner, continuation, 0);
                function.list = liveCategories;
                function.hidden = hiddenIds;
                function.categories = favorites;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                CombineMoviesFunction function = new CombineMoviesFunction(owner, continuation, 1);
                function.list = liveCategories;
                function.hidden = hiddenIds;
                function.categories = favorites;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int kind = this.kind;
        CategoriesViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                a5.e_2.V(result);
                List liveCategories = this.list;
                Set hiddenIds = this.hidden;
                // Reads favorites through the categories field set by invoke; on an instance not
                // created by invoke it is still null.
                Iterable ordered = CategoriesViewModel.orderCategories(owner, liveCategories, categories);
                ArrayList result2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ordered, 10));
                for (app.model.LiveCategory cat : (Iterable<app.model.LiveCategory>) ordered) {
                    // A row is visible exactly when its categoryId is absent from hidden; with
                    // hidden {"12"}, only the row for "12" is false.
                    result2.add(new CategoryVisibility(cat, !hiddenIds.contains(cat.categoryId)));
                }
                return result2;
            }
            default: {
                a5.e_2.V(result);
                List liveCategories = this.list;
                Set hiddenIds = this.hidden;
                Iterable ordered = CategoriesViewModel.orderCategories(owner, liveCategories, categories);
                ArrayList result2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ordered, 10));
                for (app.model.LiveCategory cat : (Iterable<app.model.LiveCategory>) ordered) {
                    result2.add(new CategoryVisibility(cat, !hiddenIds.contains(cat.categoryId)));
                }
                return result2;
            }
        }
    }
}
