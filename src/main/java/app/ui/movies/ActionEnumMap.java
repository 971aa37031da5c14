package app.ui.movies;

import app.download.DownloadStatus;

/**
 * Lookup table indexed by DownloadStatus ordinal. A 0 entry means no case label, so a switch over it
 * falls to default.
 */
public abstract class ActionEnumMap {
    // Switch table from DownloadStatus ordinals to case labels.
    public static final int[] $SwitchMap$app$tasks$TaskStatus;

    static {
        // Indexes up to 5 require at least six DownloadStatus constants. A shorter enum makes class
        // initialization fail.
        int[] map = new int[DownloadStatus.values().length];
        // Each entry is guarded, so a constant missing at run time leaves its slot 0 instead of
        // aborting initialization.
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            map[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            map[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            map[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            map[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$tasks$TaskStatus = map;
    }
}
