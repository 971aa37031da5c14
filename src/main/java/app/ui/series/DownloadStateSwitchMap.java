package app.ui.series;

import app.download.DownloadStatus;

/**
 * Maps a {@link DownloadStatus} ordinal to the case used by the episode download icon:
 * 1 completed, 2 downloading, 3 paused, 4 queued, 5 failed, 6 unsupported.
 */
public abstract class DownloadStateSwitchMap {
    /**
     * Indexed by DownloadStatus ordinal. Entries left at 0 match no case, so callers reach their
     * default branch.
     */
    public static final int[] $SwitchMap$app$download$DownloadStatus;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] map = new int[DownloadStatus.values().length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$download$DownloadStatus = map;
    }
}
