/*
 * Content block of a rating donut that shows a text button only when the title has a score of its
 * own. Its click handler is a RatingStateAction built from the captured scope, session resolver,
 * id and two states. The handler is remembered across recompositions, so the same one is reused
 * until one of those inputs changes.
 */
package app.ui.common;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.model.TitleRating;
import app.sync.SessionResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RatingDonutContent implements Function2 {
    public final String id;
    public final MutableState mutableState;
    public final MutableState mutableState2;
    public final CoroutineScope scope;
    public final TitleRating titleRating;
    public final SessionResolver sessionResolver;

    public RatingDonutContent(TitleRating titleRating, CoroutineScope coroutineScope, SessionResolver sessionResolver, String str, MutableState mutableState, MutableState mutableState2) {
        this.titleRating = titleRating;
        this.scope = coroutineScope;
        this.sessionResolver = sessionResolver;
        this.id = str;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Unchanged input plus a skipping composer keeps the previous output instead of running
        // the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(925536863, intValue, -1, "com.example.app.android.ui.common.AppDonut.<anonymous> (RatingComponents.kt:237)");
            }
            // With a null myScore nothing is emitted, so the donut has no button.
            if (this.titleRating.myScore != null) {
                // The replace group gives the remembered handler its own slot, which exists only
                // while the score is present.
                composer.startReplaceGroup(-164877603);
                // Bitwise OR rather than || makes every changed call run; each call also records
                // its input for the next comparison, so skipping one would later compare against a
                // stale value.
                boolean changedInstance = composer.changedInstance(this.scope) | composer.changedInstance(this.sessionResolver) | composer.changed(this.id) | composer.changed((Object) this.mutableState) | composer.changed((Object) this.mutableState2);
                Object rememberedValue = composer.rememberedValue();
                // Builds the handler on first composition, when the slot holds the Empty marker,
                // or whenever any input changed; otherwise the stored handler is reused.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new RatingStateAction(this.scope, this.sessionResolver, this.id, this.mutableState, this.mutableState2);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ButtonComposableLambdas.firstLambda, composer, 805306368, 510);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
