/*
 * Wraps one no-argument callback and runs it when invoked, returning Unit. type only picks a
 * switch case, and every case runs the same callback. Types 1 and 9 check for null first and do
 * nothing when callback is null; every other type, including values outside 0 to 22 that reach
 * default, calls it directly and throws NullPointerException if it is null.
 */
package app.ui.main;

public final class InvokeCallback implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * callback may be null only when type is 1 or 9.
     */
    public InvokeCallback(int type, kotlin.jvm.functions.Function0 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        kotlin.jvm.functions.Function0 callback = this.callback;
        switch (type) {
            case 0:
                callback.invoke();
                break;
            case 1:
                // Null-tolerant case: a missing callback makes the click do nothing instead of
                // throwing.
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 2:
                callback.invoke();
                break;
            case 3:
                callback.invoke();
                break;
            case 4:
                callback.invoke();
                break;
            case 5:
                callback.invoke();
                break;
            case 6:
                callback.invoke();
                break;
            case 7:
                callback.invoke();
                break;
            case 8:
                callback.invoke();
                break;
            case 9:
                // The second null-tolerant case, with the same rule as type 1.
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 10:
                callback.invoke();
                break;
            case 11:
                callback.invoke();
                break;
            case 12:
                callback.invoke();
                break;
            case 13:
                callback.invoke();
                break;
            case 14:
                callback.invoke();
                break;
            case 15:
                callback.invoke();
                break;
            case 16:
                callback.invoke();
                break;
            case 17:
                callback.invoke();
                break;
            case 18:
                callback.invoke();
                break;
            case 19:
                callback.invoke();
                break;
            case 20:
                callback.invoke();
                break;
            case 21:
                callback.invoke();
                break;
            case 22:
                callback.invoke();
                break;
            default:
                // Covers 23 and up as well as negative types.
                callback.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
