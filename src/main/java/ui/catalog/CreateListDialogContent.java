/*
 * Draws the text field of the create-list dialog as a composable body that takes a Composer and
 * change flags. It shows the current text from $textState and writes edits back into it through a
 * remembered callback. On the keyboard's Done action it runs a TokenActionLambda built from $name
 * and $onCreate. Both callbacks are kept in the composer's remembered slots, so they survive
 * recomposition.
 */
package ui.catalog;

import ab.l_2;
import ab.p_2;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.ImeAction;
import la.b0_2;

/**
 * Create-list dialog's text field content.
 */
public final class CreateListDialogContent implements p_2 {
    public final String $name;
    public final l_2 $onCreate;
    public final MutableState $textState;

    public CreateListDialogContent(String name, l_2 onCreate, MutableState textState) {
        this.$name = name;
        this.$onCreate = onCreate;
        this.$textState = textState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two flag bits equal 2 and the composer is skipping, the body is skipped and
        // the previous output stays in place.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return b0_2.a;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-125131927, intValue, -1, "com.example.mediacast.android.ui.catalog.CreateListDialog.<anonymous> (MyListsScreen.kt:275)");
        }
        // Reading the state here makes this body recompose whenever the text changes.
        String value = (String) $textState.getValue();
        KeyboardOptions options = new KeyboardOptions(0, null, 0, ImeAction.Companion.getDone_eUduSuo(), null, null, null, 119, null);
        // The done action is remembered and recreated when the name or the create callback changes.
        composer.startReplaceGroup(-1456906761);
        // The non-short-circuit | makes both changed calls run, so each argument is recorded in
        // the slot table even when the first one has changed.
        boolean changed = composer.changed($name) | composer.changed($onCreate);
        Object onDone = composer.rememberedValue();
        if (changed || onDone == Composer.Companion_2.getEmpty()) {
            onDone = new TokenActionLambda($name, $onCreate);
            composer.updateRememberedValue(onDone);
        }
        composer.endReplaceGroup();
        KeyboardActions actions = new KeyboardActions((l_2) onDone, null, null, null, null, null, 62, null);
        // The value-change callback writes into the text state and is remembered once.
        composer.startReplaceGroup(-1456918604);
        Object onValueChange = composer.rememberedValue();
        if (onValueChange == Composer.Companion_2.getEmpty()) {
            onValueChange = new androidx.compose.foundation.text.contextmenu.provider.b_2($textState, 8);
            composer.updateRememberedValue(onValueChange);
        }
        composer.endReplaceGroup();
        // Argument 18 is true, which makes the field single-line. The two MyListsComposables
        // lambdas sit in the label and placeholder slots, and the closing integers are Compose's
        // change and default bitmasks.
        OutlinedTextFieldKt.OutlinedTextField(value, (l_2) onValueChange, null, false, false, null, MyListsComposables.myListsEmptyLambda, MyListsComposables.myListsItemLambda, null, null, null, null, null, false, null, options, actions, true, 0, 0, null, null, null, composer, 14155824, 12779520, 0, 8159036);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return b0_2.a;
    }
}
