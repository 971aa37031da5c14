/*
 * Lays out a vertical list of start-tab options, one per MainTab in the given list, inside a
 * Column node built by hand through the composer. Each row shows the tab's localized title and is
 * marked selected when the tab is the same object as the selected one. Each row also gets a
 * remembered click action built from the select callback, that tab and the pending state. The body
 * skips its group when the composer is skipping and the low two bits of the changed mask are 2. An
 * empty list yields an empty column.
 */
package app.ui.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.j_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import app.ui.main.MainTab;
import composehelpers.ComposeNodeHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class SettingsColumnContent implements Function2 {
    public final List categories;
    public final MutableState pendingState;
    public final Function1 onSelect;
    public final MainTab selected;

    public SettingsColumnContent(List list, MainTab mainTab, Function1 valueCallback, MutableState mutableState) {
        this.categories = list;
        this.selected = mainTab;
        this.onSelect = valueCallback;
        this.pendingState = mutableState;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1309650675, intValue, -1, "com.example.tvhub.android.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:98)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Top arrangement with start alignment: rows stack from the top and align to the start
            // edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int currentHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // The node calls below need an applier attached to the composer, so this check runs
            // before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created from the ComposeUiNode
            // constructor; on recomposition the node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, materialized modifier and composite key hash
            // are written into the node, so it measures as a column and keeps its locals and key.
            Composer nodeUpdater = Updater.constructor_impl(composer);
            ComposeNodeHelper.setMeasurePolicyAndLocals(companion2, nodeUpdater, measurePolicy, nodeUpdater, currentCompositionLocalMap);
            Updater.set_impl_2(nodeUpdater, materializedModifier, ComposeNodeHelper.updateCompositeKeyHash(companion2, nodeUpdater, currentHash, nodeUpdater));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(128194049);
            // One option row per tab; the current one is shown as selected.
            for (final MainTab mainTab : (List<MainTab>) this.categories) {
                String stringResource = StringResources_androidKt.stringResource(mainTab.titleRes, composer, 0);
                // The tabs are compared by identity with ==.
                boolean isSelected = mainTab == this.selected;
                composer.startReplaceGroup(321462166);
                // The non-short-circuit | makes both changed calls run every time. Each one
                // records its argument in the slot table, so skipping one would shift the slots
                // read on the next pass. The action is rebuilt when onSelect or the tab changes,
                // or when the slot is still empty on first composition. pendingState is not a key,
                // so a new state object alone does not rebuild the action.
                boolean changed = composer.changed(this.onSelect) | composer.changed(mainTab);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new j_2(this.onSelect, mainTab, this.pendingState, 24);
                    composer.updateRememberedValue(rememberedValue);
                }
                final Function0 action = (Function0) rememberedValue;
                composer.endReplaceGroup();
                SettingsComponents.StartTabOption(stringResource, isSelected, action, composer, 0);
            }
            // Closes the column node, and the trace end runs only when this returns true.
            if (ComposeNodeHelper.endNodeAndIsTracing(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
