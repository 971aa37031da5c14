/*
 * Renders the body of an update-available dialog as a Compose column: a formatted message carrying
 * the new version name, then, when the update's notes pass a check, an 8-unit spacer and the notes
 * as a second text. Compose invokes the instance with a Composer and a changed-flags integer. It
 * either emits the column node and its children or skips the whole group when nothing changed. The
 * UpdateAvailable state given at construction is the only input besides the composer.
 */
package app.ui.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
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

import com.dortedor.lovercast.R;

import composehelpers.ComposeNodeHelper;

import app.storage.AppUpdate;
import app.storage.UpdateAvailable;

import spacing.SpacerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppUpdateDialogBody implements Function2 {
    /**
     * Supplies the update whose version name and notes are read on every composition that is not
     * skipped.
     */
    public final UpdateAvailable state;

    public AppUpdateDialogBody(UpdateAvailable updateAvailable) {
        this.state = updateAvailable;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Composes unless the low two bits of the changed mask equal 2 and the composer allows
        // skipping; for example a mask of 6 has low bits 2, so with skipping allowed the body is
        // not redrawn.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(340830444, intValue, -1, "com.example.app.android.ui.settings.AppUpdateDialogs.<anonymous> (AppUpdateDialogs.kt:72)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            // The column stacks children from the top and aligns them to the start edge; the
            // measure policy is created before the node so it can be stored on it below.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer2, 0);
            int hashCodeLong = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer2, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            Function0 constructor = companion2.getConstructor();
            // The applier check runs before the node starts, so an invalid applier is reported
            // before anything is emitted.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            // On first insertion a new layout node is built from the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer2);
            // The measure policy, composition locals, composite key hash and materialized modifier
            // are all written into the node before any child is emitted, so the children are laid
            // out by this column.
            ComposeNodeHelper.setMeasurePolicyAndLocals(companion2, composerConstructor_impl, measurePolicyColumnMeasurePolicy, composerConstructor_impl, currentCompositionLocalMap);
            Updater.set_impl_2(composerConstructor_impl, modifierMaterializeModifier, ComposeNodeHelper.setCompositeKeyHash(companion2, composerConstructor_impl, hashCodeLong, composerConstructor_impl));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Object[] objArr = new Object[1];
            AppUpdate appUpdate = this.state.update;
            String str = appUpdate.notes;
            // Only the version name fills the format argument; the notes are held back in str for
            // the optional second text.
            objArr[0] = appUpdate.versionName;
            AppUpdateDialogsKt.updateDialogBody(composer2, 0, StringResources_androidKt.stringResource(R.string.update_available_body, objArr, composer2, 0));
            // Opens a replace group around the optional notes, so their presence or absence is
            // tracked as a single group on recomposition.
            composer2.startReplaceGroup(-1142651840);
            // release notes are only shown when present
            if (!rd.p_2.R0(str)) {
                // The spacer is emitted only together with the notes, so there is no trailing gap
                // when the notes are not shown.
                SpacerHelper.spacer(8, companion, composer2, 6);
                AppUpdateDialogsKt.updateDialogBody(composer2, 0, str);
            }
            // The trace event is ended only when this call returns true.
            if (ComposeNodeHelper.endNodeAndIsTracing(composer2)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
