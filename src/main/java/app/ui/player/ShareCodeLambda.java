package app.ui.player;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import ab.Function0;
import friends.screens.FriendsScreensKt;
import la.Unit;

/**
 * Tag 0 acts on the cast session and then flips a boolean state. Tag 1 and any other tag share the
 * stored code through the system chooser.
 */
public final class ShareCodeLambda implements Function0 {
    public final int tag;
    public final Context context;
    public final MutableState codeState;

    public ShareCodeLambda(Context context, MutableState codeState, int i) {
        this.tag = i;
        this.context = context;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke() {
        int i = this.tag;
        Object obj = Unit.INSTANCE;
        MutableState state = this.codeState;
        Context context = this.context;
        switch (i) {
            case 0: {
                // The client may be null. No session call is made then, but the state is still
                // flipped below.
                a5.h_2 client = CastScreenKt.getCastSession(context);
                // The state must hold a non-null Boolean. True posts a j_2 built with 3, and false
                // one built with 4. Either is posted only when client.v() is true; otherwise
                // h_2.s() is called.
                if (((Boolean) state.getValue()).booleanValue()) {
                    if (client != null) {
                        j5.r_2.d();
                        if (!client.v()) {
                            a5.h_2.s();
                        } else {
                            a5.h_2.w(new a5.j_2(client, 3));
                        }
                    }
                } else if (client != null) {
                    j5.r_2.d();
                    if (!client.v()) {
                        a5.h_2.s();
                    } else {
                        a5.h_2.w(new a5.j_2(client, 4));
                    }
                }
                // The flip happens after the call, whether or not a client was present.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return obj;
            }
            case 1: {
                int flags = FriendsScreensKt.stableFlags;
                String value = (String) state.getValue();
                // A null code shares nothing, and no chooser is opened.
                if (value != null) {
                    // Plain text sent with ACTION_SEND lets the chooser offer any app that accepts
                    // text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT",
                            "A\u00f1\u00e1deme en LoverCast con mi c\u00f3digo: ".concat(value));
                    context.startActivity(Intent.createChooser(intent, "Compartir c\u00f3digo"));
                }
                return obj;
            }
            default: {
                int flags = FriendsScreensKt.stableFlags;
                String value = (String) state.getValue();
                if (value != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT",
                            "A\u00f1\u00e1deme en LoverCast con mi c\u00f3digo: ".concat(value));
                    context.startActivity(Intent.createChooser(intent, "Compartir c\u00f3digo"));
                }
                return obj;
            }
        }
    }
}
