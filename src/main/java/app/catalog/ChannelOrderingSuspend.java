/*
 * Builds the visible live-TV category list from four inputs: the provider's categories, the user's
 * custom category entries, a set of hidden category ids and a saved order of ids. Custom entries
 * become LiveCategory values placed before the provider's ones, hidden ids are dropped, and when a
 * saved order exists the list is rearranged by it. Both variants run exactly the same steps;
 * invoke copies its arguments into a fresh instance of the same variant and returns what
 * invokeSuspend produces, with no suspension.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.CustomTvCategory;
import app.model.LiveCategory;

public final class ChannelOrderingSuspend extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * The four fields take invoke's arguments in order: provider categories, custom category
     * entries, hidden ids and the saved id order.
     */
    public List channels;
    public List entries;
    public Set hiddenIds;
    public List order;
    public final int variant;

    public ChannelOrderingSuspend(int i, int variant, Continuation continuation) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object channelsValue, Object entriesValue, Object hiddenValue, Object orderValue, Object completion) {
        int variant = this.variant;
        List channelList = (List) channelsValue;
        List entryList = (List) entriesValue;
        Set hiddenSet = (Set) hiddenValue;
        List orderList = (List) orderValue;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0: {
                ChannelOrderingSuspend suspend = new ChannelOrderingSuspend(5, 0, continuation);
                suspend.channels = channelList;
                suspend.entries = entryList;
                suspend.hiddenIds = hiddenSet;
                suspend.order = orderList;
                return suspend.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ChannelOrderingSuspend suspend = new ChannelOrderingSuspend(5, 1, continuation);
                suspend.channels = channelList;
                suspend.entries = entryList;
                suspend.hiddenIds = hiddenSet;
                suspend.order = orderList;
                return suspend.invokeSuspend(Unit.INSTANCE);
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (variant) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                List list = this.channels;
                Iterable<CustomTvCategory> iterable = this.entries;
                Set set = this.hiddenIds;
                List orderList = this.order;
                // collectionSizeOrDefault gives the entry count when the iterable is a collection
                // and 10 otherwise, only to presize the list.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (CustomTvCategory customTvCategory : iterable) {
                    arrayList.add(new LiveCategory(customTvCategory.getId(), customTvCategory.getName()));
                }
                // Custom categories come first, then the provider's categories
                Iterable combined = kotlin.collections.CollectionsKt.plus(arrayList, list);

                ArrayList visible = new ArrayList();
                for (Object item : combined) {
                    // Hiding applies to custom and provider categories alike; any category whose
                    // id is in the set is dropped wherever it came from.
                    if (!set.contains(((LiveCategory) item).getCategoryId())) {
                        visible.add(item);
                    }
                }
                List filtered = visible;
                // With no saved order the filtered list is returned as built: custom categories
                // first, then provider categories, each in input order.
                if (!orderList.isEmpty()) {
                    // mapCapacity sizes the map for the expected entry count without rehashing,
                    // and the result is floored at 16.
                    int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    // Insertion-ordered lookup by id; when two categories share an id the later
                    // one replaces the earlier, so only the later one can be picked by the saved
                    // order.
                    Map byId = new LinkedHashMap(capacity);
                    for (Object item : filtered) {
                        byId.put(((LiveCategory) item).getCategoryId(), item);
                    }
                    ArrayList ordered = new ArrayList();
                    // Ids in the saved order that match nothing visible, such as hidden
                    // categories, are skipped; an id listed twice adds its category twice.
                    for (Object id : orderList) {
                        LiveCategory category = (LiveCategory) byId.get((String) id);
                        if (category != null) {
                            ordered.add(category);
                        }
                    }
                    ArrayList remaining = new ArrayList();
                    for (Object item : filtered) {
                        // Keeps the categories the saved order does not mention at all;
                        // orderList.contains is a linear scan for each item.
                        if (!orderList.contains(((LiveCategory) item).getCategoryId())) {
                            remaining.add(item);
                        }
                    }
                    ArrayList custom = new ArrayList();
                    ArrayList regular = new ArrayList();

                    for (Object item : remaining) {
                        String str = ((LiveCategory) item).getCategoryId();
                        // Unlisted ids with the "__custom__" prefix go to the front, so unlisted
                        // custom categories appear before the ordered ones; a null id counts as
                        // regular.
                        if (str != null && kotlin.text.StringsKt.startsWith(str, "__custom__", false)) {
                            custom.add(item);
                        } else {
                            regular.add(item);
                        }
                    }
                    // The result is unlisted custom, then ordered, then unlisted regular. Example:
                    // visible [__custom__x, a, b, c] with order [c, a] gives ordered [c, a],
                    // custom [__custom__x], regular [b] and the result [__custom__x, c, a, b].
                    return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(custom, ordered), regular);


                }
                return filtered;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                // Same steps as variant 0, so a change to one branch has to be mirrored here to
                // keep both variants' lists alike.
                List list = this.channels;
                Iterable<CustomTvCategory> iterable = this.entries;
                Set set = this.hiddenIds;
                List orderList = this.order;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (CustomTvCategory customTvCategory : iterable) {
                    arrayList.add(new LiveCategory(customTvCategory.getId(), customTvCategory.getName()));
                }
                // Custom categories come first, then the provider's categories
                Iterable combined = kotlin.collections.CollectionsKt.plus(arrayList, list);

                ArrayList visible = new ArrayList();
                for (Object item : combined) {
                    if (!set.contains(((LiveCategory) item).getCategoryId())) {
                        visible.add(item);
                    }
                }
                List filtered = visible;
                if (!orderList.isEmpty()) {
                    int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    Map byId = new LinkedHashMap(capacity);
                    for (Object item : filtered) {
                        byId.put(((LiveCategory) item).getCategoryId(), item);
                    }
                    ArrayList ordered = new ArrayList();
                    for (Object id : orderList) {
                        LiveCategory category = (LiveCategory) byId.get((String) id);
                        if (category != null) {
                            ordered.add(category);
                        }
                    }
                    ArrayList remaining = new ArrayList();
                    for (Object item : filtered) {
                        if (!orderList.contains(((LiveCategory) item).getCategoryId())) {
                            remaining.add(item);
                        }
                    }
                    ArrayList custom = new ArrayList();
                    ArrayList regular = new ArrayList();

                    for (Object item : remaining) {
                        String str = ((LiveCategory) item).getCategoryId();
                        if (str != null && kotlin.text.StringsKt.startsWith(str, "__custom__", false)) {
                            custom.add(item);
                        } else {
                            regular.add(item);
                        }
                    }
                    return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(custom, ordered), regular);


                }
                return filtered;
            }
        }

    }
}
