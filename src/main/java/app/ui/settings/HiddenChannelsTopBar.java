/*
 * Builds the top app bar for the hidden-channels screen as a composable body that captures that
 * screen's state holders. Colors come from the current MaterialTheme: the theme background fills
 * the bar and onBackground tints its content. The back action goes into a remembered
 * navigation-icon lambda. The expand, title, hidden-count, editing, reorder and confirm states,
 * the view model and the categories action all pass unchanged to TopBarContent, which fills the
 * actions slot. The title is the shared ButtonLabels.hiddenChannelsTitle lambda. Like the other
 * bodies here, it skips its group when the changed mask's low bits are 2 and the composer is
 * skipping.
 */
package app.ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.account.ui.BarLambda;
import app.catalog.LiveTvViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HiddenChannelsTopBar implements Function2 {
    /**
     * This class never calls it directly; it is reached only through the navigation icon built
     * during composition.
     */
    public final Function0 onBack;
    public final MutableState expandedState;
    public final LiveTvViewModel viewModel;
    public final MutableState titleState;
    public final MutableState hiddenCount;
    public final MutableState editingState;
    public final MutableState reorderState;
    public final MutableState confirmState;
    /**
     * It is passed only to TopBarContent, and this class does not call it.
     */
    public final Function0 onCategories;

    public HiddenChannelsTopBar(Function0 action, MutableState expandedState, LiveTvViewModel liveTvViewModel, MutableState titleState, MutableState hiddenCount, MutableState editingState, MutableState reorderState, MutableState confirmState, Function0 onCategories) {
        this.onBack = action;
        this.expandedState = expandedState;
        this.viewModel = liveTvViewModel;
        this.titleState = titleState;
        this.hiddenCount = hiddenCount;
        this.editingState = editingState;
        this.reorderState = reorderState;
        this.confirmState = confirmState;
        this.onCategories = onCategories;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1423884612, intValue, -1, "com.example.tvhub.android.ui.settings.HiddenChannelsScreen.<anonymous> (HiddenChannelsScreen.kt:154)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int themeStable = MaterialTheme.$stable;
            long background_0d7_KjU = materialTheme.getColorScheme(composer, themeStable).getBackground_0d7_KjU();
            long onBackground_0d7_KjU = materialTheme.getColorScheme(composer, themeStable).getOnBackground_0d7_KjU();
            // The color scheme is read once per color slot. Mask 34 leaves the second and sixth
            // color arguments, both passed as 0L, at their library defaults.
            TopAppBarColors topAppBarColors = topAppBarDefaults.topAppBarColors_5tl4gsc(background_0d7_KjU, 0L, materialTheme.getColorScheme(composer, themeStable).getOnBackground_0d7_KjU(), onBackground_0d7_KjU, materialTheme.getColorScheme(composer, themeStable).getOnBackground_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 18, 34);
            ComposableLambda composableLambda = ButtonLabels.hiddenChannelsTitle;
            final Function0 action = this.onBack;
            // Key 337127938 with tracking on lets the composer keep one wrapper for the icon
            // across recompositions while refreshing its BarLambda block, which has index 11 and
            // carries the back action.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(337127938, true, new BarLambda(11, action), composer, 54);
            final MutableState expandedState = this.expandedState;
            final MutableState titleState = this.titleState;
            final MutableState hiddenCount = this.hiddenCount;
            final MutableState editingState = this.editingState;
            final MutableState reorderState = this.reorderState;
            final MutableState confirmState = this.confirmState;
            final LiveTvViewModel liveTvViewModel = this.viewModel;
            // Defaults mask 178 lets the modifier, expanded height, window insets and scroll
            // behavior take library defaults. The actions lambda is remembered under its own key,
            // 1982458603.
            AppBarKt.TopAppBar_GHTll3U(composableLambda, null, navigationIcon, ComposableLambdaKt.rememberComposableLambda(1982458603, true, new TopBarContent(expandedState, titleState, hiddenCount, editingState, reorderState, confirmState, liveTvViewModel, this.onCategories), composer, 54), 0.0f, null, topAppBarColors, null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
