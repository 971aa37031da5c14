/*
 * Composable content that draws the main screen's top app bar. invoke receives the Composer and a
 * changed bitmask. It either skips, or builds insets and colours and passes two remembered lambdas
 * to TopAppBar. LogoTitleContent renders the title from the tab, title, menu and search states.
 * TopAppBarActions gets the four click callbacks and titleResId. The MutableState fields are
 * shared with those lambdas, not copied, so changes made there reach every reader of the same
 * state.
 */
package app.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

public final class TopBarContent implements Function2 {
    public final boolean isEnabled;
    public final Function1 onTabSelected;
    public final MutableState tabIndex;
    public final MutableState title;
    public final MutableState menuExpanded;
    public final MutableState searchText;
    public final Function0 onSearchClick;
    public final Function0 onMenuClick;
    public final Function0 onFilterClick;
    public final Function0 onBackClick;
    public final int titleResId;

    public TopBarContent(boolean isEnabled, Function1 onTabSelected, MutableState tabIndex, MutableState title, MutableState menuExpanded, MutableState searchText, Function0 onSearchClick, Function0 onMenuClick, Function0 onFilterClick, Function0 onBackClick, int titleResId) {
        this.isEnabled = isEnabled;
        this.onTabSelected = onTabSelected;
        this.tabIndex = tabIndex;
        this.title = title;
        this.menuExpanded = menuExpanded;
        this.searchText = searchText;
        this.onSearchClick = onSearchClick;
        this.onMenuClick = onMenuClick;
        this.onFilterClick = onFilterClick;
        this.onBackClick = onBackClick;
        this.titleResId = titleResId;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the bar from the previous composition stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is paired: this traceEventStart is matched by the traceEventEnd below under
            // the same isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(970490153, changed, -1, "com.example.streamapp.android.ui.MainTabsContainerScreen.<anonymous> (MainTabsContainerScreen.kt:221)");
            }
            // Keeps only the top side of the system bar insets, so the bar pads itself for top
            // system bars alone.
            WindowInsets insets = WindowInsetsKt.only_bOOhFvg(WindowInsets_androidKt.getSystemBars(WindowInsets.Companion_2, composer, 6), WindowInsetsSides.Companion.getTop_JoeWqyM());
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // Colours are read from the current MaterialTheme on each run: primary for the first
            // slot and onPrimary for two others, so a theme change recolours the bar.
            TopAppBarColors colors = topAppBarDefaults.topAppBarColors_5tl4gsc(materialTheme.getColorScheme(composer, i).getPrimary_0d7_KjU(), 0L, 0L, materialTheme.getColorScheme(composer, i).getOnPrimary_0d7_KjU(), materialTheme.getColorScheme(composer, i).getOnPrimary_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 18, 38);
            // Wrapping the title in rememberComposableLambda keeps one lambda across
            // recompositions while still picking up the captured states.
            ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(-922247699, true, new LogoTitleContent(this.isEnabled, this.onTabSelected, this.tabIndex, this.title, this.menuExpanded, this.searchText), composer, 54);
            // The insets and colours computed above are passed in here; the actions lambda carries
            // the search, menu, filter and back callbacks.
            AppBarKt.TopAppBar_GHTll3U(titleContent, null, null, ComposableLambdaKt.rememberComposableLambda(-1433071784, true, new TopAppBarActions(this.onSearchClick, this.onMenuClick, this.onFilterClick, this.onBackClick, this.titleResId), composer, 54), 0.0f, insets, colors, null, composer, 3078, 150);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
