/*
 * Holds the screen's fixed composable blocks as static ComposableLambda singletons. Each one is
 * built when the class is first loaded, by wrapping a content object with
 * ComposableLambdaKt.composableLambdaInstance and false for its tracked flag. Where the wrapped
 * block is shown, its key matches the key that block passes to its own trace call, for example
 * -106337902 for BackIconLambda, 715159113 for AddToListIconLambda and 493740485 for
 * EmptySeriesDetailLambda. Changing a key on one side means changing it on the other. Only four
 * fields have accessor methods; the rest are read as public fields.
 */
package app.ui.series;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * Entries built from SeriesComposables2.Companion getters take their block from getContent()
     * on the returned object.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1997656314, false, SeriesComposables2.Companion.getRetryLabel().getContent());
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1531081598, false, SeriesComposables2.Companion.getRatingHeader().getContent());
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-295176155, false, SeriesComposables2.Companion.getEpisodesHeader().getContent());
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-887261725, false, SeriesComposables2.Companion.getCastHeader().getContent());
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1479347295, false, SeriesComposables2.Companion.getVideosHeader().getContent());
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-2071432865, false, SeriesComposables2.Companion.getGenresHeader().getContent());
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-497051196, false, SeriesComposables2.Companion.getRecommendationsHeader().getContent());
    /**
     * Some entries wrap an object's INSTANCE field directly rather than a getContent() result.
     */
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-377797686, false, ListCardContent.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-613071224, false, SeriesComposables2.Companion.getCancelLabel().getContent());
    public static final ComposableLambda episodeRowLambda = ComposableLambdaKt.composableLambdaInstance(-1289688965, false, EpisodeRowContent.INSTANCE);
    public static final ComposableLambda seriesHeaderLambda = ComposableLambdaKt.composableLambdaInstance(267955026, false, SeeAllRowLabel.INSTANCE);
    public static final ComposableLambda seasonsLambda = ComposableLambdaKt.composableLambdaInstance(202147369, false, DatabaseChip.INSTANCE);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-106337902, false, BackIconLambda.INSTANCE);
    /**
     * Wraps a block that emits no UI, for places that need a composable argument with nothing in
     * it.
     */
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(493740485, false, EmptySeriesDetailLambda.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1648095005, false, ResumeBannerContent.INSTANCE);
    public static final ComposableLambda addToListLambda = ComposableLambdaKt.composableLambdaInstance(715159113, false, AddToListIconLambda.INSTANCE);
    public static final ComposableLambda seriesPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1346500446, false, TrackingOverflowContent.INSTANCE);
    public static final ComposableLambda seriesBodyLambda = ComposableLambdaKt.composableLambdaInstance(-1923324629, false, SeriesBodyContent.INSTANCE);

    /**
     * Each accessor returns the same static instance on every call, so callers receive an
     * identical reference across recompositions.
     */
    public static ComposableLambda getBackIconLambda() {
        return backIconLambda;
    }

    public static ComposableLambda getEpisodeRowLambda() {
        return episodeRowLambda;
    }

    public static ComposableLambda getSeasonsLambda() {
        return seasonsLambda;
    }

    public static ComposableLambda getSeriesHeaderLambda() {
        return seriesHeaderLambda;
    }
}
