/*
 * Renders small pieces of composable content (a text button, an icon button or a single Text),
 * picking one body per instance from the selector given to the constructor. Each body reads or
 * passes on the one shared MutableState. Every body has the same shape: it skips the whole group
 * when the composer allows it, otherwise it opens an optional trace section, emits its content and
 * closes the trace. The button bodies remember their click callback in a replace group, so one
 * callback built around the state is reused across recompositions. The icon-button bodies hand
 * that same state object to their icon slot.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.model.DebridProvider;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambdas of the settings, setup and video screens, chosen by the selector.
 */
public final class ComposeScreenSlot implements Function2 {
    /**
     * Picks which body invoke runs. Values 0, 1, 3, 4, 7 and 9 to 11 select a case, and every other value runs the
     * default body (the setup form's URL example).
     */
    public final int selector;
    /**
     * The state is shared by every body, and its value type depends on the selector. Selectors 3,
     * 10, 11 and the default expect a Boolean, and selector 7 expects a DebridProvider. A
     * mismatched pairing fails with a ClassCastException when the body reads the value. Selectors
     * 0, 1, 4 and 9 only pass the state on.
     */
    public final MutableState state;

    /**
     * Both fields are final, so the pairing of state and selector stays fixed for the life of the
     * instance.
     */
    public ComposeScreenSlot(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    /**
     * Compose calls this with the Composer as the first argument and the changed-flags int as the
     * second. It always returns Unit, and all content is emitted through the composer as a side
     * effect.
     */
    @Override public final Object invoke(Object first, Object second) {
        switch (selector) {
            case 3:
                Composer composer4 = (Composer) first;
                int changed4 = ((Number) second).intValue();
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the earlier output is kept and the state is not read. This check runs before any
                // trace call, so a skipped group emits no trace event.
                if ((changed4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // A trace section is opened only when a trace is already running. The matching
                    // traceEventEnd checks the same condition, so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1110880046, changed4, -1, "com.dortedor.lovercast.android.ui.settings.EditProviderSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IptvSourcesScreen.kt:521)");
                    }
                    // The label follows the Boolean: true picks sources_field_url_m3u and false
                    // picks sources_field_url. Reading the state during composition subscribes
                    // this scope, so a change recomposes the label.
                    boolean isM3u = ((Boolean) this.state.getValue()).booleanValue();
                    String string = StringResources_androidKt.stringResource(isM3u ? R.string.sources_field_url_m3u : R.string.sources_field_url, composer4, 0);
                    TextKt.Text_Nvy7gAk(string, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // The edit sheet's password visibility: the click flips the state the icon reads.
            case 4:
                Composer composer5 = (Composer) first;
                int changed6 = ((Number) second).intValue();
                if ((changed6 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1135183534, changed6, -1, "com.dortedor.lovercast.android.ui.settings.EditProviderSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IptvSourcesScreen.kt:552)");
                    }
                    // The replace group gives the remembered callback its own slot. On first
                    // composition the slot holds Composer.Empty, so the callback is built once and
                    // written back, and later recompositions reuse that same instance.
                    composer5.startReplaceGroup(-552399925);
                    Object rememberedValue6 = composer5.rememberedValue();
                    Object empty6 = Composer.Companion.getEmpty();
                    MutableState state5 = this.state;
                    if (rememberedValue6 == empty6) {
                        // The callback receives the shared state and the fixed value 19. What it
                        // does with them is decided inside StateCallback.
                        rememberedValue6 = new StateCallback(state5, 19);
                        composer5.updateRememberedValue(rememberedValue6);
                    }
                    Function0 action4 = (Function0) rememberedValue6;
                    composer5.endReplaceGroup();
                    // The icon content is a remembered composable lambda keyed -301471248, the
                    // same key VisibilityIconSlot uses for its trace. It wraps the same state
                    // object that the click callback holds.
                    IconButtonKt.IconButton(action4, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-301471248, true, new VisibilityIconSlot(state5), composer5, 54), composer5, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) first;
                int changed9 = ((Number) second).intValue();
                if ((changed9 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1101178663, changed9, -1, "com.dortedor.lovercast.android.ui.settings.StremioSettingsScreen.<anonymous>.<anonymous>.<anonymous> (StremioSettingsScreen.kt:158)");
                    }
                    // The placeholder is formatted with the display name of the DebridProvider
                    // held in state as its only argument, so a change of provider rewrites the
                    // hint text.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.settings_stremio_token_placeholder, new Object[]{((DebridProvider) this.state.getValue()).getDisplayName()}, composer8, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) first;
                int changed11 = ((Number) second).intValue();
                if ((changed11 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(808757711, changed11, -1, "com.dortedor.lovercast.android.ui.setup.ProviderSetupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProviderSetupScreen.kt:238)");
                    }
                    // This uses the same remember-once pattern as selector 4 under its own group
                    // key, and here the callback is built with the value 15.
                    composer10.startReplaceGroup(1590452528);
                    Object rememberedValue10 = composer10.rememberedValue();
                    Object empty10 = Composer.Companion.getEmpty();
                    MutableState state9 = this.state;
                    if (rememberedValue10 == empty10) {
                        rememberedValue10 = new StateCallback(state9, 15);
                        composer10.updateRememberedValue(rememberedValue10);
                    }
                    Function0 action8 = (Function0) rememberedValue10;
                    composer10.endReplaceGroup();
                    // The icon slot is a PasswordVisibilityIcon built on the same state and
                    // wrapped under key -224618767.
                    IconButtonKt.IconButton(action8, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-224618767, true, new PasswordVisibilityIcon(state9), composer10, 54), composer10, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) first;
                int changed12 = ((Number) second).intValue();
                if ((changed12 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(178567560, changed12, -1, "com.dortedor.lovercast.android.ui.setup.ProviderSetupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProviderSetupScreen.kt:145)");
                    }
                    // Example: a true state yields setup_name_placeholder_m3u, and a false state
                    // yields setup_name_placeholder_xtream.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(((Boolean) this.state.getValue()).booleanValue() ? R.string.setup_name_placeholder_m3u : R.string.setup_name_placeholder_xtream, composer11, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) first;
                int changed13 = ((Number) second).intValue();
                if ((changed13 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-378515552, changed13, -1, "com.dortedor.lovercast.android.ui.setup.ProviderSetupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProviderSetupScreen.kt:166)");
                    }
                    boolean unboxBoolean = ((Boolean) this.state.getValue()).booleanValue();
                    // The URL label follows the same Boolean: true gives setup_url_m3u and false
                    // gives setup_url_xtream. The default body shows an example value for the same
                    // flag.
                    String string2 = StringResources_androidKt.stringResource(unboxBoolean ? R.string.setup_url_m3u : R.string.setup_url_xtream, composer12, 0);
                    TextKt.Text_Nvy7gAk(string2, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 0:
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(852059533, changed, -1, "com.dortedor.lovercast.android.ui.settings.HiddenChannelsScreen.<anonymous> (HiddenChannelsScreen.kt:141)");
                    }
                    // For the confirm button, the click action is remembered under key -942174576
                    // and built with the state and the value 12. Its content is the shared
                    // ButtonLabels.hiddenChannelsConfirmLabel lambda, not one made here.
                    composer.startReplaceGroup(-942174576);
                    Object rememberedValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    MutableState state = this.state;
                    if (rememberedValue == empty) {
                        rememberedValue = new StateClickAction(state, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ButtonLabels.hiddenChannelsConfirmLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                int changed2 = ((Number) second).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(942119823, changed2, -1, "com.dortedor.lovercast.android.ui.settings.HiddenChannelsScreen.<anonymous> (HiddenChannelsScreen.kt:144)");
                    }
                    // The dismiss button mirrors selector 0 but uses its own group key and the
                    // value 13, so the two buttons keep separate remembered actions.
                    composer2.startReplaceGroup(-942168745);
                    Object rememberedValue2 = composer2.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    MutableState state2 = this.state;
                    if (rememberedValue2 == empty2) {
                        rememberedValue2 = new StateClickAction(state2, 13);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 action2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(action2, null, false, null, null, null, null, null, null, ButtonLabels.hiddenChannelsDismissLabel, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Unlike the text buttons, this body takes its content from an icon lambda that reads
            // the same state as the click action.
            // Selectors 2, 5, 6, 8 and 13 to 15 stand in ComposeScreenSlotOtherKinds.java.
            default:
                Composer composer13 = (Composer) first;
                int changed15 = ((Number) second).intValue();
                if ((changed15 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(478134591, changed15, -1, "com.dortedor.lovercast.android.ui.setup.ProviderSetupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProviderSetupScreen.kt:167)");
                    }
                    // The body shows a literal example rather than a string resource, so the text
                    // is the same in every locale. A true flag gives the playlist-file URL, and a
                    // false flag gives the host-and-port URL.
                    TextKt.Text_Nvy7gAk(((Boolean) this.state.getValue()).booleanValue() ? "https://example.com/lista.m3u" : "http://proveedor.com:8080", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
