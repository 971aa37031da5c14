/*
 * Packs a two-argument callback with a VodCategory and a list into a no-argument action. When
 * invoked, it calls the callback with the category first and the list second, then returns Unit.
 * The constructor stores the list reference as given, so the callback sees whatever that list
 * holds at call time.
 */
package app.ui.movies;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.VodCategory;
import kotlin.Unit;

// Passes the category and its list to the callback
public final class SectionSubmitAction implements Function0 {
    public final int classId;
    public final Function2 callback;
    public final VodCategory category;
    public final List items;

    public SectionSubmitAction(final int classId, final Function2 callback, final VodCategory category, final List items) {
        this.classId = classId;
        this.callback = callback;
        this.category = category;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // classId does not change the outcome: cases 0 to 6 and the default all make the same
        // call.
        switch (classId) {
            case 0:
                callback.invoke(this.category, this.items);
                break;
            case 1:
                callback.invoke(this.category, this.items);
                break;
            case 2:
                callback.invoke(this.category, this.items);
                break;
            case 3:
                callback.invoke(this.category, this.items);
                break;
            case 4:
                callback.invoke(this.category, this.items);
                break;
            case 5:
                callback.invoke(this.category, this.items);
                break;
            case 6:
                callback.invoke(this.category, this.items);
                break;
            default:
                callback.invoke(this.category, this.items);
                break;
        }
        return Unit.INSTANCE;
    }
}
