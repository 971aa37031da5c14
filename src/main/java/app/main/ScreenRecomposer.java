/*
 * Function2 that, given a Composer, calls MediaListHelpers.navHost again with the captured
 * CatalogHolder, callback and change flags, the shape Compose uses for recomposition callbacks. It
 * unboxes its second argument but does not use the value. Every value of the constructor's int
 * runs the same call.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.sync.CatalogHolder;

import kotlin.Unit;

public final class ScreenRecomposer implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final Function0 body;
    /**
     * Change flags captured from the original call; each invocation reuses them instead of
     * recomputing them.
     */
    public final int changedFlags;
    public final CatalogHolder content;

    public /* synthetic */ ScreenRecomposer(CatalogHolder catalogHolder, Function0 action, int i, int i7) {
        this.$r8$classId = i7;
        this.content = catalogHolder;
        this.body = action;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set before RecomposeScopeImplKt.updateChangedFlags processes
                // the flags; for example, captured flags of 6 become 7, and 7 stays 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // navHost receives the original content and body, so each new call uses the same
                // holder and callback as the first.
                MediaListHelpers.navHost(this.content, this.body, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaListHelpers.navHost(this.content, this.body, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaListHelpers.navHost(this.content, this.body, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaListHelpers.navHost(this.content, this.body, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaListHelpers.navHost(this.content, this.body, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaListHelpers.navHost(this.content, this.body, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaListHelpers.navHost(this.content, this.body, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
