/*
 * Saves the suspended state of LoginViewModel.loadM3uPlaylists, including an iterator, a title and
 * a caught error, between resumptions. invokeSuspend stores the resume value, sets the sign bit of
 * stateFlags and calls loadM3uPlaylists again with this object as its continuation.
 */
package app.catalog;

import java.util.Iterator;

public final class CatalogFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginViewModel catalog;
    public Exception error;
    public Iterator iterator;
    public String title;
    public final LoginViewModel loader;
    public Object result;
    public int stateFlags;

    public CatalogFetchContinuation(LoginViewModel loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return LoginViewModel.loadM3uPlaylists(loader, null, this);
    }
}
