/*
 * Holds nine composable lambdas, each built once when the class is initialised, from a singleton
 * body and a fixed integer key. Other code passes these shared instances, for example
 * BadgedTabContent uses lambda2 and TabButtonContent uses lambda5, so each composition gets the
 * same object and no new lambda is allocated.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Every member is static, and the class is abstract so it cannot be instantiated.
 */
public abstract class ComposeLambdas {
    /**
     * The first argument is the key Compose uses to identify the lambda's group, and false turns
     * tracking off; changing a key changes the lambda's identity in the composition.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-498140422, false, ComposableSingletons$MainTabsContainerScreenKt$lambda1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1750989085, false, ComposableSingletons$MainTabsContainerScreenKt$lambda2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1637683202, false, ComposableSingletons$MainTabsContainerScreenKt$lambda3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-841510047, false, ComposableSingletons$MainTabsContainerScreenKt$lambda4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(591700321, false, ComposableSingletons$MainTabsContainerScreenKt$lambda5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1225978573, false, ComposableSingletons$MainTabsContainerScreenKt$lambda6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(996691116, false, ComposableSingletons$MainTabsContainerScreenKt$lambda7$1.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1478317559, false, ComposableSingletons$MainTabsContainerScreenKt$lambda8$1.INSTANCE);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1441314668, false, ComposableSingletons$MainTabsContainerScreenKt$lambda9$1.INSTANCE);
}
