/*
 * Bundles eleven Compose content lambdas behind one Function2 and picks the body by kind: cases 0
 * to 9, plus a default. Each body gets the Composer and a changed-flags Number, skips when
 * allowed, and emits trace markers only while a trace runs. It then emits a text button, a sort
 * menu, a score donut or a top app bar. Click handlers are cached in the composition with
 * rememberedValue and rebuilt only when their keyed inputs change or the slot is empty. The three
 * Object fields are cast per kind, so each kind must be paired with the field types its branch
 * expects, or invoke throws ClassCastException.
 */
package ui.catalog;

import androidx.compose.foundation.lazy.j_2;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Action;
import functions.Function2;
import functions.ValueCallback;
import app.account.ui.BarLambda;
import app.account.ui.ButtonActionLambda;
import app.catalog.CategoriesViewModel;
import app.catalog.CategoryOrderViewModel;
import app.catalog.ContinueWatchingViewModel;
import app.download.OfflineDownloadItem;
import app.model.CustomList;
import app.model.LiveCategory;
import app.recording2.Recording;
import app.recording2.RecordingManager;
import app.remote.RemoteFriend;
import app.ui.common.CatalogItems;
import app.ui.common.RatingComponents;
import app.ui.common.SortMenuKt;
import app.ui.main.CategoryConfirm;
import app.ui.player.MiniPlayerLambdas;
import app.ui.player.PlayerLambdas2;
import app.ui.series.ComposableLambdas;
import app.ui.settings.ComposableSingletons;
import app.ui.settings.SettingsScreenLambdas;
import app.ui.settings.TopAppBarActions;
import friends.screens.FriendNameText;
import lang.Unit;
import text.StringUtils;
import ui.channels.CategoryNameField;

/**
 * Several composable lambda bodies in one class; {@code kind} selects which one runs.
 */
public final class ComposeLambdaSwitch implements Function2 {
    /**
     * Branch selector for invoke: 0 to 9 pick a case, and any other value falls to the default
     * friend top app bar body.
     */
    public final int kind;
    /**
     * A MutableState in every kind except 4, where it is cast to Integer and passed as the donut's
     * third argument.
     */
    public final Object state;
    /**
     * First captured value, typed per kind: a view model in kinds 0, 2 and 8, a ValueCallback in
     * kind 3, a Double in kind 4, a RecordingManager in kind 6, an Action in kind 9.
     */
    public final Object first;
    /**
     * Second captured value, typed per kind: a CustomList in kind 0, the ListMode state in kind 1,
     * the label String in kind 3, an Action in kind 9 and the default.
     */
    public final Object second;

    /**
     * Stores the second argument in state and the third in second. When the second argument is
     * statically a MutableState, Java overload resolution picks this constructor over the
     * all-Object one at the end, whose field order differs.
     */
    public ComposeLambdaSwitch(Object obj, MutableState obj2, Object obj3, int i) {
        kind = i;
        first = obj;
        state = obj2;
        second = obj3;
    }

    /**
     * Always builds kind 1, the sort-menu branch. state and first are the two CatalogItems holders
     * chosen between by list mode, and second holds the ListMode.
     */
    public ComposeLambdaSwitch(MutableState obj, MutableState obj2, MutableState obj3) {
        kind = 1;
        state = obj;
        first = obj2;
        second = obj3;
    }

