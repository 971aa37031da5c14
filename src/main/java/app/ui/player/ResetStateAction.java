/*
 * No-argument callback that restarts playback of a url through CastScreenKt.retryPlayback, passing
 * the context, the live playback and five state holders, then sets isVisible to TRUE. The variant
 * picks a switch branch, but every branch makes the same call with the same arguments followed by
 * the same visibility write, so the result never depends on the variant. The state objects are
 * shared with the caller, so any writes to them show wherever those states are read.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {

    public final int variant;
    public final Context context;
    public final String url;
    public final MutableState playbackState;
    public final MutableState isError;
    public final LivePlayback livePlayback;
    public final MutableIntState index;
    public final MutableState errorState;
    public final MutableIntState retryCount;
    public final MutableState isVisible;

    /**
     * The parameter order maps onto the fields as follows: the first two MutableStates become
     * playbackState and isError. The MutableIntState after livePlayback becomes index, followed by
     * errorState, retryCount and isVisible. The variant comes last.
     */
    public ResetStateAction(
            Context context,
            String url,
            MutableState mutableState,
            MutableState mutableState2,
            LivePlayback livePlayback,
            MutableIntState mutableIntState,
            MutableState mutableState3,
            MutableIntState mutableIntState2,
            MutableState mutableState4,
            int i
    ) {
        this.variant = i;
        this.context = context;
        this.url = url;
        this.playbackState = mutableState;
        this.isError = mutableState2;
        this.livePlayback = livePlayback;
        this.index = mutableIntState;
        this.errorState = mutableState3;
        this.retryCount = mutableIntState2;
        this.isVisible = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // The retry runs before the visibility write, so if it throws, isVisible keeps its
                // old value.
                CastScreenKt.retryPlayback(
                        context,
                        url,
                        playbackState,
                        isError,
                        livePlayback,
                        index,
                        errorState,
                        retryCount
                );

                // TRUE is written after every retry attempt, including repeated ones.
                isVisible.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                CastScreenKt.retryPlayback(
                        context,
                        url,
                        playbackState,
                        isError,
                        livePlayback,
                        index,
                        errorState,
                        retryCount
                );

                isVisible.setValue(Boolean.TRUE);
                break;
            }
            case 2: {
                CastScreenKt.retryPlayback(
                        context,
                        url,
                        playbackState,
                        isError,
                        livePlayback,
                        index,
                        errorState,
                        retryCount
                );

                isVisible.setValue(Boolean.TRUE);
                break;
            }
            // Covers variant 3 and above and any negative variant.
            default: {
                CastScreenKt.retryPlayback(
                        context,
                        url,
                        playbackState,
                        isError,
                        livePlayback,
                        index,
                        errorState,
                        retryCount
                );

                isVisible.setValue(Boolean.TRUE);
                break;
            }
        }
        // Each case breaks out instead of returning, so this is the single exit point.
        return Unit.INSTANCE;
    }
}
