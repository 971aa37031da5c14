/*
 * Click action for one cast route in a device list. It first updates four UI states so the list
 * shows which route is being connected. It then ends any existing cast session for which a()
 * returns false. Last, it hands the chosen route to g2.d0.f. Errors thrown while checking or
 * ending the session are caught, so the route call still happens.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.MutableState;

import com.dortedor.lovercast.R;

import ab.Function0;
import la.Unit;

public final class ConnectCastLambda implements Function0 {
    public final CastRouteItem item;
    public final Context context;
    public final LazyItemScope scope;
    public final MutableState nameState;
    public final MutableState connectedState;
    public final MutableState deviceState;
    public final MutableState statusState;

    /**
     * The castClient argument is accepted but not stored, and invoke does not use it.
     */
    public ConnectCastLambda(CastRouteItem routeItem, Context context, LazyItemScope scope, g2.d0 castClient, MutableState nameState, MutableState connectedState, MutableState deviceState, MutableState statusState) {
        this.item = routeItem;
        this.context = context;
        this.scope = scope;
        this.nameState = nameState;
        this.connectedState = connectedState;
        this.deviceState = deviceState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        Object[] formatArgs = new Object[1];
        CastRouteItem item = this.item;
        String routeId = item.routeId;
        // The name state receives the route id, not the display name. The display name is used
        // only in the formatted status text.
        this.nameState.setValue(routeId);
        this.connectedState.setValue(true);
        this.deviceState.setValue(null);
        formatArgs[0] = item.name;
        String string = this.context.getString(R.string.cast_connecting_with, formatArgs);
        this.statusState.setValue(string);
        try {
            // Looks up the shared context from the application context so that the lookup does not
            // depend on the lifetime of an activity context.
            z4.a_2 castContext = z4.a_2.a(this.context.getApplicationContext());
            castContext.getClass();
            j5.r_2.d();
            z4.c_2 session = castContext.b.c();
            // End the current session before switching to another route
            if (session != null && (!session.a() ? session : null) != null) {
                z4.a_2 castContext2 = z4.a_2.a(this.context.getApplicationContext());
                castContext2.getClass();
                j5.r_2.d();
                castContext2.b.b(true);
            }
        } catch (Throwable e) {
            // Any Throwable, including Errors, is handed to a5.e_2.n and execution continues with
            // the route call below.
            a5.e_2.n(e);
        }
        g2.d0.f(item.route);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
