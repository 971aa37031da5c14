/*
 * Renders one row of a lazy list of watched titles: variant 0 treats items as movies and any other
 * value treats them as series. For the row at index, it builds a subtitle from year and rating,
 * picks a movie or video-library icon, and remembers two actions: a click that forwards the item
 * to onClick, and an item action built from the view model. All of these go to
 * WatchedContentScreen.watchedRow. Each replace group is closed in reverse order of opening so the
 * composer's slot layout stays balanced across recompositions.
 */
package ui.catalog;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MovieKt;
import androidx.compose.material.icons.filled.VideoLibraryKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import app.catalog.CatalogViewModel;
import app.mapping.ItemActionLambda;
import app.model.Movie;
import app.model.Series;

import java.util.ArrayList;
import java.util.List;

public final class LazyItemContent implements kotlin.jvm.functions.Function4 {
    /**
     * Chooses the branch in invoke: 0 is the movie branch, and every other value is the series
     * branch.
     */
    public final int variant;

    public final CatalogViewModel viewModel;
    /**
     * Must hold Movie objects for variant 0 and Series objects otherwise, because invoke casts
     * items.get(index) without checking.
     */
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;

    public LazyItemContent(List list, kotlin.jvm.functions.Function1 onClick, CatalogViewModel catalogViewModel, int i) {
        this.variant = i;
        this.items = list;
        this.onClick = onClick;
        this.viewModel = catalogViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer $composer = (Composer) obj3;
                int $changed = ((Number) obj4).intValue();
                int i;
                // Bits 1 and 2 of $changed describe the scope; when the caller left them at 0, the
                // composer is asked, adding 4 if the scope changed or 2 if it did not.
                if (($changed & 6) == 0) {
                    i = ($composer.changed(scope) ? 4 : 2) | $changed;
                } else {
                    i = $changed;
                }
                // Bits 4 and 5 do the same for the index, adding 32 if it changed or 16 if it did
                // not.
                if (($changed & 48) == 0) {
                    i |= $composer.changed(index) ? 32 : 16;
                }
                // The body runs unless the masked flags equal 146. For example, with $changed 0
                // and nothing changed, i is 18, and 18 & 147 is 18, not 146, so the row is drawn.
                // Only a caller-set bit 128, with both inputs unchanged and bit 0 clear, lets the
                // composer consider skipping.
                if ($composer.shouldExecute((i & 147) != 146, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    String[] parts = new String[2];
                    // Throws if index is out of range or the element is not a Movie.
                    Movie movie = (Movie) this.items.get(index);
                    // Outer group for this row, closed after watchedRow is called.
                    $composer.startReplaceGroup(-407295256);
                    String name = movie.name;
                    $composer.startReplaceGroup(-290226926);
                    parts[0] = movie.year;
                    parts[1] = movie.rating;
                    // Year goes into parts before rating. Parts for which rd.p_2.R0 returns true
                    // are left out of nonBlank, and the kept parts go to ma.u.x1 with a middle-dot
                    // separator string.
                    Iterable iterable = ma.v.K0(parts);
                    ArrayList nonBlank = new ArrayList<>();
                    for (Object part : iterable) {
                        if (!rd.p_2.R0((String) part)) {
                            nonBlank.add(part);
                        }
                    }
                    String joined = ma.u.x1(nonBlank, " \u00b7 ", null, null, null, 62);
                    // When rd.p_2.R0 also returns true for joined, the movie fallback string
                    // resource is shown instead.
                    String subtitle = rd.p_2.R0(joined)
                            ? StringResources_androidKt.stringResource(R.string.clist_movie_fallback, $composer, 0)
                            : joined;
                    $composer.endReplaceGroup();
                    String posterUrl = movie.posterUrl;
                    ImageVector movieIcon = MovieKt.getMovie(Icons.Filled.INSTANCE);
                    $composer.startReplaceGroup(-290220304);
                    kotlin.jvm.functions.Function1 callback = this.onClick;
                    // The non-short-circuit | makes both changed calls run every time, because
                    // each one reads and stores a slot value. The click lambda is rebuilt only
                    // when onClick or the movie differs from last time, or the slot is still
                    // empty; otherwise the stored instance is reused, so watchedRow gets the same
                    // object.
                    boolean clickChanged = $composer.changed(callback) | $composer.changedInstance(movie);
                    Object clickValue = $composer.rememberedValue();
                    if (clickChanged || clickValue == Composer.Companion_2.getEmpty()) {
                        clickValue = new ClickCallbackAction(callback, movie, 0);
                        $composer.updateRememberedValue(clickValue);
                    }
                    kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) clickValue;
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(-290218244);
                    CatalogViewModel viewModel = this.viewModel;
                    // The same rule applies to the item action: it is rebuilt when the view model
                    // or movie instance changes, and 10 is the code handed to ItemActionLambda.
                    boolean actionChanged = $composer.changedInstance(viewModel) | $composer.changedInstance(movie);
                    Object actionValue = $composer.rememberedValue();
                    if (actionChanged || actionValue == Composer.Companion_2.getEmpty()) {
                        actionValue = new ItemActionLambda(viewModel, movie, 10);
                        $composer.updateRememberedValue(actionValue);
                    }
                    kotlin.jvm.functions.Function0 itemAction = (kotlin.jvm.functions.Function0) actionValue;
                    $composer.endReplaceGroup();
                    WatchedContentScreen.watchedRow(name, subtitle, posterUrl, movieIcon, clickAction, itemAction, $composer, 0);
                    $composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Neither input changed, so the composer jumps past the row group and keeps
                    // its earlier output.
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Series branch: the same steps as variant 0, but with Series items, the video-library
            // icon, the completed-series fallback string, ClickAction in place of
            // ClickCallbackAction, and action code 11.
            default: {
                LazyItemScope scope2 = (LazyItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                Composer $composer2 = (Composer) obj3;
                int $changed2 = ((Number) obj4).intValue();
                int i2;
                if (($changed2 & 6) == 0) {
                    i2 = ($composer2.changed(scope2) ? 4 : 2) | $changed2;
                } else {
                    i2 = $changed2;
                }
                if (($changed2 & 48) == 0) {
                    i2 |= $composer2.changed(index2) ? 32 : 16;
                }
                if ($composer2.shouldExecute((i2 & 147) != 146, i2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    String[] parts2 = new String[2];
                    // Throws if index is out of range or the element is not a Series.
                    Series series = (Series) this.items.get(index2);
                    $composer2.startReplaceGroup(-406363892);
                    String name2 = series.name;
                    $composer2.startReplaceGroup(-290196801);
                    parts2[0] = series.year;
                    parts2[1] = series.rating;
                    Iterable iterable2 = ma.v.K0(parts2);
                    ArrayList nonBlank2 = new ArrayList<>();
                    for (Object part2 : iterable2) {
                        if (!rd.p_2.R0((String) part2)) {
                            nonBlank2.add(part2);
                        }
                    }
                    String joined2 = ma.u.x1(nonBlank2, " \u00b7 ", null, null, null, 62);
                    String subtitle2 = rd.p_2.R0(joined2)
                            ? StringResources_androidKt.stringResource(R.string.watched_series_completed_fallback,
                            $composer2, 0) : joined2;
                    $composer2.endReplaceGroup();
                    String posterUrl2 = series.posterUrl;
                    ImageVector videoLibrary = VideoLibraryKt.getVideoLibrary(Icons.Filled.INSTANCE);
                    $composer2.startReplaceGroup(-290189518);
                    kotlin.jvm.functions.Function1 callback2 = this.onClick;
                    boolean clickChanged2 = $composer2.changed(callback2) | $composer2.changedInstance(series);
                    Object clickValue2 = $composer2.rememberedValue();
                    if (clickChanged2 || clickValue2 == Composer.Companion_2.getEmpty()) {
                        clickValue2 = new ClickAction(callback2, series, 0);
                        $composer2.updateRememberedValue(clickValue2);
                    }
                    kotlin.jvm.functions.Function0 clickAction2 = (kotlin.jvm.functions.Function0) clickValue2;
                    $composer2.endReplaceGroup();
                    $composer2.startReplaceGroup(-290187394);
                    CatalogViewModel viewModel2 = this.viewModel;
                    boolean actionChanged2 = $composer2.changedInstance(viewModel2) | $composer2.changedInstance(series);
                    Object actionValue2 = $composer2.rememberedValue();
                    if (actionChanged2 || actionValue2 == Composer.Companion_2.getEmpty()) {
                        actionValue2 = new ItemActionLambda(viewModel2, series, 11);
                        $composer2.updateRememberedValue(actionValue2);
                    }
                    kotlin.jvm.functions.Function0 itemAction2 = (kotlin.jvm.functions.Function0) actionValue2;
                    $composer2.endReplaceGroup();
                    WatchedContentScreen.watchedRow(name2, subtitle2, posterUrl2, videoLibrary, clickAction2, itemAction2, $composer2, 0);
                    $composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
