/*
 * Re-runs one of two color picker rows with the title, item list, selected index and select
 * callback captured at construction. Variant 1 calls ColorPickerRow from the settings screen, and
 * any other variant calls subtitleColorPickerRow. Both get their flags from the stored changed
 * bits with the lowest bit set, normalised by updateChangedFlags.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.settings.VideoPlayerSettingsScreenKt;
import app.video.VideoPlayerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposeInvoker implements Function2 {

    public final int variant;
    public final String title;
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final int changed;

    /**
     * The fifth argument is the changed bits and the sixth is the variant, so swapping them would
     * route the call to the wrong row.
     */
    public SwitchedComposeInvoker(String title, List items, int i, Function1 valueCallback, int i2, int i3) {
        this.variant = i3;
        this.title = title;
        this.items = items;
        this.selectedIndex = i;
        this.onSelect = valueCallback;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            // Kind 0 stands in SwitchedComposeInvokerOtherKinds.java.
            case 1: {
                Composer c = (Composer) composer;
                ((Integer) flags).intValue();
                // For example, changed 2 becomes 2 | 1 = 3 before normalisation.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoPlayerSettingsScreenKt.ColorPickerRow(title, items, selectedIndex, onSelect, c, i);
                return Unit.INSTANCE;
            }
            // Every variant except 1 lands here, including negative values.
            default: {
                Composer c = (Composer) composer;
                ((Integer) flags).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoPlayerKt.subtitleColorPickerRow(title, items, selectedIndex, onSelect, c, i);
                return Unit.INSTANCE;
            }
        }
    }
}
