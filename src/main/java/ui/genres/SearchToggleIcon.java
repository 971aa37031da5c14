/*
 * Draws the search toggle icon. Its icon, spoken description and tint all follow the
 * isSearchActive flag of the screen's GenresUiState.
 */
package ui.genres;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.SearchOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import app.catalog.GenresUiState;
import androidx.compose.ui.res.StringResources_androidKt;
import com.dortedor.lovercast.R;
import kotlin.Unit;

/** Anonymous composable lambda in GenresScreen.kt :320. */
public final class SearchToggleIcon implements Function2 {
    /**
     * The State is read three times per composition, once each for the vector, the description and
     * the tint. All three reads use the same flag.
     */
    public final State $searchState;

    public SearchToggleIcon(State state) {
        this.$searchState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageVector imageVectorSearch;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(232734647, changed, -1, "com.dortedor.lovercast.android.ui.genres.GenresScreen.<anonymous>.<anonymous>.<anonymous> (GenresScreen.kt:320)");
            }
            State state = this.$searchState;
            // When search is active the SearchOff icon is shown to indicate closing; otherwise the
            // Search icon is shown.
            if (((GenresUiState) state.getValue()).isSearchActive()) {
                imageVectorSearch = SearchOffKt.getSearchOff(Icons.Filled.INSTANCE);
            } else {
                imageVectorSearch = SearchKt.getSearch(Icons.Filled.INSTANCE);
            }
            int i = GenresScreenKt.ZeroIndex;
            // When search is active the description is the close-search string; otherwise it is
            // the search string.
            String contentDescription = ((GenresUiState) state.getValue()).isSearchActive() ? StringResources_androidKt.stringResource(R.string.genres_cd_close_search, composer, 0) : StringResources_androidKt.stringResource(R.string.genres_cd_search, composer, 0);
            // The replace group wraps the tint choice because getTealAccent is a composable call
            // made on only one branch.
            composer.startReplaceGroup(700425981);
            // For example, with search active the icon is SearchOff in teal; when search is
            // inactive it is Search in white.
            long tint = ((GenresUiState) state.getValue()).isSearchActive() ? GenresScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            // The trailing mask leaves only the modifier to its default.
            IconKt.Icon_ww6aTOc(imageVectorSearch, contentDescription, (Modifier) null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
