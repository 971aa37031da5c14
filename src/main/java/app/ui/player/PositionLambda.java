/*
 * Supplier that returns the recording manager's free-space figure as a boxed Long. The tag is
 * stored and switched on, but every tag makes the same freeSpace call. The value is read fresh on
 * each invoke rather than cached.
 */
package app.ui.player;

import app.recording2.RecordingManager;
import ab.Function0;

public final class PositionLambda implements Function0 {
    public final int tag;
    public final RecordingManager playerController;

    public PositionLambda(RecordingManager player, int i) {
        this.tag = i;
        this.playerController = player;
    }

    @Override
    public final Object invoke() {
        int i = this.tag;
        long free;
        switch (i) {
            case 0:
                free = this.playerController.freeSpace();
                break;
            case 1:
                free = this.playerController.freeSpace();
                break;
            default:
                free = this.playerController.freeSpace();
                break;
        }
        return free;
    }
}
