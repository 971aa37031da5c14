/*
 * Builds the shared composable lambdas used by the movie screens once, at class initialization.
 * Each field wraps a static block in a ComposableLambda under a fixed integer key. Callers read
 * the fields or the three getters and always receive the same instances, so passing them as slot
 * content does not create a new lambda on each recomposition.
 */
package app.ui.movies;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda loadingIndicator;
    public static final ComposableLambda retryButton;
    public static final ComposableLambda ratingHeader;
    public static final ComposableLambda directorHeader;
    public static final ComposableLambda castHeader;
    public static final ComposableLambda videosHeader;
    public static final ComposableLambda genresHeader;
    public static final ComposableLambda recommendationsHeader;
    public static final ComposableLambda backIcon;
    public static final ComposableLambda shareIcon;
    public static final ComposableLambda detailBackIcon;
    public static final ComposableLambda detailShareIcon;
    public static final ComposableLambda deleteLabel;
    public static final ComposableLambda cancelButton;
    public static final ComposableLambda actionContent;
    public static final ComposableLambda addIptvButtonText;
    public static final ComposableLambda playlistAddIcon;

    static {
        // Each key matches the key its wrapped block passes to traceEventStart, for example
        // -1420945112 for BackIconLambda and 1692621400 for PlaylistAddIconLambda, so both name
        // the same composable in traces. The false argument turns off the lambda's own tracking;
        // the fields are final, so no block is ever replaced after this initializer.
        loadingIndicator = ComposableLambdaKt.composableLambdaInstance(20629560, false, LoadingIndicatorItem.INSTANCE);
        retryButton = ComposableLambdaKt.composableLambdaInstance(-1374055780, false, ComposableSingletonLambdas.retryButtonLambda);
        ratingHeader = ComposableLambdaKt.composableLambdaInstance(-229257452, false, ComposableSingletonLambdas.ratingHeaderLambda);
        directorHeader = ComposableLambdaKt.composableLambdaInstance(555870907, false, ComposableSingletonLambdas.directorHeaderLambda);
        castHeader = ComposableLambdaKt.composableLambdaInstance(1364723321, false, ComposableSingletonLambdas.castHeaderLambda);
        videosHeader = ComposableLambdaKt.composableLambdaInstance(-2121391561, false, ComposableSingletonLambdas.videosHeaderLambda);
        genresHeader = ComposableLambdaKt.composableLambdaInstance(-1312539147, false, ComposableSingletonLambdas.genresHeaderLambda);
        recommendationsHeader = ComposableLambdaKt.composableLambdaInstance(2018024282, false, ComposableSingletonLambdas.recommendationsHeaderLambda);
        backIcon = ComposableLambdaKt.composableLambdaInstance(-1420945112, false, BackIconLambda.INSTANCE);
        shareIcon = ComposableLambdaKt.composableLambdaInstance(132354321, false, ShareIconComposable.INSTANCE);
        detailBackIcon = ComposableLambdaKt.composableLambdaInstance(-1901675329, false, DetailBackIconComposable.INSTANCE);
        detailShareIcon = ComposableLambdaKt.composableLambdaInstance(651893480, false, DetailShareIconComposable.INSTANCE);
        // deleteLabel takes its block from DeleteButtonContent rather than
        // ComposableSingletonLambdas. The order of these assignments does not matter, because none
        // of them reads another field of this class.
        deleteLabel = ComposableLambdaKt.composableLambdaInstance(-1804143049, false, DeleteButtonContent.deleteLabelLambda);
        cancelButton = ComposableLambdaKt.composableLambdaInstance(1693398713, false, ComposableSingletonLambdas.cancelButtonLambda);
        actionContent = ComposableLambdaKt.composableLambdaInstance(1289643134, false, ActionLambda.INSTANCE);
        addIptvButtonText = ComposableLambdaKt.composableLambdaInstance(-391961851, false, AddIptvButtonTextLambda.INSTANCE);
        playlistAddIcon = ComposableLambdaKt.composableLambdaInstance(1692621400, false, PlaylistAddIconLambda.INSTANCE);
    }

    /**
     * Returns the detailBackIcon instance created in the static initializer, the same one on every
     * call; the two getters below do the same for actionContent and backIcon.
     */
    public static ComposableLambda getDetailBackIcon() {
        return detailBackIcon;
    }

    public static ComposableLambda getActionContent() {
        return actionContent;
    }

    public static ComposableLambda getBackIcon() {
        return backIcon;
    }
}
