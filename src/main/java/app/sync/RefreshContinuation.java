/*
 * Resume state for ContentSync.syncContent. Across suspensions it saves a value, an id, the stored
 * session, the remote preferences and three boolean flags. invokeSuspend records the resume value,
 * sets label's sign bit and re-enters syncContent with this object.
 */
package app.sync;

import app.auth2.StoredSession;
import app.remote.RemoteUserPreferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object value;
    public String id;
    public StoredSession session;
    public RemoteUserPreferences preferences;
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public Object result;
    public int label;
    public final ContentSync contentSync;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.contentSync.syncContent(null, false, false, false, this);
    }

    public RefreshContinuation(ContentSync contentSync, ContinuationImpl completion) {
        super(completion);
        this.contentSync = contentSync;
    }
}
