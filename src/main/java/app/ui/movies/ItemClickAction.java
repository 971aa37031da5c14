/*
 * Wraps a one-argument callback and a cast member into a no-argument action that, when invoked,
 * hands the cast member to the callback and returns Unit.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.CastMember;
import kotlin.Unit;

// Passes the cast member to the callback
public final class ItemClickAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final CastMember castMember;

    public ItemClickAction(final Function1 callback, final CastMember castMember, final int classId) {
        this.classId = classId;
        this.callback = callback;
        this.castMember = castMember;
    }

    @Override
    public final Object invoke() {
        // Every classId value, including unlisted ones, leads to the same call.
        switch (classId) {
            case 0:
                callback.invoke(castMember);
                return Unit.INSTANCE;
            default:
                callback.invoke(castMember);
                return Unit.INSTANCE;
        }
    }
}
