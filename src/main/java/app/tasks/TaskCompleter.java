/*
 * Completes the one Task it owns, with either a result or an exception, then flushes that task's
 * listener queue. State changes happen under the task's lock and the flush runs after the lock is
 * released. The try variants return silently if the task is already complete. setResult calls
 * checkNotComplete first.
 */
package app.tasks;

import app.replay.Task;
import checks.MainThreadGuard;

public final class TaskCompleter {
    public final Task task = new Task();

    public final void setException(Exception e) {
        this.task.setException(e);
    }

    public final void setResult(Object obj) {
        Task task = this.task;
        // The flag and the value are written in one locked step, so code that also takes this lock
        // sees both or neither.
        synchronized (task.lock) {
            task.checkNotComplete();
            task.complete = true;
            task.result = obj;
        }
        ((CompletionListenerQueue) task.listeners).flush(task);
    }

    public final void trySetException(Exception e) {
        Task task = this.task;
        task.getClass();
        MainThreadGuard.checkNotNull(e, "Exception must not be null");
        synchronized (task.lock) {
            // The first completion wins: a later call keeps the stored outcome and skips the
            // listener flush.
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = e;
        }
        ((CompletionListenerQueue) task.listeners).flush(task);
    }

    public final void trySetResult(Boolean bool) {
        Task task = this.task;
        synchronized (task.lock) {
            // Same rule as trySetException: an already complete task is left as it is and no flush
            // happens.
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = bool;
        }
        ((CompletionListenerQueue) task.listeners).flush(task);
    }
}
