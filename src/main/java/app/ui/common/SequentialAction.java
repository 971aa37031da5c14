package app.ui.common;

/**
 * Runs first and then second, in that order. If first throws, second never runs. Both type values
 * behave the same.
 */
public final class SequentialAction implements ab.a_2 {
    public final int type;
    public final ab.a_2 first;
    public final ab.a_2 second;

    public SequentialAction(ab.a_2 action, ab.a_2 action2, int i) {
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
                return la.b0_2.a;
            default:
                this.first.invoke();
                this.second.invoke();
                return la.b0_2.a;
        }
    }
}
