/*
 * Renders the label of the reorder toggle on the hidden-categories screen. All three visual
 * properties follow one flag read from flagState. When the flag is set, the label is the
 * reorder-done string in the given color and semibold weight; when it is clear, it is the plain
 * reorder string in white and normal weight. Reading the flag during composition subscribes this
 * body to the state, so toggling it recomposes the label.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchRepository implements Function2 {
    /**
     * A packed Compose color value, used only while the flag is set.
     */
    public final long color;
    public final MutableState flagState;

    public SearchRepository(MutableState mutableState, long color) {
        this.color = color;
        this.flagState = mutableState;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(594649554, intValue, -1, "com.example.tvhub.android.ui.settings.HiddenCategoriesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HiddenCategoriesScreen.kt:262)");
            }
            // The flag is read three times from this one holder. The defaults mask on the Text
            // call keeps the text, color and font weight as supplied and leaves every other
            // argument at its default.
            MutableState mutableState = this.flagState;
            // Label, color and weight switch while reordering is active.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(HiddenCategoriesScreenKt.getFlag(mutableState) ? R.string.hidden_reorder_done : R.string.hidden_reorder, composer, 0), null, HiddenCategoriesScreenKt.getFlag(mutableState) ? this.color : Color.Companion.getWhite_0d7_KjU(), null, 0L, null, HiddenCategoriesScreenKt.getFlag(mutableState) ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262074);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
