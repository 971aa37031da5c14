/*
 * Emits one of two pieces of content chosen by kind: for 0, a text button that confirms the
 * create-list dialog, and for any other value, an icon button in the search header. Both read the
 * same text and callback, remember an onClick built from them, and skip their whole body when the
 * composer reports nothing changed.
 */
package ui.catalog;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ui.search.SearchScreenComposables;

// kind 0: confirm button of the create-list dialog; otherwise: icon button of the search header.
public final class DialogActionButton implements ab.p_2 {
    /**
     * Any value other than 0 takes the search header branch, not just 1.
     */
    public final int kind;
    /**
     * For kind 0 it must be non-null, since its length decides whether the button is enabled.
     */
    public final String text;
    public final ab.l_2 callback;

    public DialogActionButton(int kind, String text, ab.l_2 callback) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) composer;
                int $changed = ((Number) changed).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1033798172, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.CreateListDialog.<anonymous> (MyListsScreen.kt:286)");
                    }
                    $composer.startReplaceGroup(-1456901897);
                    String text = this.text;
                    // Both changed calls always run because of the non-short-circuit |, so each
                    // records its value on every pass and a change in either rebuilds onClick.
                    boolean textChanged = $composer.changed(text);
                    ab.l_2 callback = this.callback;
                    boolean invalid = textChanged | $composer.changed(callback);
                    Object remembered = $composer.rememberedValue();
                    // A fresh onClick is also built on the first pass, when nothing has been
                    // remembered yet.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new androidx.compose.animation.core.b_2(text, callback, 12);
                        $composer.updateRememberedValue(remembered);
                    }
                    // Reused as is until the text or callback changes, so the button does not get
                    // a new click handler on every recomposition.
                    ab.a_2 onClick = (ab.a_2) remembered;
                    $composer.endReplaceGroup();
                    // Enabled only once a name has been typed.
                    ButtonKt.TextButton(onClick, null, text.length() > 0, null, null, null, null, null, null, MyListsComposables.lambda6, $composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return la.b0_2.a;
            }
            default: {
                Composer $composer = (Composer) composer;
                int $changed = ((Number) changed).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1284252324, $changed, -1, "com.dortedor.lovercast.android.ui.search.SearchHeader.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:353)");
                    }
                    // The button is only shown while the text is not blank.
                    if (!rd.p_2.R0(this.text)) {
                        // The replace group opens only inside the if, so when the button is hidden
                        // no remembered slot is read or written.
                        $composer.startReplaceGroup(-1854259044);
                        ab.l_2 callback = this.callback;
                        // Only the callback is checked here; the text affects only whether the
                        // button appears.
                        boolean invalid = $composer.changed(callback);
                        Object remembered = $composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            // Built on the first pass or after the callback changes, then reused.
                            remembered = new CatalogClickAction(callback, 7);
                            $composer.updateRememberedValue(remembered);
                        }
                        ab.a_2 onClick = (ab.a_2) remembered;
                        $composer.endReplaceGroup();
                        // The button's content is SearchScreenComposables.clearButtonContent.
                        IconButtonKt.IconButton(onClick, null, false, null, null, null, SearchScreenComposables.clearButtonContent, $composer, 1572864, 62);
                    }
                    // Reached in both cases, so a started trace is always ended even when nothing
                    // is drawn.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return la.b0_2.a;
            }
        }
    }
}
