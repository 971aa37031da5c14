/*
 * Restarts one of several parameterless composables, chosen by kind, with the changed flags
 * captured when the instance was built. Each branch passes those flags plus bit 0 through
 * updateChangedFlags and returns at once, so one composable runs per invoke.
 */
package ui.channels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import app.ui.movies.MoviesScreenKt;
import app.ui.series.SeriesScreenKt;
import app.video.VideoPlayerKt;
import friends.screens.FriendsScreensKt;
import app.ui.settings.LegalDocumentScreensKt;
import kotlin.Unit;
import ui.genres.GenresScreenKt;

public final class ComposableDispatcher implements Function2<Composer, Integer, Unit> {
    // Selects which composable is restarted with the captured changed flags.
    public final int kind;
    public final int $$changed;

    /**
     * The first argument is the changed flags and the second the kind, the reverse of the field
     * order above; new ComposableDispatcher(0, 3) therefore restarts PosterFallback with
     * updateChangedFlags(1).
     */
    public ComposableDispatcher(int i, int i2) {
        this.kind = i2;
        this.$$changed = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Cases are not in numeric order, so find a kind by its label: 5 and 9 lead to the movie
        // and series headers, 12 and 13 to the two legal texts.
        switch (this.kind) {
            // Kinds 0, 4, 6, 7, 8, 10 and 11 stand in ComposableDispatcherOtherKinds.java.
            case 1:
                GenresScreenKt.EmptyGenreState(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 2:
                GenresScreenKt.LoadingMoreRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 3:
                GenresScreenKt.PosterFallback(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 12:
                LegalDocumentScreensKt.TermsOfUseContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 13:
                LegalDocumentScreensKt.PrivacyPolicyContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 5:
                MoviesScreenKt.MoviesHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 9:
                SeriesScreenKt.SeriesHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 14:
                VideoPlayerKt.subtitleSettingsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            // Any kind without its own case, for example 99, lands here and shows the centered
            // spinner instead of failing.
            default:
                FriendsScreensKt.CenteredSpinner(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
