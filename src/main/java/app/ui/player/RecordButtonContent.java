/*
 * Draws the record button's icon from one captured flag. While isRecording is true it shows the
 * filled Stop icon in white, described by player_stop_recording_title. Otherwise it shows the
 * filled FiberManualRecord icon in the theme's primary color, described by player_cd_record_live.
 */
package app.ui.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FiberManualRecordKt;
import androidx.compose.material.icons.filled.StopKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class RecordButtonContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction, so the icon only switches when a new instance is built with the other
     * value.
     */
    public final boolean isRecording;

    public RecordButtonContent(boolean isRecording) {
        this.isRecording = isRecording;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2034755646, intValue, -1, "com.dortedor.lovercast.android.ui.player.RecordButton.<anonymous> (PlayerOverlay.kt:1079)");
            }
            boolean recording = this.isRecording;
            Icons.Filled filled = Icons.Filled.INSTANCE;
            // The same flag picks the icon, the description and the tint, so the three always
            // agree. For example, false gives the record icon, the live-record description and the
            // primary color.
            ImageVector stop = recording ? StopKt.getStop(filled) : FiberManualRecordKt.getFiberManualRecord(filled);
            // The description string is resolved on each call that is not skipped, so it follows
            // the current locale resources.
            IconKt.Icon_ww6aTOc(stop, StringResources_androidKt.stringResource(recording ? R.string.player_stop_recording_title : R.string.player_cd_record_live, composer, 0), (Modifier) null, recording ? Color.Companion.getWhite_0d7_KjU() : app.ui.theme.AppColors.INSTANCE.primaryColor(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
