/*
 * Draws one icon for a recording action, tinted onSurfaceVariant. When the flag is set it shows a
 * stop icon labelled with the stop string; otherwise it shows a delete icon labelled with the
 * delete string.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.StopKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class RecordingIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses stop versus delete. It is fixed at construction, so switching between them needs a
     * new instance.
     */
    public final boolean isStop;

    public RecordingIconContent(boolean isStop) {
        this.isStop = isStop;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Skips when the low two bits of the changed mask equal 2 and the composer can skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468637484, intValue, -1, "com.example.castapp.android.ui.settings.RecordingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecordingsScreen.kt:297)");
            }
            boolean isStop = this.isStop;
            Icons.Filled filled = Icons.INSTANCE.getDefault();
            // The same flag picks both the vector and the string, so the accessibility label
            // always matches the picture. For example, isStop false gives the delete icon with the
            // common delete text.
            IconKt.Icon_ww6aTOc(isStop ? StopKt.getStop(filled) : DeleteKt.getDelete(filled),
                    StringResources_androidKt.stringResource(isStop ? R.string.rec_stop : R.string.common_delete, composer, 0),
                    null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(),
                    composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
