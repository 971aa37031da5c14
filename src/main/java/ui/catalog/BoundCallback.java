/*
 * Adapts a one-argument callback into a no-argument Function0 by capturing the ActorTitle it
 * should receive. Calling it hands that item to the callback and returns Unit, whatever classId
 * holds.
 */
package ui.catalog;

public final class BoundCallback implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function1 callback;
    public final ActorTitle item;

    public BoundCallback(kotlin.jvm.functions.Function1 callback, ActorTitle item, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
