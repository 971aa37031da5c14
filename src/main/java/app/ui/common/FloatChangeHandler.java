/*
 * Float callback that passes each value it receives to the target's setProgress and returns Unit.
 * Both type branches do the same thing.
 */
package app.ui.common;

public final class FloatChangeHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final FileShareController target;

    public FloatChangeHandler(FileShareController fileShareController, int i) {
        this.type = i;
        this.target = fileShareController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Float f = (Float) obj;
        // Unboxing here throws NullPointerException for a null value, before setProgress is
        // reached.
        f.floatValue();
        switch (i) {
            case 0:
                this.target.setProgress(f);
                return kotlin.Unit.INSTANCE;
            default:
                this.target.setProgress(f);
                return kotlin.Unit.INSTANCE;
        }
    }
}
