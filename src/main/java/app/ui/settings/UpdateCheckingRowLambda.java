/*
 * Composable body that lays out one horizontal row, centered vertically, holding a small circular
 * progress indicator and then the localized update_checking_body message rendered through
 * AppUpdateDialogsKt.updateDialogBody. The Row is built inline. The measure policy, key hash,
 * composition locals and modifier are gathered first. A layout node is then started, configured
 * through ComposeNodeHelper and filled with children, and endNode closes it.
 */
package app.ui.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.compose.ComposeNodeHelper;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class UpdateCheckingRowLambda implements Function2 {
    public static final UpdateCheckingRowLambda Instance = new UpdateCheckingRowLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // whole row is skipped and the existing node stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(649359471, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$AppUpdateDialogsKt.lambda-3.<anonymous> (AppUpdateDialogs.kt:45)");
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier.Companion companion = Modifier.Companion;
            // Arrangement.start packs the children from the leading edge, and centerVertically
            // puts the 20dp spinner and the text on a shared middle line.
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer,
                    48);
            // The composite key hash is a long, and Long.hashCode folds it into the int that is
            // stored on the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion uiNodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = uiNodeCompanion.getConstructor();
            // invalidApplier fails composition when no applier is attached, because a node cannot
            // be emitted without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Inlined Row layout: emit the node, then a progress spinner, a spacer and the body text.
            composer.startReusableNode();
            // On first insertion a new node is built with the ComposeUiNode constructor. On
            // recomposition the node already at this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // The measure policy, composition locals, key hash and materialized modifier are all
            // set on the node before any child is emitted.
            ComposeNodeHelper.setNodeFields(uiNodeCompanion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap);
            Updater.set_impl(nodeComposer, modifier, ComposeNodeHelper.setCompositeKeyHash(uiNodeCompanion, nodeComposer, hashCode, nodeComposer));
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The spinner is a 20dp square with a 2dp stroke. It is emitted first, so it sits at
            // the start edge of the row.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion,
                    Dp.constructor_impl(20)), 0L, Dp.constructor_impl(2), 0L, 0, 0.0F, composer, 390, 58);
            androidx.compose.foundation.v.w(12, companion, composer, 6);
            // The message is the last child, so it appears after the spinner and after whatever
            // the preceding call emits.
            AppUpdateDialogsKt.updateDialogBody(composer, 0, StringResources_androidKt.stringResource(R.string.update_checking_body, composer, 0));
            // Closes the node opened by startReusableNode. The start and end calls must stay
            // paired, or the following content would be attached under this row.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
