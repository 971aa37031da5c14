package app.account.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import app.ui.settings.HiddenBackIconLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Navigation icons of the top bars: a back arrow whose click runs action. Kind 11 is the
 * hidden-channels page's.
 */
public final class BarLambda implements Function2 {
    public final int kind;
    public final Function0 action;

    public BarLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The mask 62 leaves modifier, enabled, colors, interaction source and shape at their defaults.
            IconButtonKt.IconButton(this.action, null, false, null, null, null, HiddenBackIconLambda.INSTANCE, composer, 0, 62);
        }
        return Unit.INSTANCE;
    }
}
