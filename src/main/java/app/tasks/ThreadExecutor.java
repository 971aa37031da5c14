/*
 * Executor that forwards runnables based on type. Type 0 posts to a handler on the main looper,
 * type 1 wraps the runnable and passes it to another Executor, and any other value posts to a
 * ViewHost's handler. execute casts target without checking, so the runtime class of target must
 * match type.
 */
package app.tasks;

import handlers.MainLooperHandler;
import runnables.RunnableWrapper;
import android.os.Looper;
import hosts.ViewHost;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int type;
    public final Object target;

    /**
     * The caller must pair i with the right target: a MainLooperHandler for 0, an Executor for 1,
     * and a ViewHost for any other value.
     */
    public ThreadExecutor(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    /**
     * The no-argument form always builds a type 0 executor bound to the main looper.
     */
    public ThreadExecutor() {
        this.type = 0;
        MainLooperHandler mainLooperHandler = new MainLooperHandler(Looper.getMainLooper(), 3, false);
        Looper.getMainLooper();
        this.target = mainLooperHandler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                ((MainLooperHandler) this.target).post(runnable);
                return;
            case 1:
                ((Executor) this.target).execute(new RunnableWrapper(runnable, 9));
                return;
            default:
                ((ViewHost) this.target).handler.post(runnable);
                return;
        }
    }
}
