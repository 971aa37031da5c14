/*
 * Applies the user's pick from the track dialog by overriding the player's track selection with
 * trackIndex in the group held in trackItem, then closes the dialog.
 */
package app.video;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import functions.Action;
import lang.Unit;

public final class TrackSelectionAction implements Action {
    public final PlayerTrackChoice trackItem;
    public final MutableState showDialog;
    public final ExoPlayer player;

    public TrackSelectionAction(ExoPlayer player, PlayerTrackChoice trackItem, MutableState action) {
        this.player = player;
        this.trackItem = trackItem;
        this.showDialog = action;
    }

    @Override
    public final Object invoke() {
        // Copies the current parameters with buildUpon and writes them back. setOverrideForType
        // replaces any existing override for the same track type, so a new pick supersedes the
        // previous one, and this happens before showDialog is set to false.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(trackItem.group.getMediaTrackGroup(), trackItem.trackIndex)).build());
        List entries = VideoPlayerKt.entries;
        showDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
