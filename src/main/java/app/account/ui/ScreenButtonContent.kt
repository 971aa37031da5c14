/*
 * Emits one of thirty small composable bodies, so a single class can act as the content lambda for
 * many buttons, two text fields and one confirmation text. Compose calls invoke with the current
 * Composer and an integer of change flags. Each branch then either skips, or opens a replace
 * group, fetches or creates a remembered callback built from the held state, and hands it to a
 * Material 3 TextButton, Button or OutlinedTextField. The state object is the only data the
 * branches share. Branches either cast its value and display it, or pass the state itself into the
 * callback they remember.
 */
package app.account.ui

import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.foundation.text.contextmenu.provider.c_2
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.ui.movies.ComposableLambdas
import app.ui.movies.StateSetter
import app.ui.common.ButtonComposableLambdas
import app.ui.player.EpgAlertsComposables
import app.ui.player.LiveRecordComposables
import app.ui.player.PlayerLambdas
import app.ui.player.PlayerScreenComposables
import app.ui.player.StateResetLambda
import app.ui.series.ComposableLambdas as SeriesComposableLambdas
import app.ui.settings.SettingsScreenLambdas
import app.ui.settings.StateSetterAction
import app.favorites.ui.FavoritesConstants
import app.search.ui.ChipLambdas
import ui.channels.StateToggleAction
import ui.catalog.CustomListDetailComposables
import ui.catalog.HistoryComposables
import ui.catalog.ListMode
import ui.catalog.MyListsComposables
import ui.catalog.WatchedContentComposables
import com.dortedor.lovercast.R
import java.util.Locale

