/*
 * Lazily creates and returns one process-wide ContextStore, guarded by the singleton's monitor so
 * concurrent first calls still create only one store.
 */
package appcontext;

import android.content.Context;

import datastore.ContextStore;

public final class SharedInstance {
    public static final SharedInstance INSTANCE;
    public ContextStore instance = null;

    static {
        SharedInstance sharedInstance = new SharedInstance();
        sharedInstance.instance = null;
        INSTANCE = sharedInstance;
    }

    public static ContextStore get(Context context) {
        ContextStore contextStore;
        SharedInstance sharedInstance = INSTANCE;
        // Both the null check and the creation happen under the lock, so two threads cannot each
        // build a store.
        synchronized (sharedInstance) {
            if (sharedInstance.instance == null) {
                // The application context is preferred so the long-lived store does not keep a
                // shorter-lived context; if it is null, the given context is used as is.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                sharedInstance.instance = new ContextStore(context, 2);
            }
            // After the first call the context argument is ignored and the existing store is
            // returned.
            contextStore = sharedInstance.instance;
        }
        return contextStore;
    }
}
