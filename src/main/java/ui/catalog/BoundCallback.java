package ui.catalog;

/**
 * Runs the callback with the bound item. Every classId takes the same path, so the id does not
 * change behaviour here.
 */
public final class BoundCallback implements ab.a_2 {
    public final int classId;
    public final ab.l_2 callback;
    public final ActorTitle item;

    public BoundCallback(ab.l_2 callback, ActorTitle item, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.item);
                return la.b0_2.a;
            default:
                this.callback.invoke(this.item);
                return la.b0_2.a;
        }
    }
}
