/*
 * Opens one of four fixed external links through the composition's UriHandler, chosen by the index
 * set at construction. Index 0 opens a web help page, 1 opens a mail link to a help address, and 2
 * and all other values open chat-service links.
 */
package app.ui.settings;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UriOpenAction implements Function0 {
    public final int actionIndex;
    public final UriHandler uriHandler;

    public UriOpenAction(UriHandler uriHandler, int actionIndex) {
        this.actionIndex = actionIndex;
        this.uriHandler = uriHandler;
    }

    @Override // functions.Action
    public final Object invoke() {
        int actionIndex = this.actionIndex;
        UriHandler uriHandler = this.uriHandler;
        switch (actionIndex) {
            case 0:
                uriHandler.openUri("https://tvhub.example/help");
                break;
            case 1:
                uriHandler.openUri("mailto:help@tvhub.example");
                break;
            case 2:
                uriHandler.openUri("https://t.me/TvHubHelpBot");
                break;
            // Any index other than 0 to 2, including negative ones, lands here.
            default:
                uriHandler.openUri("https://discord.gg/tvhubinvite");
                break;
        }
        return Unit.INSTANCE;
    }
}
