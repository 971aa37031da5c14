/*
 * Keeps the favorites sync object, a saved copy slot, the step reached and the resumed value for
 * syncAllFavorites.
 */
package app.sync;

import ra.c_2;

// Continuation state for FavoritesSync.syncAllFavorites
public final class TrackContinuation extends c_2 {

    public final FavoritesSync favoritesSync;
    public FavoritesSync savedFavoritesSync;
    public Object result;
    public int label;

    public TrackContinuation(FavoritesSync favoritesSync, c_2 continuation) {
        super(continuation);
        this.favoritesSync = favoritesSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit on resume, then re-enters syncAllFavorites with only this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.favoritesSync.syncAllFavorites(this);
    }
}