    /**
     * Dispatches on kind; receiver must be a Composer and obj2 a Number carrying the changed
     * flags. Every branch returns Unit.INSTANCE, whether it skipped the body or not.
     */
    @Override
    public final Object invoke(Object receiver, Object obj2) {
        switch ((kind)) {
            // Kind 0: a text button whose action is built from the view model in first, the
            // CustomList in second and the state holder.
            case 0:
                Composer composer = (Composer) receiver;
                int intValue = ((Number) obj2).intValue();
                // skip when nothing changed and recomposition may be skipped
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start marker is emitted only while tracing, and is matched by
                    // traceEventEnd under the same check after the button.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(221845412, intValue, -1, "com.example.mediaapp.android.ui.catalog.MyListsScreen.<anonymous>.<anonymous> (MyListsScreen.kt:123)");
                    }
                    // The remember logic sits in its own replace group, closed before the button
                    // is emitted so the button is outside it.
                    composer.startReplaceGroup(-317538149);
                    // Only the view model and list instances key the cache; the MutableState is
                    // captured but replacing it would not rebuild the action.
                    boolean changed = composer.changedInstance((CategoryOrderViewModel) first) | composer.changedInstance((CustomList) second);
                    MutableState mutableState = (MutableState) state;
                    Object obj3 = composer.rememberedValue();
                    // The action is built on first composition, when the slot still holds the
                    // Empty sentinel, or after a key changed; otherwise the stored instance is
                    // reused.
                    if (changed || obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new j_2((CategoryOrderViewModel) first, (CustomList) second, mutableState, 8);
                        composer.updateRememberedValue(obj3);
                    }
                    Action action = (Action) obj3;
                    composer.endReplaceGroup();
                    // The label content comes from a shared static lambda rather than one
                    // remembered here.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, MyListsComposables.createListDialogLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 1: a sort menu over whichever of two item lists matches the current ListMode.
            case 1:
                Composer composer8 = (Composer) receiver;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1523128945, intValue4, -1, "com.example.mediaapp.android.ui.catalog.WatchedContentScreen.<anonymous>.<anonymous> (WatchedContentScreen.kt:120)");
                    }
                    // True only while the mode state holds ListMode.MOVIES; any other mode,
                    // including a null value, reads the list in first instead.
                    boolean z5 = ((ListMode) ((MutableState) second).getValue()) == ListMode.MOVIES;
                    // Example: mode MOVIES reads state's CatalogItems and later passes
                    // gradientEndColor; any other mode reads first's items with
                    // gradientStartColor.
                    CatalogItems catalogItems = z5 ? (CatalogItems) ((MutableState) state).getValue() : (CatalogItems) ((MutableState) first).getValue();
                    composer8.startReplaceGroup(-660211920);
                    // The mode flag and both state holders key the cache, so switching mode
                    // rebuilds the callback with the new flag.
                    boolean changed2 = composer8.changed(z5) | composer8.changed((MutableState) state) | composer8.changed((MutableState) first);
                    Object obj4 = composer8.rememberedValue();
                    if (changed2 || obj4 == Composer.Companion.getEmpty()) {
                        obj4 = new StateUpdateLambda(z5, (MutableState) state, (MutableState) first, 0);
                        composer8.updateRememberedValue(obj4);
                    }
                    ValueCallback valueCallback = (ValueCallback) obj4;
                    composer8.endReplaceGroup();
                    // The colour argument follows the same flag as the item choice, so list and
                    // colour always switch together.
                    SortMenuKt.SortMenu(catalogItems, valueCallback, z5 ? WatchedContentScreen.gradientEndColor : WatchedContentScreen.gradientStartColor, null, false, 0L, null, composer8, 0, 120);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 2: a text button whose action uses the continue-watching view model and two
            // state holders.
            case 2:
                Composer composer11 = (Composer) receiver;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(423802726, intValue2, -1, "com.example.mediaapp.android.ui.catalog.WatchedContentScreen.<anonymous> (WatchedContentScreen.kt:232)");
                    }
                    composer11.startReplaceGroup(-519391140);
                    // Only the view model keys this cache; the two states are handed to the action
                    // but changing them does not rebuild it.
                    boolean changed3 = composer11.changedInstance((ContinueWatchingViewModel) first);
                    MutableState mutableState2 = (MutableState) state;
                    MutableState mutableState3 = (MutableState) second;
                    Object obj5 = composer11.rememberedValue();
                    if (changed3 || obj5 == Composer.Companion.getEmpty()) {
                        obj5 = new j_2((ContinueWatchingViewModel) first, mutableState2, mutableState3, 9);
                        composer11.updateRememberedValue(obj5);
                    }
                    Action action3 = (Action) obj5;
                    composer11.endReplaceGroup();
                    ButtonKt.TextButton(action3, null, false, null, null, null, null, null, null, CatalogComposables.catalogBackLambda, composer11, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 3: the confirm button of a category-name dialog, labelled by second cast to
            // String.
            case 3:
                Composer composer18 = (Composer) receiver;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(772626596, intValue3, -1, "com.example.mediaapp.android.ui.common.CategoryNameDialog.<anonymous> (CategoryNameDialog.kt:54)");
                    }
                    // confirm is enabled only for a non-blank name
                    boolean z = !StringUtils.isBlank((String) ((MutableState) state).getValue());
                    composer18.startReplaceGroup(481259228);
                    // Only the confirm callback keys the cache; the name state holder is captured
                    // by the action but is not a key.
                    boolean changedConfirm = composer18.changed((ValueCallback) first);
                    Object obj6 = composer18.rememberedValue();
                    if (changedConfirm || obj6 == Composer.Companion.getEmpty()) {
                        obj6 = new CategoryConfirm(1, (ValueCallback) first, (MutableState) state);
                        composer18.updateRememberedValue(obj6);
                    }
                    Action action4 = (Action) obj6;
                    composer18.endReplaceGroup();
                    // The label is a remembered composable lambda built from second, and the
                    // enabled slot receives z instead of a literal false.
                    ButtonKt.TextButton(action4, null, z, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(758146439, true, new CategoryNameField((String) second, 1), composer18, 54), composer18, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 4: a score donut; no callback is built, so no remembered value is needed.
            case 4:
                Composer composer25 = (Composer) receiver;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-799680298, intValue5, -1, "com.example.mediaapp.android.ui.common.RatingBlock.<anonymous>.<anonymous> (RatingComponents.kt:107)");
                    }
                    // Argument order is first, second, state, cast to Double, Integer, Integer, so
                    // state must hold an Integer for this kind.
                    RatingComponents.ScoreDonut((Double) first, (Integer) second, (Integer) state, 0.0f, composer25, 0, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 5: the confirm button of a record-range dialog, built from a DatePickerState, a
            // MutableLongState and a MutableState.
            case 5:
                Composer composer27 = (Composer) receiver;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(627272137, intValue6, -1, "com.example.mediaapp.android.ui.player.RecordRangeDialog.<anonymous> (LiveRecordDialog.kt:310)");
                    }
                    composer27.startReplaceGroup(-363183206);
                    // Keyed only on the date picker state; the long state and the MutableState
                    // feed the action but do not rebuild it.
                    boolean changed4 = composer27.changed((DatePickerState) first);
                    MutableLongState mutableLongState = (MutableLongState) second;
                    MutableState mutableState4 = (MutableState) state;
                    Object obj7 = composer27.rememberedValue();
                    if (changed4 || obj7 == Composer.Companion.getEmpty()) {
                        // j_2 is shared by kinds 0, 2, 5, 6, 7 and 8, each passing a different
                        // trailing int.
                        obj7 = new j_2((DatePickerState) first, mutableLongState, mutableState4, 15);
                        composer27.updateRememberedValue(obj7);
                    }
                    Action action5 = (Action) obj7;
                    composer27.endReplaceGroup();
                    ButtonKt.TextButton(action5, null, false, null, null, null, null, null, null, MiniPlayerLambdas.fourthLambda, composer27, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 6: a text button whose action uses a RecordingManager, a Recording and a state
            // holder.
            case 6:
                Composer composer34 = (Composer) receiver;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) == 2 && composer34.getSkipping()) {
                    composer34.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(873858757, intValue7, -1, "com.example.mediaapp.android.ui.player.PlayerOverlay.<anonymous>.<anonymous> (PlayerOverlay.kt:252)");
                    }
                    composer34.startReplaceGroup(-2082071989);
                    // Keyed on the manager and recording instances; the state holder is not part
                    // of the key.
                    boolean changed5 = composer34.changedInstance((RecordingManager) first) | composer34.changedInstance((Recording) second);
                    MutableState mutableState5 = (MutableState) state;
                    Object obj8 = composer34.rememberedValue();
                    if (changed5 || obj8 == Composer.Companion.getEmpty()) {
                        obj8 = new j_2((RecordingManager) first, (Recording) second, mutableState5, 16);
                        composer34.updateRememberedValue(obj8);
                    }
                    Action action6 = (Action) obj8;
                    composer34.endReplaceGroup();
                    ButtonKt.TextButton(action6, null, false, null, null, null, null, null, null, PlayerLambdas2.lambdaA, composer34, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 7: a text button built from an offline download item, a ValueCallback and a
            // state holder.
            case 7:
                Composer composer41 = (Composer) receiver;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) == 2 && composer41.getSkipping()) {
                    composer41.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1177547929, intValue8, -1, "com.example.mediaapp.android.ui.series.EpisodeRow.<anonymous> (SeriesDetailScreen.kt:1262)");
                    }
                    composer41.startReplaceGroup(513952109);
                    ValueCallback valueCallback2 = (ValueCallback) second;
                    MutableState mutableState6 = (MutableState) state;
                    // Unlike the other button kinds, every captured value keys this cache. The
                    // item is compared by identity, while the callback and state are compared by
                    // equality.
                    boolean changedInstance6 = composer41.changedInstance((OfflineDownloadItem) first) | composer41.changed(valueCallback2) | composer41.changed(mutableState6);
                    Object obj9 = composer41.rememberedValue();
                    if (changedInstance6 || obj9 == Composer.Companion.getEmpty()) {
                        obj9 = new j_2((OfflineDownloadItem) first, valueCallback2, mutableState6, 20);
                        composer41.updateRememberedValue(obj9);
                    }
                    Action action7 = (Action) obj9;
                    composer41.endReplaceGroup();
                    ButtonKt.TextButton(action7, null, false, null, null, null, null, null, null, ComposableLambdas.lambda16, composer41, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 8: a text button whose action uses the categories view model, a LiveCategory
            // and a state holder.
            case 8:
                Composer composer48 = (Composer) receiver;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) == 2 && composer48.getSkipping()) {
                    composer48.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-250878058, intValue9, -1, "com.example.mediaapp.android.ui.settings.HiddenCategoriesScreen.<anonymous>.<anonymous> (HiddenCategoriesScreen.kt:160)");
                    }
                    composer48.startReplaceGroup(-147018581);
                    // Keyed on the view model and category instances; the state holder is captured
                    // but not a key.
                    boolean changedInstance7 = composer48.changedInstance((CategoriesViewModel) first) | composer48.changedInstance((LiveCategory) second);
                    MutableState mutableState7 = (MutableState) state;
                    Object obj10 = composer48.rememberedValue();
                    if (changedInstance7 || obj10 == Composer.Companion.getEmpty()) {
                        obj10 = new j_2((CategoriesViewModel) first, (LiveCategory) second, mutableState7, 22);
                        composer48.updateRememberedValue(obj10);
                    }
                    Action action8 = (Action) obj10;
                    composer48.endReplaceGroup();
                    ButtonKt.TextButton(action8, null, false, null, null, null, null, null, null, SettingsScreenLambdas.settingsLambda00, composer48, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Kind 9: a themed top app bar with a navigation lambda from first and actions from
            // state and second.
            case 9:
                Composer composer55 = (Composer) receiver;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) == 2 && composer55.getSkipping()) {
                    composer55.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2141185783, intValue10, -1, "com.example.mediaapp.android.ui.settings.IptvSourcesScreen.<anonymous> (IptvSourcesScreen.kt:112)");
                    }
                    // Theme background fills the first colour slot and onBackground the third,
                    // fourth and fifth; the second and sixth receive 0L.
                    TopAppBarColors topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(MaterialTheme.INSTANCE.getColorScheme(composer55, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, MaterialTheme.INSTANCE.getColorScheme(composer55, MaterialTheme.$stable).getOnBackground_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer55, MaterialTheme.$stable).getOnBackground_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer55, MaterialTheme.$stable).getOnBackground_0d7_KjU(), 0L, composer55, TopAppBarDefaults.$stable << 18, 34);
                    // The title is the shared lambda1; BarLambda wraps first in the navigation
                    // slot, and TopAppBarActions gets the state and second in the actions slot.
                    AppBarKt.TopAppBar_GHTll3U(ComposableSingletons.lambda1, null, ComposableLambdaKt.rememberComposableLambda(-841395727, true, new BarLambda(14, (Action) first), composer55, 54), ComposableLambdaKt.rememberComposableLambda(-1709960600, true, new TopAppBarActions((MutableState) state, (Action) second), composer55, 54), 0.0f, null, topAppBarColors, null, composer55, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Default: a friend-detail top app bar for any kind outside 0 to 9.
            default:
                Composer composer57 = (Composer) receiver;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) == 2 && composer57.getSkipping()) {
                    composer57.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-361892364, intValue11, -1, "com.example.mediaapp.android.friends.FriendDetailScreen.<anonymous> (FriendsScreens.kt:409)");
                    }
                    // The title and the button lambda are built with the same state holder, so
                    // both read and act on one shared value.
                    ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-2062176080, true, new FriendNameText((RemoteFriend) first, (MutableState) state), composer57, 54);
                    ComposableLambda rememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1262900718, true, new ButtonActionLambda((Action) second, (MutableState) state, 3), composer57, 54);
                    TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                    int i12 = MaterialTheme.$stable;
                    // Unlike kind 9, onBackground fills only the third and fourth colour slots,
                    // and the fifth also receives 0L.
                    TopAppBarColors topAppBarColors2 = topAppBarDefaults.topAppBarColors_5tl4gsc(MaterialTheme.INSTANCE.getColorScheme(composer57, i12).getBackground_0d7_KjU(), 0L, MaterialTheme.INSTANCE.getColorScheme(composer57, i12).getOnBackground_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer57, i12).getOnBackground_0d7_KjU(), 0L, 0L, composer57, TopAppBarDefaults.$stable << 18, 50);
                    // The button lambda goes in the third slot, where kind 9 puts its BarLambda,
                    // and the actions slot is null.
                    AppBarKt.TopAppBar_GHTll3U(rememberComposableLambda, null, rememberComposableLambda2, null, 0.0f, null, topAppBarColors2, null, composer57, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores its arguments as first, second, then state, with kind last; this is the overload used
     * when the second argument is not statically a MutableState.
     */
    public ComposeLambdaSwitch(Object obj, Object obj2, Object obj3, int i) {
        kind = i;
        first = obj;
        second = obj2;
        state = obj3;
    }
}
