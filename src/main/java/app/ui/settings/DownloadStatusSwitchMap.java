/*
 * Builds, once at class load, a table that maps DownloadStatus ordinals to the case numbers of a
 * switch over download status.
 */
package app.ui.settings;

import app.download.DownloadStatus;

public abstract class DownloadStatusSwitchMap {
   // Maps status ordinals to switch case labels.
   public static final int[] statusSwitchMap;

   static {
      // Sized to the number of status constants; any slot not assigned below stays 0.
      int[] map = new int[DownloadStatus.values().length];
      try {
         DownloadStatus status = DownloadStatus.QUEUED;
         // Each assignment sits in its own try, so a missing enum constant drops only that entry.
         // For example, ordinal 2 maps to case 1 and ordinal 0 maps to case 2.
         map[2] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         DownloadStatus status = DownloadStatus.QUEUED;
         map[0] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         DownloadStatus status = DownloadStatus.QUEUED;
         map[1] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         DownloadStatus status = DownloadStatus.QUEUED;
         map[3] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         DownloadStatus status = DownloadStatus.QUEUED;
         map[4] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         DownloadStatus status = DownloadStatus.QUEUED;
         map[5] = 6;
      } catch (NoSuchFieldError ignored) {}
      statusSwitchMap = map;
   }
}
