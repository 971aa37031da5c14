/*
 * Two unrelated actions chosen by tag. Tag 0 toggles cast playback between pause and play through
 * the remote media client and then flips a Boolean state. Every other tag opens the system share
 * sheet with a fixed Spanish invitation text followed by the code held in the state. The state's
 * content type depends on the tag: a Boolean for tag 0 and a nullable String for the others.
 */
package app.ui.player;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import friends.screens.FriendsScreensKt;
import kotlin.Unit;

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
                com.google.android.gms.cast.framework.media.RemoteMediaClient client = CastScreenKt.getCastSession(context);
                // The state must hold a non-null Boolean: true pauses the cast playback and false
                // plays it.
                if (((Boolean) state.getValue()).booleanValue()) {
                    if (client != null) {
                        client.pause();
                    }
                } else if (client != null) {
                    client.play();
                }
                // The flag is flipped even when no remote client was found. The UI state can then
                // change without any cast playback changing.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return obj;
            }
            case 1: {
                int flags = FriendsScreensKt.noFlags;
                String value = (String) state.getValue();
                // With no code yet (null), nothing is shared and the click does nothing.
                if (value != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT",
                            "A\u00f1\u00e1deme en LoverCast con mi c\u00f3digo: ".concat(value));
                    // Wrapping the intent in a chooser shows the app picker every time, with a
                    // Spanish title, instead of using a default app.
                    context.startActivity(Intent.createChooser(intent, "Compartir c\u00f3digo"));
                }
                return obj;
            }
            default: {
                int flags = FriendsScreensKt.noFlags;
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
