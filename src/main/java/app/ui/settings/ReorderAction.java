/*
 * Moves one category id within a saved order, given a from index and a to index. It reads the
 * current list state from the view model and continues only when that state is a success value
 * with a non-null category list. It then collects the ids in list order, moves one and saves the
 * full new order through the hidden-categories repository. The variant chooses the list: 0 for
 * series, 1 for categories and anything else for movies, each saved through its own repository
 * method.
 */
package app.ui.settings;

import java.util.ArrayList;

import app.catalog.CategoriesSuccess;
import app.catalog.CategoriesViewModel;
import app.catalog.CategoryVisibility;

public final class ReorderAction implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final CategoriesViewModel viewModel;

    public ReorderAction(CategoriesViewModel categoriesViewModel, int i) {
        this.variant = i;
        this.viewModel = categoriesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The first argument is the source index and the second is the target. Both are unboxed to
        // int, so remove picks the index overload rather than remove(Object).
        int intValue = (Integer) obj;
        int intValue2 = (Integer) obj2;
        CategoriesViewModel categoriesViewModel = this.viewModel;
        switch (i) {
            case 0:
                Object value = categoriesViewModel.mutableSeriesLists.getValue();
                // A non-success value yields null, and the call then returns Unit without saving
                // anything.
                CategoriesSuccess categoriesSuccess = value instanceof CategoriesSuccess ? (CategoriesSuccess) value : null;
                if (categoriesSuccess != null) {
                    Iterable iterable = categoriesSuccess.categories;
                    if (iterable != null) {
                        // collectionSizeOrDefault presizes the list to the collection's size, or
                        // to 10 when the iterable is not a Collection.
                        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (CategoryVisibility visibility : (Iterable<CategoryVisibility>) iterable) {
                            arrayList.add(visibility.category.id);
                        }
                        ArrayList reordered = ma.u.W1(arrayList);
                        // Removes at the source index, then inserts at the target. For [a, b, c,
                        // d], moving 0 to 2 gives [b, c, a, d], and moving 3 to 0 gives [d, a, b,
                        // c]. An index outside the list throws IndexOutOfBoundsException.
                        reordered.add(intValue2, reordered.remove(intValue));
                        // The whole id list is saved, not only the moved entry.
                        categoriesViewModel.hiddenCategoriesRepository.saveSeriesOrder(reordered);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Object value2 = categoriesViewModel.mutableCategories.getValue();
                CategoriesSuccess categoriesSuccess2 = value2 instanceof CategoriesSuccess ? (CategoriesSuccess) value2 : null;
                if (categoriesSuccess2 != null) {
                    Iterable iterable2 = categoriesSuccess2.categories;
                    if (iterable2 != null) {
                        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                        for (CategoryVisibility visibility : (Iterable<CategoryVisibility>) iterable2) {
                            arrayList2.add(visibility.category.id);
                        }
                        ArrayList reordered2 = ma.u.W1(arrayList2);
                        // Performs the same move as the series branch, saved as the category
                        // order.
                        reordered2.add(intValue2, reordered2.remove(intValue));
                        categoriesViewModel.hiddenCategoriesRepository.saveCategoryOrder(reordered2);
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Covers every variant other than 0 and 1, reading the movie lists.
            default:
                Object value3 = categoriesViewModel.mutableMovieLists.getValue();
                CategoriesSuccess categoriesSuccess3 = value3 instanceof CategoriesSuccess ? (CategoriesSuccess) value3 : null;
                if (categoriesSuccess3 != null) {
                    Iterable iterable3 = categoriesSuccess3.categories;
                    if (iterable3 != null) {
                        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                        for (CategoryVisibility visibility : (Iterable<CategoryVisibility>) iterable3) {
                            arrayList3.add(visibility.category.id);
                        }
                        ArrayList reordered3 = ma.u.W1(arrayList3);
                        reordered3.add(intValue2, reordered3.remove(intValue));
                        categoriesViewModel.hiddenCategoriesRepository.saveMovieOrder(reordered3);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
