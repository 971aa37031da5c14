/*
 * Second switch table over DownloadStatus ordinals, filled at class initialization with labels 1
 * to 6 for ordinals 0 to 5; slots past 5 stay 0.
 */
package app.ui.movies;

import app.download.DownloadStatus;

public abstract class EnumMapHolder {
    // Switch table from DownloadStatus ordinals to case labels.
    public static final int[] $SwitchMap$app$tasks$TaskStatus;

    static {
        // As with the other table, DownloadStatus needs at least six constants.
        int[] map = new int[DownloadStatus.values().length];
        // Each slot write follows a read of QUEUED. If that constant is absent at runtime, the
        // NoSuchFieldError is swallowed and the slot keeps 0.
        try {
            DownloadStatus status = DownloadStatus.QUEUED;
            // Ordinal 3 gets label 1 and ordinal 0 gets label 4, the reverse of ActionEnumMap;
            // ordinals 1, 2, 4 and 5 get the same labels in both tables.
            map[3] = 1;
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
            map[0] = 4;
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
