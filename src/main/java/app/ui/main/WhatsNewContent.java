/*
 * Body of the what's-new dialog: unless it may skip, it emits a Column layout node by hand and
 * fills it with a title and a line of release text. The node is built in a fixed order: measure
 * policy and composition locals, then modifier and key hash, then children, and endNode closes it.
 * The title is welcome_title in bold titleLarge with the onSurface colour; after a spacer,
 * welcome_whats_new comes in semi-bold bodyMedium with the primary colour. All text comes from
 * string resources and the theme, so this lambda keeps no state.
 */
package app.ui.main;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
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
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

public final class WhatsNewContent implements kotlin.jvm.functions.Function2 {
    public WhatsNewContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue_ = ((Number) obj2).intValue();
        if ((intValue_ & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(368588917, intValue_, -1, "com.dortedor.lovercast.android.ui.WhatsNewDialog.<anonymous> (MainTabsContainerScreen.kt:552)");
            }
            // The plain Modifier companion is used both for the column and for the spacer, so
            // neither adds padding or size.
            Modifier.Companion modifier = Modifier.Companion_2;
            // Top arrangement and Start alignment stack the children from the top, aligned to the
            // start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
            // The composite key hash is a Long, reduced to an int with Long.hashCode before it is
            // written to the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentProviderValues = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            kotlin.jvm.functions.Function0 constructor = companion2.getConstructor();
            // The node can only be emitted when the composer has an applier; invalidApplier throws
            // otherwise.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The first composition creates the node, and later passes reuse the existing one with
            // useNode; each path must reach the endNode call below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // Measure policy and current locals must be set on the node before its modifier is
            // applied.
            nodes.ComposeNodeHelper.setMeasurePolicyAndLocals(companion2, updater, columnMeasurePolicy, updater, currentProviderValues);
            // The materialized modifier goes on through set_impl_2, together with the block that
            // compositeKeyBlock returns for the key hash.
            Updater.set_impl_2(updater, materializedModifier, nodes.ComposeNodeHelper.compositeKeyBlock(companion2, updater, compositeKeyHash, updater));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            String strStringResource = StringResources_androidKt.stringResource(R.string.welcome_title, composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i2 = MaterialTheme.$stable;
            TextStyle titleLarge = materialTheme.getTypography(composer, i2).getTitleLarge();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight bold = fontWeights.getBold();
            // The bold weight is passed explicitly and titleLarge is the base style, so the
            // explicit weight takes the place of the style's own.
            TextKt.Text_Nvy7gAk(strStringResource, null, materialTheme.getColorScheme(composer, i2).getOnSurface_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleLarge, composer, 1572864, 0, 131002);
            // Puts a gap between the title and the release line, using the same plain modifier.
            spacing.SpacerHelper.verticalSpacer(4, modifier, composer, 6);
            // The version string is passed as the one format argument for the resource's
            // placeholder.
            String whatsNewText = StringResources_androidKt.stringResource(R.string.welcome_whats_new, new Object[]{"1.46.0"}, composer, 0);
            TextStyle bodyMedium = materialTheme.getTypography(composer, i2).getBodyMedium();
            TextKt.Text_Nvy7gAk(whatsNewText, null, materialTheme.getColorScheme(composer, i2).getPrimary_0d7_KjU(), null, 0L, null, fontWeights.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 1572864, 0, 131002);
            // Closes the node started by startReusableNode; both texts and the spacer emitted
            // between them become the column's children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
