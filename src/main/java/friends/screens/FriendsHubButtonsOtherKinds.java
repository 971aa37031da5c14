/*
 * The default body of friends.screens.FriendsHubButtons, moved out of it whole: the add-to-list
 * dialog's save and cancel buttons (AddToListDialog.kt in its trace), merged into the friends hub's
 * group. It names RatingComposableLambdas.lambda36 and lambda37, which the tree does not hold. Not
 * built: see README.
 */
package friends.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.internal.n_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.common.RatingComposableLambdas;
import kotlin.Unit;

/**
 * A Compose slot body that takes the composer and the change flags; whatever caseIndex holds, it
 * draws one of two text buttons, chosen by visibleState.
 */
public final class FriendsHubButtonsOtherKinds implements Function2 {
    public final int caseIndex;
    /**
     * The body reads scope as the list name, friendsStore as the value-change function and
     * sharingSettings as the second button's action.
     */
    public final Object scope;
    public final Object friendsStore;
    public final Object sharingSettings;
    public final MutableState visibleState;
    public final MutableState selectedState;

    /**
     * The body needs a String, a Function1 and a Function0, and reads visibleState as a Boolean.
     */
    public FriendsHubButtonsOtherKinds(Object obj, Object obj2, Object obj3, MutableState visibleState, MutableState selectedState, int i) {
        this.caseIndex = i;
        this.scope = obj;
        this.friendsStore = obj2;
        this.sharingSettings = obj3;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                Function1 onValueChange = (Function1) this.friendsStore;
                String listName = (String) this.scope;
                // The low two bits of the flags equal 2 when the caller reports that nothing
                // changed; if the composer may also skip, the whole body is skipped and the button
                // stays as last drawn.
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Tracing sections open only while a Compose trace is being recorded, and they
                    // close at the end of the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1074234562, intValue5, -1, "com.example.lovercast.android.ui.common.AddToListDialog.<anonymous> (AddToListDialog.kt:160)");
                    }
                    if (((Boolean) this.visibleState.getValue()).booleanValue()) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching visibleState replaces the group's slots rather than reusing
                        // the other branch's.
                        composer5.startReplaceGroup(-1523482175);
                        composer5.startReplaceGroup(-741879564);
                        // Non-short-circuit or: both changed calls must run so the composer reads
                        // one slot for each, which keeps later slot reads in place.
                        boolean changed = composer5.changed(listName) | composer5.changed(onValueChange);
                        Object rememberedValue7 = composer5.rememberedValue();
                        // The action is rebuilt when the name or the function changes, or on first
                        // composition while the slot still holds the empty marker.
                        if (changed || rememberedValue7 == Composer.Companion.getEmpty()) {
                            rememberedValue7 = new n_2(listName, onValueChange, this.selectedState, this.visibleState, 4);
                            composer5.updateRememberedValue(rememberedValue7);
                        }
                        Function0 action7 = (Function0) rememberedValue7;
                        composer5.endReplaceGroup();
                        // Enabled only for a non-empty name: with an empty name the button is
                        // shown but cannot be tapped.
                        ButtonKt.TextButton(action7, null, listName.length() > 0, null, null, null, null, null, null, RatingComposableLambdas.lambda36, composer5, 805306368, 506);
                        composer5.endReplaceGroup();
                    } else {
                        composer5.startReplaceGroup(-1523116313);
                        Function0 action8 = (Function0) this.sharingSettings;
                        // Passed enabled false, so this button is drawn disabled and a tap does
                        // not call its action.
                        ButtonKt.TextButton(action8, null, false, null, null, null, null, null, null, RatingComposableLambdas.lambda37, composer5, 805306368, 510);
                        composer5.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
