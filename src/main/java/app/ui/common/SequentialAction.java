/*
 * Combines two actions into one: invoking it calls first, then second, and returns Unit. Both type
 * values give this same order. If first throws, second is not called and the exception passes to
 * the caller.
 */
package app.ui.common;

public final class SequentialAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    public SequentialAction(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, int i) {
        this.type = i;
        this.first = action;
        this.second = action2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
