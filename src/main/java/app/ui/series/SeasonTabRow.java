/*
 * Emits one Material Tab for each season, in list order, giving each a click action and a
 * SeasonTabLabel. The position counter i is both the tab's identity and the value compared with
 * selectedIndex, so the list order decides which season a stored index picks. Click actions are
 * remembered objects built from i and the shared MutableIntState; selectedIndex is a plain int
 * captured at construction.
 */
package app.ui.series;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Iterator;
import java.util.List;

import app.model.Season;

public final class SeasonTabRow implements kotlin.jvm.functions.Function2 {
    public final List seasons;
    public final int selectedIndex;
    public final MutableIntState selectedState;

    public SeasonTabRow(List list, int i, MutableIntState mutableIntState) {
        this.seasons = list;
        this.selectedIndex = i;
        this.selectedState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1040133126, changed, -1, "com.dortedor.lovercast.android.ui.series.SeasonsSection.<anonymous>.<anonymous> (SeriesDetailScreen.kt:962)");
        }
        // An empty list emits no tabs; the body then does nothing but trace.
        Iterator it = this.seasons.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                ma.v.Q0();
                throw null;
            }
            Season season = (Season) next;
            int selectedIndex = this.selectedIndex;
            boolean selected = selectedIndex == i;
            // Click handler for this tab, remembered per selection state and tab index.
            composer.startReplaceGroup(-1326760969);
            MutableIntState selectedState = this.selectedState;
            // Bitwise | rather than || makes both changed() calls run on every pass, so the
            // composer compares the same sequence of values whichever one is true.
            boolean invalid = composer.changed(selectedState) | composer.changed(i);
            Object onClick = composer.rememberedValue();
            // The click object is rebuilt on first composition (empty slot) or when the state
            // object or the index differs; otherwise the stored object is reused.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new androidx.compose.foundation.text.selection.n_2(i, selectedState, 3);
                composer.updateRememberedValue(onClick);
            }
            kotlin.jvm.functions.Function0 onClickAction = (kotlin.jvm.functions.Function0) onClick;
            composer.endReplaceGroup();
            // The tab content uses key 718852800, the same key SeasonTabLabel traces with.
            // Example: three seasons with selectedIndex 1 give tabs 0, 1 and 2, and only tab 1 is
            // selected.
            TabKt.Tab_wqdebIU(selected, onClickAction, null, false, ComposableLambdaKt.rememberComposableLambda(718852800, true, new SeasonTabLabel(season, selectedIndex, i), composer, 54), null, 0L, 0L, null, composer, 24576, 492);
            i = i2;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
