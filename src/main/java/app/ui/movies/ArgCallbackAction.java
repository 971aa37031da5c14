/*
 * Turns a one-argument callback and a movie into a no-argument action. When invoked, it passes the
 * movie to the callback and returns Unit, so a caller that expects a plain click handler can carry
 * the movie along.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Movie;
import kotlin.Unit;

// Passes the movie to the callback
public final class ArgCallbackAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final Movie movie;

    public ArgCallbackAction(final Function1 callback, final Movie movie, final int classId) {
        this.classId = classId;
        this.callback = callback;
        this.movie = movie;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so classId never changes the outcome.
        switch (classId) {
            case 0:
            {
                callback.invoke(movie);
                return Unit.INSTANCE;
            }
            default:
            {
                callback.invoke(movie);
                return Unit.INSTANCE;
            }
        }
    }
}
