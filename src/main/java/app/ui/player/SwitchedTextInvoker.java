/*
 * Re-runs a labelled slider row with the text, current value, prefix and suffix strings, a range,
 * a step count and a change callback, all captured at construction. Variant 0 calls
 * PlayerOverlayKt.SubtitleSliderRow, and any other variant calls VideoPlayerKt.subtitleSliderRow
 * with the same arguments in the same order. Each path gets its flags from the stored changed bits
 * with the lowest bit set, and Unit is returned after the switch.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.video.VideoPlayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedTextInvoker implements Function2 {

    public final int variant;
    public final String text;
    public final float value;
    public final String prefix;
    public final String suffix;
    public final fb.d_2 range;
    public final int steps;
    public final Function1 onValueChange;
    public final int changed;

    /**
     * Argument i is the step count, i2 the changed bits and i3 the variant, and callers must keep
     * that order.
     */
    public SwitchedTextInvoker(String text, float f, String prefix, String suffix, fb.d_2 range, int i, Function1 callback, int i2, int i3) {
        this.variant = i3;
        this.text = text;
        this.value = f;
        this.prefix = prefix;
        this.suffix = suffix;
        this.range = range;
        this.steps = i;
        this.onValueChange = callback;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object valueParam) {

        switch (this.variant) {

            case 0: {

                Composer c =
                        (Composer) composer;

                ((Integer) valueParam).intValue();

                // For example, changed 6 gives 6 | 1 = 7, which is then normalised by
                // updateChangedFlags.
                int flags =
                        RecomposeScopeImplKt
                                .updateChangedFlags(this.changed | 1);

                PlayerOverlayKt.SubtitleSliderRow(
                        text,
                        value,
                        prefix,
                        suffix,
                        range,
                        steps,
                        onValueChange,
                        c,
                        flags
                );

                // Uses break rather than return, so both branches share the single Unit return
                // below.
                break;
            }

            // Covers every variant other than 0, negative ones included.
            default: {

                Composer c1 =
                        (Composer) composer;

                ((Integer) valueParam).intValue();

                int flags1 =
                        RecomposeScopeImplKt
                                .updateChangedFlags(this.changed | 1);

                // Receives exactly the same arguments as SubtitleSliderRow, so the two rows stay
                // interchangeable from this class's side.
                VideoPlayerKt.subtitleSliderRow(
                        text,
                        value,
                        prefix,
                        suffix,
                        range,
                        steps,
                        onValueChange,
                        c1,
                        flags1
                );

                break;
            }
        }

        return Unit.INSTANCE;
    }
}
