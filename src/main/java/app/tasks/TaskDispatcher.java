/*
 * Sends a finished Task on to one listener by posting a new runnable to a chosen Executor. The
 * constructor overload fixes type, which decides when dispatch posts: type 0 posts for every task,
 * type 1 only for unsuccessful ones, and type 2 only for successful ones. Each qualifying dispatch
 * creates its own runnable, so two dispatches of one task give two posts.
 */
package app.tasks;

import app.replay.Task;
import com.google.common.util.concurrent.a0_2;

import java.util.concurrent.Executor;

public final class TaskDispatcher {
    // 0: completion callback, 1: failure callback, 2: success callback
    public final int type;
    public final Executor executor;
    public final Object listener;
    public final Object lock = new Object();

    public TaskDispatcher(Executor executor, CompletionCallback listener) {
        this.type = 0;
        this.executor = executor;
        this.listener = listener;
    }

    public TaskDispatcher(Executor executor, FailureCallback listener) {
        this.type = 1;
        this.executor = executor;
        this.listener = listener;
    }

    public TaskDispatcher(Executor executor, SuccessCallback listener) {
        this.type = 2;
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * The success check runs on the calling thread before posting. A task whose outcome changes
     * after the check is not checked again.
     */
    public final void dispatch(Task task) {
        switch (this.type) {
            case 0:
                // empty lock block synchronizes with listener changes before dispatching
                synchronized (this.lock) {
                }
                this.executor.execute(new a0_2(7, this, false, task));
                return;
            case 1:
                // A failure listener is skipped for a successful task, so in that case nothing is
                // posted to the executor.
                if (!task.isSuccessful()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new a0_2(8, this, false, task));
                }
                return;
            // Type 2 lands here. The constructors only ever set 0, 1 or 2.
            default:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new a0_2(9, this, false, task));
                }
                return;
        }
    }
}
