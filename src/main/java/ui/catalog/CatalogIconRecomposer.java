/*
 * Captures every argument of CatalogScreenKt.ActionTile together with a set of flags, and on
 * invoke calls ActionTile again with exactly those values. The composer is the only input taken
 * from the call itself, so each instance always redraws the same tile.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class CatalogIconRecomposer implements ab.p_2 {
    public final int $changed;
    public final String $contentDescription;
    public final ImageVector $icon;
    public final Modifier $modifier;
    public final ab.a_2 $onClick;
    public final long $tint;
    public final String $title;

    public CatalogIconRecomposer(String title, String contentDescription, ImageVector icon, long tint, Modifier modifier, ab.a_2 onClick, int changed) {
        this.$title = title;
        this.$contentDescription = contentDescription;
        this.$icon = icon;
        this.$tint = tint;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        CatalogIconRecomposer catalogIconRecomposer = this;
        Composer $composer = (Composer) composer;
        // Only the saved flags are used: their low bit is set and they pass through
        // updateChangedFlags, while the changed argument of invoke is never read.
        CatalogScreenKt.ActionTile(catalogIconRecomposer.$title, catalogIconRecomposer.$contentDescription, catalogIconRecomposer.$icon, catalogIconRecomposer.$tint, catalogIconRecomposer.$modifier, catalogIconRecomposer.$onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(catalogIconRecomposer.$changed | 1));
        return la.b0_2.a;
    }
}
