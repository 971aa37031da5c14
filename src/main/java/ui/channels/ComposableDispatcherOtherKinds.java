/*
 * Kinds 0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14 and the default body of
 * ui.channels.ComposableDispatcher, moved out of it whole: they use names that the build does not
 * hold or cannot reach: DownloadsScreenKt, FriendsScreensKt, GenresScreenKt,
 * HiddenCategoriesScreen, HomologousChannelsKt, LegalDocumentScreens, MetaDivider, PlayerOverlayKt,
 * SeriesScreen, VideoPlayerKt, searchLoading. Not built: see README.
 */
package ui.channels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import app.search.ui.SearchScreenKt;
import app.ui.movies.MovieDetailScreenKt;
import app.ui.movies.MoviesScreenKt;
import app.ui.player.PlayerOverlayKt;
import app.ui.series.SeriesScreen;
import app.ui.settings.DownloadsScreenKt;
import app.ui.settings.HiddenCategoriesScreen;
import app.ui.settings.LegalDocumentScreens;
import app.video.VideoPlayerKt;
import friends.screens.FriendsScreensKt;
import kotlin.Unit;
import ui.genres.GenresScreenKt;

/**
 * One restart body shared by several parameterless composables across screens. kind picks which
 * one is called again.
 */
public final class ComposableDispatcherOtherKinds implements Function2<Composer, Integer, Unit> {
    // Selects which composable is restarted with the captured changed flags.
    public final int kind;
    public final int $$changed;

    /**
     * The first argument is the changed flags and the second is kind, the reverse of the field
     * order. Swapping them restarts the wrong composable.
     */
    public ComposableDispatcherOtherKinds(int i, int i2) {
        this.kind = i2;
        this.$$changed = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Kinds 0 to 14 each name an explicit target. Any other value, including a negative one,
        // restarts centeredSpinner, so a new target needs its own case.
        switch (this.kind) {
            case 0:
                // Every branch ORs 1 into the captured flags so the restarted composable is forced
                // to run.
                HomologousChannelsKt.HomologousSkeletonRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 1:
                GenresScreenKt.EmptyGenreState(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 2:
                GenresScreenKt.LoadingMoreRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 3:
                GenresScreenKt.PosterFallback(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 4:
                MovieDetailScreenKt.MetaDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 6:
                PlayerOverlayKt.SubtitleSettingsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 7:
                PlayerOverlayKt.LivePill(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 8:
                SearchScreenKt.searchLoading(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 9:
                SeriesScreen.seriesHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 10:
                DownloadsScreenKt.PausedDownloadStatus(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 11:
                HiddenCategoriesScreen.placeholderContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 12:
                LegalDocumentScreens.TermsOfUseContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 13:
                LegalDocumentScreens.PrivacyPolicyContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 14:
                VideoPlayerKt.subtitleSettingsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                FriendsScreensKt.centeredSpinner(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
