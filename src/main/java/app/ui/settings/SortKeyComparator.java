/*
 * Orders RemoteScheduledRecording values by start time, earliest first.
 */
package app.ui.settings;

import java.util.Comparator;

import app.remote.RemoteScheduledRecording;

public final class SortKeyComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // An argument that is not a RemoteScheduledRecording throws ClassCastException.
      return kotlin.comparisons.ComparisonsKt.compareValues(((RemoteScheduledRecording) first).getStartAtMs(), ((RemoteScheduledRecording) second).getStartAtMs());
   }
}
