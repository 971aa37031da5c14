/*
 * Composable content block that serves two UIs, picked by id: one draws the rating donut, the
 * other the redeem dialog's text button. Each constructor sets id together with the matching type
 * of value, so the casts in invoke line up. Both branches run a skip check, optional trace
 * markers, then the content call.
 */
package app.ui.common;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.license.RedeemCodeDialogLambdas;
import app.model.ReviewCounts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RatingButtonContent implements Function2 {
    // 0: rating donut content, 1: redeem dialog button.
    public final int id;
    /**
     * Turns off the content in both branches: the donut gets no counts and the button is disabled.
     */
    public final boolean disabled;
    public final Object value;

    public RatingButtonContent(boolean z, ReviewCounts reviewCounts) {
        this.id = 0;
        this.disabled = z;
        this.value = reviewCounts;
    }

    public RatingButtonContent(boolean z, Function0 action) {
        this.id = 1;
        this.value = action;
        this.disabled = z;
    }

    private static Unit ratingDonutContent(boolean z, ReviewCounts reviewCounts, Composer composer, int i) {
        // When the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // previous output is kept and the body does not run.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1489730338, i, -1, "com.example.app.android.ui.common.RatingBlock.<anonymous>.<anonymous> (RatingComponents.kt:113)");
            }
            // A disabled block passes null instead of the counts, so ProDonut receives no review
            // data.
            RatingComponents.ProDonut(z ? null : reviewCounts, 0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static Unit redeemButtonContent(boolean z, Function0 action, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1766075229, i, -1, "com.example.app.android.ui.license.RedeemCodeDialog.<anonymous> (RedeemCodeDialog.kt:89)");
            }
            // The button is enabled exactly when disabled is false, and its label comes from
            // RedeemCodeDialogLambdas.buttonLabelLambda.
            ButtonKt.TextButton(action, null, !z, null, null, null, null, null, null, RedeemCodeDialogLambdas.buttonLabelLambda, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 takes the redeem branch.
        switch (this.id) {
            case 0:
                return ratingDonutContent(this.disabled, (ReviewCounts) this.value, (Composer) obj, ((Number) obj2).intValue());
            default:
                return redeemButtonContent(this.disabled, (Function0) this.value, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
