/*
 * Restart body for five icon menu items. The variant picks one of four sort menu item functions or
 * IptvSourcesUiKt.filledActionButton, and every branch forwards the same captured icon,
 * description, click action, selected flag and changed flags. The five-argument constructor always
 * sets variant 4, which falls to the default branch, while the six-argument one takes the variant
 * from the caller. Any variant below 0 or above 3 also reaches filledActionButton.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.settings.IptvSourcesUiKt;
import app.ui.movies.MovieCategoryScreen;
import app.ui.series.SeriesCategoryScreen;
import ui.genres.GenresScreenKt;
import kotlin.Unit;

public final class ImageVectorLambda implements Function2 {
    public final int variant;
    public final ImageVector imageVector;
    public final String contentDescription;
    public final Function0 onClick;
    public final boolean selected;
    public final int changedFlags;

    /**
     * Argument order differs from the other constructor: here the icon comes before the
     * description.
     */
    public ImageVectorLambda(ImageVector imageVector, String str, Function0 action, boolean z, int i) {
        this.variant = 4;
        this.imageVector = imageVector;
        this.contentDescription = str;
        this.onClick = action;
        this.selected = z;
        this.changedFlags = i;
    }

    /**
     * The last int sets the variant and the one before it the changed flags; values 0 to 3 choose
     * the sort menu items.
     */
    public ImageVectorLambda(String str, ImageVector imageVector, boolean z, Function0 action, int i, int i2) {
        this.variant = i2;
        this.contentDescription = str;
        this.imageVector = imageVector;
        this.selected = z;
        this.onClick = action;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Each branch sets the lowest flag bit before updateChangedFlags so the restarted
                // item recomposes instead of skipping. Each passes its arguments in the same
                // order: flags, onClick, composer, icon, description, selected.
                ActorCatalogScreenKt.SortMenuItem(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.imageVector, this.contentDescription, this.selected);
                break;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                GenresScreenKt.GenreSortMenuItem(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer2, this.imageVector, this.contentDescription, this.selected);
                break;
            case 2:
                Composer composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                MovieCategoryScreen.sortMenuItem(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer3, this.imageVector, this.contentDescription, this.selected);
                break;
            case 3:
                Composer composer4 = (Composer) p0;
                ((Integer) p1).intValue();
                SeriesCategoryScreen.sortMenuItem(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer4, this.imageVector, this.contentDescription, this.selected);
                break;
            default:
                Composer composer5 = (Composer) p0;
                ((Integer) p1).getClass();
                IptvSourcesUiKt.filledActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer5, this.imageVector, this.contentDescription, this.selected);
                break;
        }
        return Unit.INSTANCE;
    }
}
