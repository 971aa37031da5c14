/*
 * Builds a text button whose click handler is made from the captured flag, the download manager,
 * the recording manager and a dialog-visibility state. On each pass it compares the first three
 * inputs with the values stored last time. It reuses the remembered handler when none changed, or
 * else builds and stores a new one. It then passes the handler to TextButton, with
 * SettingsLambdas.confirmButtonContent as the content.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.download.OfflineDownloadManager;
import app.recording2.RecordingManager;

public final class SavedButtonLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $removeSelected;
    public final OfflineDownloadManager $viewModel;
    public final RecordingManager $vm;
    /**
     * This state is handed to the click handler but left out of the change check below, so
     * replacing it alone does not rebuild the handler.
     */
    public final MutableState $showClearDialog$delegate;

    public SavedButtonLambda(boolean removeSelected, OfflineDownloadManager offlineDownloadManager, RecordingManager recordingManager, MutableState mutableState) {
        this.$removeSelected = removeSelected;
        this.$viewModel = offlineDownloadManager;
        this.$vm = recordingManager;
        this.$showClearDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-365686552, flags, -1, "com.dortedor.lovercast.android.ui.settings.SavedScreen.<anonymous> (SavedScreen.kt:125)");
            }
            boolean removeSelected = this.$removeSelected;
            // The replace group brackets the remembered slot, so endReplaceGroup must always
            // follow. It does, because nothing in between returns.
            composer.startReplaceGroup(184090693);
            // The non-short-circuit | makes all three comparisons run. Each input's current value
            // is therefore recorded for the next pass, even when an earlier input has already
            // changed.
            boolean invalid = composer.changed(removeSelected) | composer.changedInstance(this.$viewModel) | composer.changedInstance(this.$vm);
            MutableState mutableState = this.$showClearDialog$delegate;
            // The click action is remembered and rebuilt only when its inputs change.
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new androidx.compose.material3.t3_2(removeSelected, this.$viewModel, this.$vm, mutableState, 6);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, null, null, null, SettingsLambdas.confirmButtonContent, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
