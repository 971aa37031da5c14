/*
 * Suspension state for LoginViewModel.tryServerUrls, keeping the iterator, category, title and
 * name used after resuming. invokeSuspend records the result, sets Integer.MIN_VALUE in stateFlags
 * and calls tryServerUrls on the scanner with null arguments and this continuation.
 */
package app.catalog;

import java.util.Iterator;

public final class CatalogScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginViewModel catalog;
    public String category;
    public String title;
    public Iterator iterator;
    public String name;
    public final LoginViewModel scanner;
    public Object result;
    public int stateFlags;

    public CatalogScanContinuation(LoginViewModel scanner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return scanner.tryServerUrls(null, null, null, this);
    }
}
