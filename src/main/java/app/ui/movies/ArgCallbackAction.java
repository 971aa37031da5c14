package app.ui.movies;

import ab.a_2;
import ab.l_2;
import app.model.Movie;
import la.b0_2;

// Passes the movie to the callback
public final class ArgCallbackAction implements a_2 {
    public final int classId;
    public final l_2 callback;
    public final Movie movie;

    public ArgCallbackAction(final l_2 callback, final Movie movie, final int classId) {
        this.classId = classId;
        this.callback = callback;
        this.movie = movie;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the stored movie to the callback, so any classId gives the same
        // result.
        switch (classId) {
            case 0:
            {
                callback.invoke(movie);
                return b0_2.a;
            }
            default:
            {
                callback.invoke(movie);
                return b0_2.a;
            }
        }
    }
}
