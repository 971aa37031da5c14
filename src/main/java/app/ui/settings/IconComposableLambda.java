/*
 * Restart lambda that re-invokes one of three composables with the icon, text and click handler
 * captured at construction. The stored variant picks which composable runs. Compose calls it when
 * that scope recomposes, and the captured arguments are passed back unchanged each time.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import friends.screens.FriendsScreensKt;
import kotlin.Unit;

public final class IconComposableLambda implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final String text;
    public final Function0 onClick;
    /**
     * These are the changed flags of the first call. The lowest bit, which Compose uses to force
     * the call to run rather than skip, is OR-ed in before updateChangedFlags.
     */
    public final int changedFlags;

    public IconComposableLambda(ImageVector icon, String text, Function0 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.text = text;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * This overload takes the text first and the icon second, which keeps it distinct from the
     * five-argument constructor. It fixes the variant at 2, so invoke always reaches the default
     * branch and FriendsScreensKt.sectionCard.
     */
    public IconComposableLambda(String text, ImageVector icon, Function0 onClick, int changedFlags) {
        this.variant = 2;
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The variant selects which composable this recompose lambda restarts.
        switch (this.variant) {
            case 0:
                // Every target gets the same argument order: flags, onClick, composer, icon, text.
                IptvSourcesUiKt.secondaryActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.icon, this.text);
                break;
            case 1:
                SettingsComponents.ContactItem(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.icon, this.text);
                break;
            default:
                // Reached for variant 2 and for any value other than 0 or 1.
                FriendsScreensKt.sectionCard(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.icon, this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
