/*
 * Builds the category rows for live channels from four flow values: live categories, user-defined
 * custom categories, hidden category ids and favorites. invoke copies the arguments into a fresh
 * instance and runs invokeSuspend, which returns without suspending. Each custom category becomes
 * a LiveCategory with the same id and name and is placed ahead of the live ones. The whole list is
 * ordered by CategoriesViewModel.orderCategories, and each entry is wrapped in a
 * CategoryVisibility whose flag is true when its id is not hidden.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CombineChannelsFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5 {
    public final CategoriesViewModel owner;
    /**
     * Holds the first argument, the LiveCategory list that follows the custom entries.
     */
    public List channels;
    public List categories;
    /**
     * Category ids to flag as not visible; the rows themselves are kept.
     */
    public Set hidden;
    public List favorites;

    public CombineChannelsFunction(CategoriesViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(5, continuation);
        this.owner = owner;
    }

    /**
     * A fresh instance per call keeps each combination's inputs apart from the shared function
     * object.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
        List liveCategories = (List) o;
        List categories = (List) o1;
        Set hiddenIds = (Set) o2;
        List favorites = (List) o3;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o4;
        CombineChannelsFunction function = new CombineChannelsFunction(owner, continuation);
        function.channels = liveCategories;
        function.categories = categories;
        function.hidden = hiddenIds;
        function.favorites = favorites;
        return function.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        a5.e_2.V(result);
        List liveCategories = this.channels;
        List customCategories = (List) this.categories;
        Set hiddenIds = this.hidden;
        List favorites = this.favorites;
        // Custom categories come first, followed by the provider's live categories.
        ArrayList customApi = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(customCategories, 10));
        for (app.model.CustomTvCategory cat : (Iterable<app.model.CustomTvCategory>) customCategories) {
            customApi.add(new app.model.LiveCategory(cat.id, cat.name));
        }
        ArrayList combined = new ArrayList(kotlin.collections.CollectionsKt.plus(customApi, liveCategories));
        // Example: custom [A] and live [B, C] reach orderCategories as [A, B, C], together with
        // the favorites list.
        Iterable ordered = CategoriesViewModel.orderCategories(owner, combined, favorites);
        ArrayList result2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ordered, 10));
        for (app.model.LiveCategory cat : (Iterable<app.model.LiveCategory>) ordered) {
            // Example: hidden {"7"} makes the row for id "7" carry false and every other row true.
            result2.add(new CategoryVisibility(cat, !hiddenIds.contains(cat.categoryId)));
        }
        return result2;
    }
}