// Shared body of the dialog buttons and fields of several screens; the variant picks which one is drawn.
class ScreenButtonContent(private val state: MutableState<*>, private val variant: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Casts its two raw arguments to a Composer and to an Int of change flags, and always returns
     * Unit. Arguments of any other type throw ClassCastException before anything is emitted. Every
     * branch keeps one order: the skip test, a trace start while tracing is on, a replace group
     * around the remember step, the widget call, and then the trace end. startReplaceGroup and
     * endReplaceGroup must stay paired inside each branch, or the composer's group structure falls
     * out of step with the previous composition.
     */
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        // Values 0 through 28 each have their own branch. Every other value falls to the final
        // else branch, whether it is 29, negative or larger, so an unexpected variant still draws
        // that branch's TextButton instead of throwing.
        return when (variant) {
            // Variant 0 draws a TextButton labelled with AccountStrings.buttonLine296. Its click
            // callback is the object returned by c_2 for the state and the index 25.
            0 -> {
                val composer = rawComposer as Composer
                // Both casts run on every call, including calls that end in skipToGroupEnd, so a
                // wrongly typed flag argument fails even when nothing would be drawn.
                val changed = (rawChanged as Number).toInt()
                // The body runs unless the low two bits of changed equal 2 and the composer also
                // permits skipping. For example, changed = 6 gives 6 and 3 = 2, so with skipping
                // true control goes to the else branch. With changed = 1 the result is 1, and the
                // button is emitted again.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The trace start is sent only while a trace is recording. The numeric key and
                    // label given to it mark this body in the trace, and -1 stands in the
                    // dirty-flags slot because no second flag word exists here.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            221839479, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:296)"
                        )
                    }
                    // This replace group scopes the remembered slot that follows. A new key value
                    // makes the composer treat the group as new, so the stored callback is dropped
                    // and built again on the next composition.
                    composer.startReplaceGroup(-378075552)
                    // rememberedValue returns Composer.Companion.Empty the first time this group
                    // is composed. That is the only case in which this branch builds a new
                    // callback; later compositions reuse the stored object.
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The state passed to c_2 is the instance held by this object when the
                        // group first composes. composer.changed is not consulted here, so a later
                        // composition with another state object at the same position keeps the
                        // first callback.
                        remembered = c_2(state, 25)
                        // Writing the new object into the slot is what lets the next composition
                        // find it instead of Empty. Without this call, every recomposition would
                        // build a fresh callback and pass TextButton a changed argument.
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    // endReplaceGroup closes the group opened above before the widget is emitted,
                    // so TextButton's own groups sit beside the remember group rather than inside
                    // it.
                    composer.endReplaceGroup()
                    // The label is a shared composable lambda object, not a string, so the text
                    // itself is resolved inside that lambda. The nulls and false leave the
                    // button's modifier, colours and other optional parameters at TextButton's
                    // defaults. The two trailing integers are flag words passed as they stand.
                    TextButton(onClick, null, false, null, null, null, null, null, null, AccountStrings.buttonLine296, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        // This closes the trace section opened at the start of the branch. It has
                        // its own tracing check, so no end event is written when tracing is off.
                        traceEventEnd()
                    }
                } else {
                    // On the skip path, skipToGroupEnd keeps the button emitted earlier. It also
                    // advances the composer past this lambda's group, so sibling content stays
                    // aligned with the slot table.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 1 is one of the two text-field branches. It binds an OutlinedTextField to
            // the state's String value and labels it with AccountStrings.labelLine269.
            1 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1949049004, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:269)"
                        )
                    }
                    // Reading state.value inside this body subscribes the body to the state, so
                    // any change to the text makes it run again. The cast throws
                    // ClassCastException if the state holds anything but a non-null String.
                    val text = state.value as String
                    composer.startReplaceGroup(-378120518)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // b_2 with index 1 supplies the onValueChange object. Because it is
                        // remembered once per group, every edit to this field goes through the
                        // same callback instance.
                        remembered = b_2(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered object is used as a (String) -> Unit. It receives the whole
                    // new text of the field on each edit, not only the typed character.
                    val onValueChange = remembered as (String) -> Unit
                    composer.endReplaceGroup()
                    // The field is controlled: it shows exactly the text read above. Typed input
                    // therefore appears only after the callback writes it back into the state and
                    // this body runs again with the new value. An empty string shows an empty
                    // field with its label.
                    OutlinedTextField(
                        text,
                        onValueChange,
                        null,
                        false,
                        false,
                        null,
                        AccountStrings.labelLine269,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1572912,
                        12582912,
                        0,
                        8257468
                    )
                    // The end event pairs with the start sent before the state read. The field
                    // call sits between them, so its time counts toward this trace section.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping also skips the state read. The field keeps showing the text from
                    // the last run until the state change invalidates this body.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 2 follows variant 0's pattern with its own group key, the c_2 index 26 and
            // the label AccountStrings.buttonLine338.
            2 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2100484413, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:338)"
                        )
                    }
                    // Each branch uses a distinct replace-group key. If this key matched another
                    // branch's, that branch's stored callback could be reused here instead of the
                    // one built from index 26.
                    composer.startReplaceGroup(52441883)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The index passed to c_2 is what sets this callback apart from the ones
                        // in variants 0, 3, 5 and 6, which use the same factory with 25, 27, 28
                        // and 29.
                        remembered = c_2(state, 26)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The call has the same shape as in variant 0, so only the onClick object and
                    // the label lambda distinguish the two buttons.
                    TextButton(onClick, null, false, null, null, null, null, null, null, AccountStrings.buttonLine338, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 3 draws a TextButton labelled with AccountStrings.buttonLine376, and its
            // callback comes from c_2 with index 27.
            3 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -158374598, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:376)"
                        )
                    }
                    // The key is fixed at this call site. The callback survives recompositions
                    // that reach this branch again at the same position.
                    composer.startReplaceGroup(52506621)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The object built here is kept for the lifetime of the group. Later
                        // changes to what the state holds do not rebuild it; only its own logic
                        // can read the state again when clicked.
                        remembered = c_2(state, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The button stays enabled and unstyled beyond its defaults; the label comes
                    // from the shared AccountStrings lambda.
                    TextButton(onClick, null, false, null, null, null, null, null, null, AccountStrings.buttonLine376, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 4 is the second text field. It reads the state as a String, builds its
            // change callback with b_2 and index 2, and labels the field with
            // AccountStrings.labelLine349.
            4 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -846236969, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:349)"
                        )
                    }
                    // This read registers the body as a reader of the state, as in variant 1. A
                    // non-String value or null makes the cast fail before the field is drawn.
                    val text = state.value as String
                    composer.startReplaceGroup(52461308)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Index 2 separates this change callback from variant 1's index 1, even
                        // though both go through b_2 with the same state argument.
                        remembered = b_2(state, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composer.endReplaceGroup()
                    // Apart from the text, callback and label, all arguments match variant 1. Both
                    // fields therefore look and behave alike except for where their edits go.
                    OutlinedTextField(
                        text,
                        onValueChange,
                        null,
                        false,
                        false,
                        null,
                        AccountStrings.labelLine349,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1572912,
                        12582912,
                        0,
                        8257468
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Every branch returns Unit, because the Function2 contract here expects a value
                // even though the composable body produces none.
                return Unit
            }
            // Variant 5 draws a TextButton labelled with AccountStrings.buttonLine406, and its
            // click object comes from c_2 with index 28.
            5 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -614207173, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:406)"
                        )
                    }
                    composer.startReplaceGroup(52558173)
                    // On the first composition rememberedValue gives Empty and c_2 runs. On each
                    // later pass the stored object is read back unchanged.
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        remembered = c_2(state, 28)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Button arguments match the other c_2 branches, so this button differs from
                    // them only in its click object and label.
                    TextButton(onClick, null, false, null, null, null, null, null, null, AccountStrings.buttonLine406, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 6 is the last branch built with c_2; it passes index 29 and uses the label
            // AccountStrings.buttonLine557.
            6 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            420171652, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous> (AccountScreen.kt:557)"
                        )
                    }
                    composer.startReplaceGroup(-1768384667)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // As in the other c_2 branches, the state is not rechecked, so the object
                        // reflects the state instance held at first composition.
                        remembered = c_2(state, 29)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, AccountStrings.buttonLine557, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // A skipped pass leaves the earlier button, with its remembered callback,
                    // exactly as it was emitted.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 7 switches the callback factory to ClickAction with index 0. It draws a
            // TextButton labelled with AccountStrings.buttonLine615.
            7 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -866379653, changed, -1,
                            "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous> (AccountScreen.kt:615)"
                        )
                    }
                    composer.startReplaceGroup(-1768293054)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // ClickAction receives this object's state and the index. The result is
                        // remembered once and cast to a no-argument callback below.
                        remembered = ClickAction(state, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    // This cast expects a no-argument function. An object of any other function
                    // shape would fail here rather than when the button is clicked.
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, AccountStrings.buttonLine615, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 8 uses ClickAction with index 13 and takes its label from
            // CustomListDetailComposables.buttonContent.
            8 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -821324410, changed, -1,
                            "com.dortedor.lovercast.android.ui.catalog.CustomListDetailScreen.<anonymous> (CustomListDetailScreen.kt:296)"
                        )
                    }
                    // The group key keeps this remembered slot apart from the one in variant 7,
                    // even though both branches use the ClickAction factory.
                    composer.startReplaceGroup(1357169548)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        remembered = ClickAction(state, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The label lambda belongs to CustomListDetailComposables; everything else in
                    // the call matches the account buttons.
                    TextButton(onClick, null, false, null, null, null, null, null, null, CustomListDetailComposables.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 9 uses ClickAction with index 16 and the label
            // HistoryComposables.buttonContent.
            9 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1377705854, changed, -1,
                            "com.dortedor.lovercast.android.ui.catalog.HistoryScreen.<anonymous>.<anonymous> (HistoryScreen.kt:130)"
                        )
                    }
                    composer.startReplaceGroup(-979836749)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The callback is built once for this group and never rebuilt, because
                        // composer.changed is not checked in this branch.
                        remembered = ClickAction(state, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The button takes the history label lambda and the remembered callback. The
                    // rest is TextButton's defaults.
                    TextButton(onClick, null, false, null, null, null, null, null, null, HistoryComposables.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 10 uses ClickAction with index 20 and the label
            // MyListsComposables.buttonContent.
            10 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1540980314, changed, -1,
                            "com.dortedor.lovercast.android.ui.catalog.MyListsScreen.<anonymous>.<anonymous> (MyListsScreen.kt:131)"
                        )
                    }
                    composer.startReplaceGroup(-317527675)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Index 20 is the only thing that separates this click object from the
                        // other ClickAction branches.
                        remembered = ClickAction(state, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Emitting the widget after endReplaceGroup keeps it outside the remember
                    // group, as in every other branch.
                    TextButton(onClick, null, false, null, null, null, null, null, null, MyListsComposables.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 11 uses ClickAction with index 23 and the label
            // WatchedContentComposables.buttonContent.
            11 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1282326876, changed, -1,
                            "com.dortedor.lovercast.android.ui.catalog.WatchedContentScreen.<anonymous> (WatchedContentScreen.kt:245)"
                        )
                    }
                    composer.startReplaceGroup(-519374473)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The object is stored with updateRememberedValue, so later passes through
                        // this group read it back instead of building another.
                        remembered = ClickAction(state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, WatchedContentComposables.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 12 is the only branch that draws plain text rather than a control. It shows
            // a confirmation sentence built from the current list mode held in the state.
            12 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1694037631, changed, -1,
                            "com.dortedor.lovercast.android.ui.catalog.WatchedContentScreen.<anonymous> (WatchedContentScreen.kt:226)"
                        )
                    }
                    // A one-element array carries the single format argument that stringResource
                    // puts into R.string.watched_clear_confirm.
                    val formatArgs = arrayOfNulls<Any>(1)
                    // The state must hold a ListMode, or the cast throws. The mode's labelRes is
                    // resolved for the current configuration and then lowercased with Locale.ROOT,
                    // so the case mapping does not depend on the device language. For example, a
                    // label resolving to "Movies" becomes "movies" before it is placed into the
                    // sentence.
                    formatArgs[0] = stringResource(
                        (state.value as ListMode).labelRes,
                        composer,
                        0
                    ).lowercase(Locale.ROOT)
                    // Reading state.value above makes this text follow the mode, so a new ListMode
                    // in the state re-runs this body with the new label. The text is drawn in the
                    // onSurfaceVariant colour of the current MaterialTheme colour scheme; the
                    // other Text parameters stay at their defaults.
                    Text(
                        stringResource(
                            R.string.watched_clear_confirm,
                            formatArgs,
                            composer,
                            0
                        ),
                        null,
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurfaceVariant,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262138
                    )
                    // No replace group is opened in this branch, because nothing is remembered
                    // here and the strings are resolved again on each run.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 13 draws a TextButton with the label ButtonComposableLambdas.buttonContent.
            // Its callback is StateToggleAction with index 11, and unlike most branches it is
            // rebuilt when the state object changes.
            13 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1336147229, changed, -1,
                            "com.dortedor.lovercast.android.ui.common.LovercastDonut.<anonymous> (RatingComponents.kt:248)"
                        )
                    }
                    composer.startReplaceGroup(-164864246)
                    // composer.changed compares the state with the value recorded in its own slot
                    // on the previous composition, then records the current one. It therefore has
                    // to run on every pass, in the same place, before rememberedValue is read.
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    // The callback is rebuilt on first composition and whenever a different state
                    // object arrives. As a result, StateToggleAction always holds the state this
                    // object currently carries.
                    if (stateChanged || remembered == Composer.Companion.Empty) {
                        remembered = StateToggleAction(state, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The flag word passed here differs from the branches that remember
                    // unconditionally. It is passed as it stands, together with the shared label
                    // lambda.
                    TextButton(onClick, null, false, null, null, null, null, null, null, ButtonComposableLambdas.buttonContent, composer, 805306368, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 14 also uses StateToggleAction, with index 20, but remembers it
            // unconditionally. It labels the button with FavoritesConstants.buttonContent.
            14 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            746464671, changed, -1,
                            "com.dortedor.lovercast.android.ui.favorites.FavoritesScreen.<anonymous>.<anonymous> (FavoritesScreen.kt:756)"
                        )
                    }
                    composer.startReplaceGroup(1570275164)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Unlike variant 13, a different state object here does not rebuild the
                        // callback, because no composer.changed check guards this slot.
                        remembered = StateToggleAction(state, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, FavoritesConstants.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 15 draws a TextButton labelled with ComposableLambdas.buttonContent. Its
            // callback is StateSetter with index 3, rebuilt whenever the state object differs from
            // the last composition.
            15 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2087068668, changed, -1,
                            "com.dortedor.lovercast.android.ui.movies.MovieDetailScreen.<anonymous>.<anonymous> (MovieDetailScreen.kt:660)"
                        )
                    }
                    composer.startReplaceGroup(1417099446)
                    // The changed check has to sit inside the replace group and ahead of the
                    // remembered read, so that its slot and the callback slot keep a stable order.
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered == Composer.Companion.Empty) {
                        // A new StateSetter is made only when the state object changed or nothing
                        // is stored yet. Otherwise the existing one is passed to the button again.
                        remembered = StateSetter(state, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdas.buttonContent, composer, 805306368, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 16 uses StateSetter with index 6, remembered once, and labels the button
            // with EpgAlertsComposables.buttonContent.
            16 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -832495037, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.AlertItem.<anonymous> (EpgAlertsView.kt:133)"
                        )
                    }
                    composer.startReplaceGroup(-319416850)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Remembered without a changed check, so the setter keeps the state
                        // captured when this group was first composed.
                        remembered = StateSetter(state, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, EpgAlertsComposables.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 17 uses StateSetter with index 18 and the label
            // LiveRecordComposables.buttonContent.
            17 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1294654027, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.RecordRangeDialog.<anonymous> (LiveRecordDialog.kt:316)"
                        )
                    }
                    composer.startReplaceGroup(-363173871)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The index selects this setter's behaviour among the StateSetter
                        // branches, which use 3, 6, 18 and 25.
                        remembered = StateSetter(state, 18)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, LiveRecordComposables.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 18 uses StateSetter with index 25 and takes its label from
            // PlayerLambdas.buttonLine258.
            18 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2005055997, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.PlayerOverlay.<anonymous>.<anonymous> (PlayerOverlay.kt:258)"
                        )
                    }
                    composer.startReplaceGroup(-2082063472)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // This is the last StateSetter branch. Its object is built on the first
                        // composition of this group and reused on every later one.
                        remembered = StateSetter(state, 25)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, PlayerLambdas.buttonLine258, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 19 switches to StateResetLambda with index 0 and labels the button with
            // PlayerLambdas.buttonLine709.
            19 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -514359331, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.PlayerOverlay.<anonymous> (PlayerOverlay.kt:709)"
                        )
                    }
                    composer.startReplaceGroup(1024506098)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // StateResetLambda receives the same state as every other factory here;
                        // only the index differs between its branches.
                        remembered = StateResetLambda(state, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, PlayerLambdas.buttonLine709, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 20 uses StateResetLambda with index 1 and the label
            // PlayerLambdas.buttonLine751.
            20 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1935318316, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.PlayerOverlay.<anonymous> (PlayerOverlay.kt:751)"
                        )
                    }
                    composer.startReplaceGroup(1024579469)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // This callback is fixed after first composition, like every
                        // StateResetLambda branch except variant 25.
                        remembered = StateResetLambda(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, PlayerLambdas.buttonLine751, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 21 uses StateResetLambda with index 2 and the label
            // PlayerLambdas.buttonLine800.
            21 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1348982933, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.PlayerOverlay.<anonymous> (PlayerOverlay.kt:800)"
                        )
                    }
                    composer.startReplaceGroup(1024666225)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        remembered = StateResetLambda(state, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The three PlayerLambdas branches differ only in their group key, factory
                    // index and label lambda.
                    TextButton(onClick, null, false, null, null, null, null, null, null, PlayerLambdas.buttonLine800, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 22 is one of the two branches that emit a filled Button instead of a
            // TextButton. It uses StateResetLambda with index 12 and the label
            // PlayerScreenComposables.buttonLine480.
            22 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1081408241, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.PlayerScreen.<anonymous> (PlayerScreen.kt:480)"
                        )
                    }
                    composer.startReplaceGroup(1168091209)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        remembered = StateResetLambda(state, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Button takes its arguments in the same order as the TextButton calls, so
                    // switching a branch between the two only changes the emitted style.
                    Button(onClick, null, false, null, null, null, null, null, null, PlayerScreenComposables.buttonLine480, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 23 is the second filled Button. It uses StateResetLambda with index 13 and
            // the label PlayerScreenComposables.buttonLine495.
            23 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -154653488, changed, -1,
                            "com.dortedor.lovercast.android.ui.player.PlayerScreen.<anonymous> (PlayerScreen.kt:495)"
                        )
                    }
                    composer.startReplaceGroup(1168109389)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Index 13 separates this button's action from variant 22's index 12,
                        // although both sit in filled buttons.
                        remembered = StateResetLambda(state, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    Button(onClick, null, false, null, null, null, null, null, null, PlayerScreenComposables.buttonLine495, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 24 draws a TextButton with the label ChipLambdas.buttonContent and a
            // StateResetLambda callback with index 20.
            24 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -46619201, changed, -1,
                            "com.dortedor.lovercast.android.ui.search.SearchHistoryChips.<anonymous> (SearchScreen.kt:668)"
                        )
                    }
                    composer.startReplaceGroup(-2020754581)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        remembered = StateResetLambda(state, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The label lambda comes from ChipLambdas, but the widget is still a
                    // TextButton with default styling.
                    TextButton(onClick, null, false, null, null, null, null, null, null, ChipLambdas.buttonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 25 is the third branch that watches the state object. It rebuilds its
            // StateResetLambda with index 26 whenever the state differs, and labels the button
            // with SeriesComposableLambdas.buttonContent.
            25 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1412821467, changed, -1,
                            "com.dortedor.lovercast.android.ui.series.EpisodeRow.<anonymous> (SeriesDetailScreen.kt:1272)"
                        )
                    }
                    composer.startReplaceGroup(513964137)
                    // Recording the state in its own slot here means one extra slot is used per
                    // composition. Removing the check would change the slot layout and leave a
                    // stale callback after a state swap.
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered == Composer.Companion.Empty) {
                        remembered = StateResetLambda(state, 26)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The flag word matches variants 13 and 15, the other branches that check
                    // composer.changed, and differs from the unconditional ones.
                    TextButton(onClick, null, false, null, null, null, null, null, null, SeriesComposableLambdas.buttonContent, composer, 805306368, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 26 begins the StateSetterAction branches, using index 3 and the label
            // SettingsScreenLambdas.buttonLine214.
            26 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -620442267, changed, -1,
                            "com.dortedor.lovercast.android.ui.settings.HiddenCategoriesScreen.<anonymous> (HiddenCategoriesScreen.kt:214)"
                        )
                    }
                    composer.startReplaceGroup(702171625)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // StateSetterAction gets the held state and index 3. The result is
                        // remembered once and never rebuilt in this branch.
                        remembered = StateSetterAction(state, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SettingsScreenLambdas.buttonLine214, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 27 uses StateSetterAction with index 6 and the label
            // SettingsScreenLambdas.buttonLine166.
            27 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1652785620, changed, -1,
                            "com.dortedor.lovercast.android.ui.settings.HiddenCategoriesScreen.<anonymous>.<anonymous> (HiddenCategoriesScreen.kt:166)"
                        )
                    }
                    composer.startReplaceGroup(-147008959)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // The group key sets this slot apart from the other settings branches, so
                        // each keeps its own action object.
                        remembered = StateSetterAction(state, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SettingsScreenLambdas.buttonLine166, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 28 uses StateSetterAction with index 7 and the label
            // SettingsScreenLambdas.buttonLine182.
            28 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1036563974, changed, -1,
                            "com.dortedor.lovercast.android.ui.settings.HiddenCategoriesScreen.<anonymous> (HiddenCategoriesScreen.kt:182)"
                        )
                    }
                    composer.startReplaceGroup(702134195)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Index 7 is the only input that distinguishes this action from those in
                        // variants 26, 27 and the fallback.
                        remembered = StateSetterAction(state, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SettingsScreenLambdas.buttonLine182, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This branch is reached for variant 29 and for any value outside 0 to 28. It
                // draws a TextButton with StateSetterAction index 8 and the label
                // SettingsScreenLambdas.buttonLine188.
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1028565000, changed, -1,
                            "com.dortedor.lovercast.android.ui.settings.HiddenCategoriesScreen.<anonymous> (HiddenCategoriesScreen.kt:188)"
                        )
                    }
                    composer.startReplaceGroup(702141731)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Companion.Empty) {
                        // Because the fallback takes every unmatched variant, a mistyped variant
                        // still builds this action against the held state rather than failing.
                        remembered = StateSetterAction(state, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TextButton(onClick, null, false, null, null, null, null, null, null, SettingsScreenLambdas.buttonLine188, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // On the skip path the fallback, like every branch, leaves its earlier output
                    // untouched and returns Unit.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
