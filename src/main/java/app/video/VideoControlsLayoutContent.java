/*
 * Supplies the drawer-sheet slot of the overlay's ModalNavigationDrawer: it forces a left-to-right
 * layout and composes a VideoDrawerSheet from the sizes, grid counts and callbacks it holds.
 * VideoControlsOverlayContent creates it under key -1612239238, which matches the key this body
 * reports to tracing.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import functions.Function2;
import functions.ValueCallback;
import lang.Unit;

/* compiled from: VideoPlayerScreen.kt */
public final class VideoControlsLayoutContent implements Function2 {
    /**
     * Fields are declared in a different order from the constructor parameters, which take sidebar
     * width, start padding and end padding first, then the two counts, then the five callbacks.
     */
    public final int $columnCount;
    public final float $endPadding;
    public final ValueCallback $onNext;
    public final ValueCallback $onPlayPause;
    public final ValueCallback $onPrevious;
    public final int $rowCount;
    public final float $sidebarWidth;
    public final float $startPadding;
    public final ValueCallback $toggleMenu;
    public final ValueCallback $updateSpeed;

    /**
     * Both the caller and the VideoDrawerSheet call follow this positional order. Swapping two
     * arguments of the same type, such as startPadding and endPadding, compiles without error, so
     * call sites must keep it exact.
     */
    public VideoControlsLayoutContent(float f10, float f11, float f12, int i10, int i11, ValueCallback valueCallback, ValueCallback valueCallback2, ValueCallback valueCallback3, ValueCallback valueCallback4, ValueCallback valueCallback5) {
        this.$sidebarWidth = f10;
        this.$columnCount = i10;
        this.$rowCount = i11;
        this.$startPadding = f11;
        this.$endPadding = f12;
        this.$onPrevious = valueCallback;
        this.$onPlayPause = valueCallback2;
        this.$onNext = valueCallback3;
        this.$toggleMenu = valueCallback4;
        this.$updateSpeed = valueCallback5;
    }

    @Override
    public final Object invoke(Object a10, Object a11) {
        Composer composer = (Composer) a10;
        int changed = ((Number) a11).intValue();
        // Composes unless the low two bits of changed equal 2 and the composer allows skipping;
        // then the earlier drawer sheet output is kept.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1612239238, changed, -1, "com.example.videoapp.android.ui.video.VideoControlsOverlay.<anonymous>.<anonymous>.<anonymous> (VideoPlayerScreen.kt:1000)");
            }
            // The drawer sheet is always laid out left-to-right
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Ltr), ComposableLambdaKt.rememberComposableLambda(-234200262, true, new VideoDrawerSheet(this.$sidebarWidth, this.$startPadding, this.$endPadding, this.$columnCount, this.$rowCount, this.$onPrevious, this.$onPlayPause, this.$onNext, this.$toggleMenu, this.$updateSpeed), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
