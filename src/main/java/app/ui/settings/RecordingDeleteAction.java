/*
 * Removes a recording through a RecordingManager. With keepFile or force set, it only asks the
 * manager to cancel the recording by id. Otherwise it finds the recording in the manager's state
 * flow, stops or unschedules it according to its status, deletes its directory, and then publishes
 * and saves the list without it.
 */
package app.ui.settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import app.recording2.Recording;
import app.recording2.RecordingManager;
import app.recording2.RecordingStatus;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecordingDeleteAction implements Function0 {
    public final boolean keepFile;
    public final boolean force;
    public final RecordingManager store;
    public final Recording item;

    public RecordingDeleteAction(boolean keepFile, boolean force, RecordingManager store, Recording item) {
        this.keepFile = keepFile;
        this.force = force;
        this.store = store;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        String recordingId = this.item.recordingId;
        RecordingManager manager = this.store;
        MutableStateFlow flow = manager.recordingsFlow;
        // Either flag alone takes the cancel path. The directory and the stored list are then left
        // to manager.cancel.
        if (this.keepFile || this.force) {
            manager.cancel(recordingId);
        } else {
            // Linear search for the first entry with the same id. An empty list or no match leaves
            // found as null, and the method then does nothing.
            Iterator iterator = ((Iterable) flow.getValue()).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((Recording) found).recordingId.equals(recordingId));
            Recording match = (Recording) found;
            if (match != null) {
                // Stop or unschedule the recording, delete its files and drop it from the stored list.
                RecordingStatus status = match.status;
                // The status comes from the entry found above. RECORDING triggers onStop and
                // SCHEDULED triggers onCancel. Any other status skips both and goes straight to
                // file deletion.
                if (status == RecordingStatus.RECORDING) {
                    manager.onStop.invoke(recordingId);
                }
                if (status == RecordingStatus.SCHEDULED) {
                    manager.onCancel.invoke(recordingId);
                }
                // The list update below proceeds whatever deleteRecursively reports.
                FilesKt.deleteRecursively(new File(match.dirPath));
                // The flow is read again instead of reusing the earlier snapshot. The filter drops
                // every entry with this id, so [a, b, a] with id a becomes [b].
                Iterable value = (Iterable) flow.getValue();
                ArrayList list = new ArrayList();
                for (Object o2 : value) {
                    Object o3;
                    Object o4 = o3 = o2;
                    if (!((Recording) o3).recordingId.equals(recordingId)) {
                        list.add(o4);
                    }
                }
                // The new list is published to flow observers first and then persisted through
                // save.
                flow.setValue(list);
                manager.save(list);
            }
        }
        return Unit.INSTANCE;
    }
}
