/*
 * Resets stored sign-in state by clearing the preferences held by the ObjectAdapter instance, then
 * checking the shared client set in g5.i_2.a.
 */
package app.adapter;

import android.content.Context;

import app.view.c0_2;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInCommon {
    public static final c0_2 logger = new c0_2("GoogleSignInCommon", new String[0]);

    public static void clearSignInState(Context context) {
        ObjectAdapter androidConnector = ObjectAdapter.getInstance(context);
        androidConnector.clearPreferences();
        Set clients = g5.i_2.a;
        // Only takes the lock; the iteration below runs outside it.
        synchronized (clients) {}
        Iterator iterator = clients.iterator();
        // A non-empty client set ends in UnsupportedOperationException, so h5.f_2.a() runs only
        // when the set is empty.
        if (iterator.hasNext()) {
            ((g5.i_2) iterator.next()).getClass();
            throw new UnsupportedOperationException();
        }
        h5.f_2.a();
    }
}
