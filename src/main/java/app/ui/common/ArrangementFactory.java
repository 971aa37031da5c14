package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * The movie page's download icon reads its label through this helper: one branch's string, inside
 * the replace group that keys that branch.
 */
public final class ArrangementFactory {
    private ArrangementFactory() {
    }

    public static String groupedStringResource(Composer group, int key, int id, Composer composer, int changed) {
        group.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, composer, changed);
        group.endReplaceGroup();
        return text;
    }
}
