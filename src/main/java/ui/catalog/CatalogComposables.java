/*
 * Holds five static composable lambdas created once at class load: filter, sort and back content
 * for the catalog, plus the watched content back arrow and delete icon. The two watched content
 * bodies trace with the same keys registered here, and catalogFilterLambda takes its body from a
 * SharedLambdaContent constant.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas for the watched content screen.
public abstract class CatalogComposables {
    public static final ComposableLambda catalogFilterLambda = ComposableLambdaKt.composableLambdaInstance(971608135, false, SharedLambdaContent.CATALOG_FILTER);
    public static final ComposableLambda catalogSortLambda = ComposableLambdaKt.composableLambdaInstance(1306510818, false, CatalogSortContent.INSTANCE);
    public static final ComposableLambda watchedContentBackLambda = ComposableLambdaKt.composableLambdaInstance(-1205460567, false, WatchedContentBackIcon.INSTANCE);
    public static final ComposableLambda watchedContentDeleteLambda = ComposableLambdaKt.composableLambdaInstance(-1438707928, false, WatchedContentDeleteIcon.INSTANCE);
    public static final ComposableLambda catalogBackLambda = ComposableLambdaKt.composableLambdaInstance(-1617229559, false, CatalogBackContent.INSTANCE);
}
