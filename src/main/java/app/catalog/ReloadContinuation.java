/*
 * Suspension state of FavoritesViewModel.reloadFavorites, keeping a state reference and a source
 * across resumptions. invokeSuspend records the resume value, sets the sign bit of stateFlags and
 * calls reloadFavorites again with the owner and itself.
 */
package app.catalog;

public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FavoritesViewModel state;
    public ee.d_2 source;
    public final FavoritesViewModel owner;
    public Object result;
    public int stateFlags;

    public ReloadContinuation(FavoritesViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return FavoritesViewModel.reloadFavorites(owner, this);
    }
}
