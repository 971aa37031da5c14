/*
 * Compose content lambda that draws a text button which starts a cast device search. On each
 * composition it reuses or rebuilds a remembered click action of type PlayerActionLambda with tag
 * 0, built from the held context, cast objects and four MutableState holders. It then hands that
 * action to TextButton with a shared singleton label. The states are read and written only by the
 * action when it runs, not during composition.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import ab.Function0;
import ab.Function2;
import la.Unit;

public final class CastButtonContent implements Function2 {
    public final Context context;
    public final g2.d0 castClient;
    public final g2.w castRepository;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState searchState;
    public final MutableState statusState;

    public CastButtonContent(Context context, MutableState loadingState, MutableState errorState, MutableState searchState, MutableState statusState, g2.w castRepository, g2.d0 castClient) {
        this.context = context;
        this.castClient = castClient;
        this.castRepository = castRepository;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.searchState = searchState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // If the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // whole body is skipped and the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1325283537, intValue, -1, "com.dortedor.lovercast.android.ui.player.AndroidTvCastDialog.<anonymous> (AndroidTvCastDialog.kt:505)");
            }
            composer.startReplaceGroup(226848048);
            // Only the context, cast client and repository instances are used as remember keys.
            // Replacing one of the four MutableState fields alone keeps the old click action,
            // which still holds the old states.
            boolean changedInstance = composer.changedInstance(context);
            g2.d0 castClient = this.castClient;
            boolean changed = changedInstance | composer.changedInstance(castClient);
            g2.w castRepository = this.castRepository;
            boolean changedAny = changed | composer.changedInstance(castRepository);
            Object remembered = composer.rememberedValue();
            if (changedAny || remembered == Composer.Companion.getEmpty()) {
                // The argument order is shifted against the constructor's parameter names.
                // searchState goes into the slot that tag 0 fills with the "searching" text, and
                // statusState goes into the slot that is passed on to refreshCastDevices.
                PlayerActionLambda onClick = new PlayerActionLambda(context, loadingState, errorState, this.searchState, statusState, castRepository, castClient);
                composer.updateRememberedValue(onClick);
                remembered = onClick;
            }
            Function0 onClickAction = (Function0) remembered;
            composer.endReplaceGroup();
            ButtonKt.TextButton(onClickAction, null, false, null, null, null, null, null, null, ComposableSingletons$PlayerOverlayKt.textButtonContent, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
