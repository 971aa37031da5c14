/*
 * Builds the content of a text button in one of three branches, chosen by variant: one for a
 * category order view model, one for an offline download, and one for a media cache. Each branch
 * casts its captured objects back to their types and remembers an n_2 click action keyed on some
 * of them. It then renders TextButton with a fixed content lambda from a shared holder. The
 * remembered action is rebuilt only when a keyed input changes or no value has been stored yet, so
 * recompositions otherwise reuse the same action object.
 */
package ui.catalog;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.internal.n_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.catalog.CategoryOrderViewModel;
import app.download.OfflineDownloadItem;
import app.download.OfflineDownloadManager;
import app.media.cache.MediaCacheProvider;
import app.ui.movies.ComposableLambdas;
import app.ui.settings.ComposableLambdaHolder2;
import kotlin.Unit;
import vd.a0_2;

public final class ButtonActionLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 and 1 have their own cases, and any other value takes the
     * media cache branch.
     */
    public final int variant;
    /**
     * first, second and third are untyped and cast per variant. Variant 0 expects a
     * CategoryOrderViewModel, a String and a MutableState. Variant 1 expects an
     * OfflineDownloadItem, an OfflineDownloadManager and a Context. Other variants expect an a0_2,
     * a MediaCacheProvider and a MutableIntState. A mismatch throws ClassCastException only when
     * invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final MutableState state;
    public final Object third;

    public ButtonActionLambda(Object obj, Object obj2, MutableState mutableState, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.state = mutableState;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                int intValue = ((Number) p1).intValue();
                String str = (String) this.second;
                CategoryOrderViewModel categoryOrderViewModel = (CategoryOrderViewModel) this.first;
                // The body is skipped when the low two flag bits equal 2 and the composer allows
                // skipping; every branch uses the same test.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(367468164, intValue, -1, "com.dortedor.lovercast.android.ui.catalog.CustomListDetailScreen.<anonymous> (CustomListDetailScreen.kt:283)");
                    }
                    // The replace group brackets the remember read and write so the slot is found
                    // in the same place on each recomposition, so startReplaceGroup and
                    // endReplaceGroup must stay paired.
                    composer.startReplaceGroup(1357152323);
                    // Only the view model instance and the string are keys. this.state and the
                    // third state are captured but not keyed, so swapping just those objects keeps
                    // the earlier action.
                    boolean changedInstance = composer.changedInstance(categoryOrderViewModel) | composer.changed(str);
                    MutableState mutableState = (MutableState) this.third;
                    Object rememberedValue = composer.rememberedValue();
                    // getEmpty marks a slot that was never written, so the first composition
                    // always builds the action.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new n_2(categoryOrderViewModel, str, this.state, mutableState, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The remembered action becomes the button's onClick, and
                    // ComposableLambdaCache.lambdaTextButton supplies its content.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ComposableLambdaCache.lambdaTextButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p0;
                int intValue2 = ((Number) p1).intValue();
                Context context = (Context) this.third;
                OfflineDownloadManager offlineDownloadManager = (OfflineDownloadManager) this.second;
                OfflineDownloadItem offlineDownloadItem = (OfflineDownloadItem) this.first;
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1410473094, intValue2, -1, "com.dortedor.lovercast.android.ui.movies.MovieDetailScreen.<anonymous>.<anonymous> (MovieDetailScreen.kt:649)");
                    }
                    composer2.startReplaceGroup(1417082372);
                    boolean changedInstance2 = composer2.changedInstance(offlineDownloadItem) | composer2.changedInstance(offlineDownloadManager);
                    MutableState mutableState2 = this.state;
                    // All four captured objects are keys here, so replacing any one of them
                    // rebuilds the action.
                    boolean changed = changedInstance2 | composer2.changed(mutableState2) | composer2.changedInstance(context);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new n_2(offlineDownloadItem, context, offlineDownloadManager, mutableState2, 5);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 action2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(action2, null, false, null, null, null, null, null, null, ComposableLambdas.textButtonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p0;
                int intValue3 = ((Number) p1).intValue();
                MediaCacheProvider mediaCacheProvider = (MediaCacheProvider) this.second;
                a0_2 coroutineScope = (a0_2) this.first;
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(292318146, intValue3, -1, "com.dortedor.lovercast.android.ui.settings.VideoCacheSection.<anonymous> (VideoPlayerSettingsScreen.kt:346)");
                    }
                    composer3.startReplaceGroup(1061083251);
                    // The keys are the coroutine scope and the cache provider; this.state and the
                    // int state are captured without being keys.
                    boolean changedInstance3 = composer3.changedInstance(coroutineScope) | composer3.changedInstance(mediaCacheProvider);
                    MutableIntState mutableIntState = (MutableIntState) this.third;
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Unlike the other branches, this n_2 gets four arguments with no trailing
                        // int.
                        rememberedValue3 = new n_2(coroutineScope, this.state, mediaCacheProvider, mutableIntState);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    Function0 action3 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(action3, null, false, null, null, null, null, null, null, ComposableLambdaHolder2.settingsLambda4, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
