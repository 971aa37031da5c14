/*
 * Builds the top app bar for the hidden-categories screen from theme colors, a shared title, a
 * back-navigation icon and an actions area. The actions area is fed by the screen's dialog,
 * search, selection and list states. The constructor captures every callback and state once. Each
 * composition reads the current theme and passes the captured states down unchanged, so the bar
 * stores nothing itself. The title, icon and actions are each supplied as composable lambdas, and
 * the icon and actions lambdas are remembered under fixed keys so recomposition reuses them.
 */
package app.ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.account.ui.BarLambda;

public final class HiddenCategoriesTopBarLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Used only by the navigation-icon lambda.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    public final MutableState dialogOpen;
    /**
     * onConfirm, onCancel and the states below are passed straight to HiddenCategoriesTopBar and
     * are read nowhere else in this class.
     */
    public final gb.g_2 onConfirm;
    public final gb.g_2 onCancel;
    public final MutableIntState selectedIndex;
    public final MutableState searchText;
    /**
     * A packed Compose color value, forwarded as the first argument of HiddenCategoriesTopBar.
     */
    public final long selectedColor;
    public final MutableState pendingList;
    public final MutableState draftList;

    public HiddenCategoriesTopBarLambda(kotlin.jvm.functions.Function0 onBack, MutableState dialogOpen, gb.g_2 onConfirm, gb.g_2 onCancel, MutableIntState selectedIndex, MutableState searchText, long selectedColor, MutableState pendingList, MutableState draftList) {
        this.onBack = onBack;
        this.dialogOpen = dialogOpen;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.selectedIndex = selectedIndex;
        this.searchText = searchText;
        this.selectedColor = selectedColor;
        this.pendingList = pendingList;
        this.draftList = draftList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When nothing changed and the composer can skip, the whole bar is skipped, and the theme
        // is not read.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1976856052, intValue, -1, "com.dortedor.lovercast.android.ui.settings.HiddenCategoriesScreen.<anonymous> (HiddenCategoriesScreen.kt:223)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // The container uses the background color, while the title, the navigation icon and
            // the action icons all use onBackground.
            long background = materialTheme.getColorScheme(composer, i).getBackground_0d7_KjU();
            long onBackground = materialTheme.getColorScheme(composer, i).getOnBackground_0d7_KjU();
            // The two 0L arguments leave the scrolled-container color and the sixth color slot to
            // the library defaults through mask 34, which sets bits 1 and 5.
            TopAppBarColors colors = topAppBarDefaults.topAppBarColors_5tl4gsc(background, 0L, materialTheme.getColorScheme(composer, i).getOnBackground_0d7_KjU(), onBackground, materialTheme.getColorScheme(composer, i).getOnBackground_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 18, 34);
            ComposableLambda title = HiddenCategoriesLambdas.topBarTitle;
            // BarLambda with variant 10 receives onBack. It is remembered under key 153766610 so
            // that recomposition reuses it.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(153766610, true, new BarLambda(10, this.onBack), composer, 54);
            // The actions slot wraps whatever HiddenCategoriesTopBar returns. The modifier and
            // window insets are left null so that they default.
            AppBarKt.TopAppBar_GHTll3U(title, null, navigationIcon, ComposableLambdaKt.rememberComposableLambda(1373618171, true, HiddenCategoriesTopBarKt.HiddenCategoriesTopBar(this.selectedColor, this.selectedIndex, this.dialogOpen, this.searchText, this.pendingList, this.draftList, this.onConfirm, this.onCancel), composer, 54), 0.0f, null, colors, null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
