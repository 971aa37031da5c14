/*
 * Single-method listener that TaskDispatcher type 0 hands a Task to when it dispatches.
 */
package app.tasks;

import app.replay.Task;

public interface CompletionCallback {
    void onComplete(Task task);
}
