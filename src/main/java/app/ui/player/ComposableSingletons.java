/*
 * Holds one shared ComposableLambda for each piece of player UI content. Each is built once, when
 * the class initializes, from a content function kept elsewhere, with a fixed integer key and
 * tracking turned off through the false argument. Seven getters expose selected lambdas, and the
 * rest are reachable through their public fields. Fields initialize in the order they are written,
 * not in the order of their numeric suffixes, so lambda2 is created after lambda19.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The first argument is the key the composer uses to identify this lambda's group, and all
     * sixteen keys in this class are distinct, so a new entry needs a key of its own.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-609879265, false, PlayerSingletons.epgAlertsContent);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(378998890, false, OverlayComposables.settingsContent);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(316875488, false, PlayerSingletons.categoryContent);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1872665676, false, OverlayComposables.favoritesContent);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1305753643, false, OverlayComposables.searchContent);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(244949896, false, OverlayComposables.historyContent);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1756347385, false, PlayerSingletons.loadingContent);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-143954036, false, OverlayComposables.errorContent);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1022936957, false, BackIconContent.instance);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-74189821, false, OtherVersionsIcon.INSTANCE);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-914720615, false, Replay30IconContent.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(945910923, false, OverlayComposables.playerContent);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(340983440, false, Replay10IconContent.instance);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-554777647, false, Forward10IconContent.instance);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(-708990968, false, Forward30IconContent.instance);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(1846793735, false, PlayerSingletons.previewContent);

    /**
     * Each getter returns the same shared instance on every call, so every caller composes through
     * one lambda object rather than a fresh one.
     */
    public static ComposableLambda getBackIconLambda() {
        return lambda17;
    }

    /**
     * Returns the lambda that wraps the main player content.
     */
    public static ComposableLambda getPlayerLambda() {
        return lambda2;
    }

    public static ComposableLambda getSettingsLambda() {
        return lambda10;
    }

    public static ComposableLambda getFavoritesLambda() {
        return lambda12;
    }

    public static ComposableLambda getSearchLambda() {
        return lambda13;
    }

    public static ComposableLambda getHistoryLambda() {
        return lambda14;
    }

    /**
     * Returns the lambda that wraps the error content, shared the same way as the others.
     */
    public static ComposableLambda getErrorLambda() {
        return lambda16;
    }
}
