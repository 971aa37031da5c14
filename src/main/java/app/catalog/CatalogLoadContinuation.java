/*
 * Carries the locals of a suspended LoginViewModel.login call, such as group, title and item,
 * across suspensions. On resume, invokeSuspend keeps the result, sets the high bit of stateFlags
 * and re-enters login with nulls for the four value arguments and itself as continuation.
 */
package app.catalog;

public final class CatalogLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginViewModel catalog;
    public String group;
    public String title;
    public Object item;
    public final LoginViewModel loader;
    public Object result;
    public int stateFlags;

    public CatalogLoadContinuation(LoginViewModel loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return LoginViewModel.login(loader, null, null, null, null, this);
    }
}
