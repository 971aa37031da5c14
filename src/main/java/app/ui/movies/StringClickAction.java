package app.ui.movies;

import ab.a_2;
import ab.l_2;
import la.b0_2;

// Passes the string to the callback
public final class StringClickAction implements a_2 {
    public final int classId;
    public final l_2 callback;
    public final String value;

    /**
     * Value comes before callback in this constructor, unlike the cast member and movie actions,
     * where the callback comes first.
     */
    public StringClickAction(final int classId, final String value, final l_2 callback) {
        this.classId = classId;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each branch sends the stored string to the callback unchanged, whatever classId is.
        switch (classId) {
            case 0:
                this.callback.invoke(this.value);
                return b0_2.a;
            case 1:
                this.callback.invoke(this.value);
                return b0_2.a;
            case 2:
                this.callback.invoke(this.value);
                return b0_2.a;
            default:
                this.callback.invoke(this.value);
                return b0_2.a;
        }
    }
}
