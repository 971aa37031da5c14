/*
 * Binder proxy that passes its binder, descriptor and int straight to its superclass.
 */
package app.adapter;

import android.os.IBinder;

public final class SignInServiceProxy extends a6.a_2 {
    public SignInServiceProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
