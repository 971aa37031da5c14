/*
 * A no-argument callback whose work is chosen by mode. Modes 0 and 1 force one track of a media
 * track group on an ExoPlayer and then set a boolean MutableState to false. Mode 2 hands off to
 * ExposedDropdownMenuKt.d. Each constructor fixes what the Object-typed fields state and
 * playerViewModel hold, and invoke casts them to match the mode.
 */
package app.ui.player;

import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import java.util.List;

public final class ClickHandler implements ab.a_2 {
    public final int mode;
    public final Object state;
    public final Object playerViewModel;
    public final MutableState screenState;
    public final int viewModel;

    /**
     * This constructor always yields mode 2, with viewModel holding an int and state a
     * MutableIntState.
     */
    public ClickHandler(WindowBoundsCalculator windowBoundsCalculator, int i, MutableState mutableState, MutableIntState mutableIntState) {
        this.mode = 2;
        this.playerViewModel = windowBoundsCalculator;
        this.viewModel = i;
        this.screenState = mutableState;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int i2 = this.mode;
        la.b0_2 unit = la.b0_2.a;
        Object obj2 = this.state;
        MutableState mutableState = this.screenState;
        int i = this.viewModel;
        Object obj = this.playerViewModel;
        switch (i2) {
            case 0: {
                ExoPlayer exoPlayer = (ExoPlayer) obj;
                Tracks.Group track = (Tracks.Group) obj2;
                // The override selects track index i within the group; setOverrideForType replaces
                // any existing override of the same track type and leaves other types alone. For
                // example, i = 2 on an audio group picks that group's third track.
                exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(track.getMediaTrackGroup(), i)).build());
                List colorOptions = TrackMenuKt.colorOptions;
                // The state flips to false only after the new selection parameters are applied.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                ExoPlayer exoPlayer2 = (ExoPlayer) obj;
                Tracks.Group track2 = (Tracks.Group) obj2;
                exoPlayer2.setTrackSelectionParameters(exoPlayer2.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(track2.getMediaTrackGroup(), i)).build());
                List colorOptions = TrackMenuKt.colorOptions;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            default:
                // Any mode other than 0 or 1 ends here, so the five-argument constructor must be
                // given only 0 or 1, since here its ExoPlayer would be cast to
                // WindowBoundsCalculator.
                return ExposedDropdownMenuKt.d((WindowBoundsCalculator) obj, i, mutableState, (MutableIntState) obj2);
        }
    }

    /**
     * Stores the player and track group for modes 0 and 1; i is the track index inside the group.
     */
    public ClickHandler(ExoPlayer exoPlayer, Tracks.Group group, int i, MutableState mutableState, int mode) {
        this.mode = mode;
        this.playerViewModel = exoPlayer;
        this.state = group;
        this.viewModel = i;
        this.screenState = mutableState;
    }
}
