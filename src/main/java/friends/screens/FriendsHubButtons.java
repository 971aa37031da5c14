/*
 * Composable button rows for the friends hub, with caseIndex choosing one of four bodies. Cases 0
 * and 1 draw two IconButtons each, and case 2 and the default draw one TextButton each, with
 * content taken from FriendsComposableSingletons. Each click action is a LaunchActionLambda built
 * from the shared scope, the ConnectionCounter, the RemoteFriend and the two MutableStates, with
 * an index from 0 to 5 that differs per button. Those actions are remembered in the composition
 * and rebuilt only when the scope, counter or friend instance changes, so recompositions give the
 * buttons the same action object.
 */
package friends.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.remote.RemoteFriend;
import app.sync.ConnectionCounter;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class FriendsHubButtons implements Function2 {
    /**
     * Also fixes which LaunchActionLambda indices get built: case 0 builds 0 and 1, case 1 builds
     * 2 and 3, case 2 builds 4, and every other value builds 5.
     */
    public final int caseIndex;
    /**
     * Every case casts this to CoroutineScope and passes it to its LaunchActionLambdas. It is also
     * the first of the three remember keys.
     */
    public final Object scope;
    /**
     * Despite its name, every case casts this to ConnectionCounter. It is the second remember key
     * and goes into every action.
     */
    public final Object friendsStore;
    /**
     * Every case casts this to RemoteFriend. It is the third remember key, so a new RemoteFriend
     * instance makes the actions be rebuilt.
     */
    public final Object sharingSettings;
    /**
     * This is handed unchanged to every LaunchActionLambda and never read here. It is not a
     * remember key, so swapping this object alone leaves an already remembered action holding the
     * old one.
     */
    public final MutableState visibleState;
    /**
     * Every case passes this on as the last state argument of its actions. Like visibleState, it
     * is not part of the remember keys.
     */
    public final MutableState selectedState;

    /**
     * obj must be an CoroutineScope, obj2 a ConnectionCounter and obj3 a RemoteFriend.
     */
    public FriendsHubButtons(Object obj, Object obj2, Object obj3, MutableState visibleState, MutableState selectedState, int i) {
        // The constructor only stores references. The expected types are first checked by the
        // casts in invoke, so a mismatch shows up as a ClassCastException during composition.
        this.caseIndex = i;
        this.scope = obj;
        this.friendsStore = obj2;
        this.sharingSettings = obj3;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
    }

    /**
     * Receives the Composer and the changed flags, and returns Unit on every path. When the low
     * two flag bits equal 2 and the composer is skipping, nothing is emitted. For example, flags 2
     * keep the earlier buttons, while flags 0 or 3 emit them again.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // caseIndex picks which composable lambda this instance stands for.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // These casts run before the skip test, so a wrong field type fails even on a
                // skipped pass. The resulting locals serve only as remember keys.
                RemoteFriend remoteFriend = (RemoteFriend) this.sharingSettings;
                ConnectionCounter connectionCounter = (ConnectionCounter) this.friendsStore;
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace markers are written only when a trace is active. The start here is
                    // paired with traceEventEnd after both buttons.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1888772460, intValue, -1, "com.example.lovercast.android.friends.FriendsHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FriendsScreens.kt:170)");
                    }
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                    ConnectionCounter connectionCounter2 = (ConnectionCounter) this.friendsStore;
                    RemoteFriend remoteFriend2 = (RemoteFriend) this.sharingSettings;
                    MutableState mutableState = this.selectedState;
                    // The replace group with its own key wraps the remember, so the slot read next
                    // belongs to this button alone and not to its neighbour.
                    composer.startReplaceGroup(-2030249725);
                    // Bitwise | is used instead of || so that all three changedInstance calls run.
                    // Each call records its value in the composition, and skipping one would
                    // misalign the slots read on later passes.
                    boolean changedInstance = composer.changedInstance(coroutineScope) | composer.changedInstance(connectionCounter) | composer.changedInstance(remoteFriend);
                    Object rememberedValue = composer.rememberedValue();
                    // Empty marks the first composition at this spot. Example: the first pass
                    // stores a LaunchActionLambda with index 0, a later pass with the same scope,
                    // counter and friend reuses it, and a new RemoteFriend instance makes
                    // changedInstance true so a fresh action is stored.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new LaunchActionLambda(coroutineScope2, connectionCounter2, remoteFriend2, this.visibleState, mutableState, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // First icon button: the remembered action is its onClick and the singleton
                    // lambda05 is its content.
                    IconButtonKt.IconButton(action, null, false, null, null, null, (Function2) FriendsComposableSingletons.lambda05, composer, 1572864, 62);
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
                    ConnectionCounter connectionCounter3 = (ConnectionCounter) this.friendsStore;
                    RemoteFriend remoteFriend3 = (RemoteFriend) this.sharingSettings;
                    // The second remember uses a different group key and index 1 with the same
                    // three keys, so each button keeps its own action.
                    composer.startReplaceGroup(-2030240700);
                    boolean changedInstance2 = composer.changedInstance(coroutineScope3) | composer.changedInstance(connectionCounter3) | composer.changedInstance(remoteFriend3);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new LaunchActionLambda(coroutineScope3, connectionCounter3, remoteFriend3, this.visibleState, mutableState, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 action2 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    // The second icon button, emitted after the first, uses lambda06 as its
                    // content.
                    IconButtonKt.IconButton(action2, null, false, null, null, null, (Function2) FriendsComposableSingletons.lambda06, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Same layout as case 0, but with actions 2 and 3 and contents lambda08 and
                // lambda09. The casts again come before the skip test.
                RemoteFriend remoteFriend4 = (RemoteFriend) this.sharingSettings;
                ConnectionCounter connectionCounter4 = (ConnectionCounter) this.friendsStore;
                CoroutineScope coroutineScope4 = (CoroutineScope) this.scope;
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1858595165, intValue2, -1, "com.example.lovercast.android.friends.FriendsHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FriendsScreens.kt:185)");
                    }
                    CoroutineScope coroutineScope5 = (CoroutineScope) this.scope;
                    ConnectionCounter connectionCounter5 = (ConnectionCounter) this.friendsStore;
                    RemoteFriend remoteFriend5 = (RemoteFriend) this.sharingSettings;
                    MutableState mutableState2 = this.selectedState;
                    composer2.startReplaceGroup(-2030217353);
                    boolean changedInstance3 = composer2.changedInstance(coroutineScope4) | composer2.changedInstance(connectionCounter4) | composer2.changedInstance(remoteFriend4);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Index 2 for the first button of this case, built with the same states as
                        // the other actions.
                        rememberedValue3 = new LaunchActionLambda(coroutineScope5, connectionCounter5, remoteFriend5, this.visibleState, mutableState2, 2);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 action3 = (Function0) rememberedValue3;
                    composer2.endReplaceGroup();
                    IconButtonKt.IconButton(action3, null, false, null, null, null, (Function2) FriendsComposableSingletons.lambda08, composer2, 1572864, 62);
                    CoroutineScope coroutineScope6 = (CoroutineScope) this.scope;
                    ConnectionCounter connectionCounter6 = (ConnectionCounter) this.friendsStore;
                    RemoteFriend remoteFriend6 = (RemoteFriend) this.sharingSettings;
                    composer2.startReplaceGroup(-2030208264);
                    boolean changedInstance4 = composer2.changedInstance(coroutineScope6) | composer2.changedInstance(connectionCounter6) | composer2.changedInstance(remoteFriend6);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Index 3. A separate group key keeps this slot apart from the action with
                        // index 2.
                        rememberedValue4 = new LaunchActionLambda(coroutineScope6, connectionCounter6, remoteFriend6, this.visibleState, mutableState2, 3);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    Function0 action4 = (Function0) rememberedValue4;
                    composer2.endReplaceGroup();
                    IconButtonKt.IconButton(action4, null, false, null, null, null, (Function2) FriendsComposableSingletons.lambda09, composer2, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(536455652, intValue3, -1, "com.example.lovercast.android.friends.FriendsHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FriendsScreens.kt:199)");
                    }
                    // Here the casts come after the skip test, so a skipped pass never touches the
                    // fields.
                    CoroutineScope coroutineScope7 = (CoroutineScope) this.scope;
                    ConnectionCounter connectionCounter7 = (ConnectionCounter) this.friendsStore;
                    RemoteFriend remoteFriend7 = (RemoteFriend) this.sharingSettings;
                    MutableState mutableState3 = this.selectedState;
                    composer3.startReplaceGroup(-2030187656);
                    boolean changedInstance5 = composer3.changedInstance(coroutineScope7) | composer3.changedInstance(connectionCounter7) | composer3.changedInstance(remoteFriend7);
                    Object rememberedValue5 = composer3.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Index 4. The single action feeds a TextButton instead of an IconButton.
                        rememberedValue5 = new LaunchActionLambda(coroutineScope7, connectionCounter7, remoteFriend7, this.visibleState, mutableState3, 4);
                        composer3.updateRememberedValue(rememberedValue5);
                    }
                    Function0 action5 = (Function0) rememberedValue5;
                    composer3.endReplaceGroup();
                    // TextButton content is a Function3 that takes its row scope, the composer and
                    // the flags, which is why lambda11 is cast to Function3.
                    ButtonKt.TextButton(action5, null, false, null, null, null, null, null, null, (Function3) FriendsComposableSingletons.lambda11, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // The first commit's default body (AddToListDialog's buttons) stands in
            // FriendsHubButtonsOtherKinds.java.
            default:
                // Any caseIndex other than 0, 1 or 2 ends up here and builds action 5 with
                // lambda13 as the TextButton content.
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1363460827, intValue4, -1, "com.example.lovercast.android.friends.FriendsHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FriendsScreens.kt:210)");
                    }
                    CoroutineScope coroutineScope8 = (CoroutineScope) this.scope;
                    ConnectionCounter connectionCounter8 = (ConnectionCounter) this.friendsStore;
                    RemoteFriend remoteFriend8 = (RemoteFriend) this.sharingSettings;
                    MutableState mutableState4 = this.selectedState;
                    composer4.startReplaceGroup(-2030170663);
                    boolean changedInstance6 = composer4.changedInstance(coroutineScope8) | composer4.changedInstance(connectionCounter8) | composer4.changedInstance(remoteFriend8);
                    Object rememberedValue6 = composer4.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // Index 5 is built only in this branch, with the same remember keys as
                        // every other action.
                        rememberedValue6 = new LaunchActionLambda(coroutineScope8, connectionCounter8, remoteFriend8, this.visibleState, mutableState4, 5);
                        composer4.updateRememberedValue(rememberedValue6);
                    }
                    Function0 action6 = (Function0) rememberedValue6;
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton(action6, null, false, null, null, null, null, null, null, (Function3) FriendsComposableSingletons.lambda13, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
