/*
 * Postpones a call to a two-argument function that takes an episode and an int, and remembers
 * which argument order that function expects.
 */
package app.ui.series;

import app.model.Episode;

public final class PresentItemAction implements kotlin.jvm.functions.Function0 {

    // Selects the argument order used when calling the action.
    public final int kind;

    public final kotlin.jvm.functions.Function2 action;

    public final int value;

    public final Episode item;

    // Calls the action with (value, item).
    public PresentItemAction(kotlin.jvm.functions.Function2 action, int value, Episode item) {
        this.kind = 1;
        this.action = action;
        this.value = value;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // For example, new PresentItemAction(f, 3, ep) sets kind to 1 and calls f(3, ep), while
        // new PresentItemAction(f, ep, 3) calls f(ep, 3); the int is boxed with Integer.valueOf.
        switch (kind) {
            case 0:
                action.invoke(item, Integer.valueOf(value));
                break;
            default:
                action.invoke(Integer.valueOf(value), item);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    // Calls the action with (item, value).
    public PresentItemAction(kotlin.jvm.functions.Function2 action, Episode item, int value) {
        this.kind = 0;
        this.action = action;
        this.item = item;
        this.value = value;
    }
}
