package app.ui.movies;

import ab.a_2;
import ab.l_2;
import app.model.CastMember;
import la.b0_2;

// Passes the cast member to the callback
public final class ItemClickAction implements a_2 {
    public final int classId;
    public final l_2 callback;
    public final CastMember castMember;

    public ItemClickAction(final l_2 callback, final CastMember castMember, final int classId) {
        this.classId = classId;
        this.callback = callback;
        this.castMember = castMember;
    }

    @Override
    public final Object invoke() {
        // Every branch passes the stored cast member to the callback, so classId does not change
        // what happens.
        switch (classId) {
            case 0:
                callback.invoke(castMember);
                return b0_2.a;
            default:
                callback.invoke(castMember);
                return b0_2.a;
        }
    }
}
