/*
 * Builds eighteen composable bodies once, when the class is initialized, and keeps them as public
 * static ComposableLambda fields that the player controls overlay can reuse. Each field wraps a
 * body under a fixed integer key with the tracked flag set to false. A body comes either from a
 * singleton INSTANCE or from a field of PlayerSingletons or OverlayComposables. Four static
 * getters return lambda3, lambda7, lambda10 and lambda12, and the other fields are read directly.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with no instance members, so it serves only as a holder of static values.
 */
public abstract class ControlsOverlayContent {

    /**
     * Static initializers run in declaration order when the class first loads. Each referenced
     * PlayerSingletons or OverlayComposables field must already be assigned at that moment,
     * because its value is read once here and never read again.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(575358056, false, PlayerSingletons.controlsLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1991410598, false, KeepRecordingLabel.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-589003455, false, PlayerLabelLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-694275323, false, PlayerIconLambda.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1446038939, false, PlayerTextLambda.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-2086031488, false, PlayerSingletons.controlsLambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(86206041, false, OverlayComposables.controlsLambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1032931178, false, PlayerSingletons.controlsLambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-483773001, false, PlayerSingletons.controlsLambda9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-317613488, false, OverlayComposables.controlsLambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1494439048, false, PlayerSingletons.controlsLambda11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1328279535, false, OverlayComposables.controlsLambda12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(112047993, false, PlayerDisableLabel.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(388306234, false, PlayerSingletons.controlsLambda14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1710437768, false, PlayerSingletons.controlsLambda15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(2075453846, false, PlayerSpacerItem.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(485785526, false, PlayerOverlaySpacer.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1901621126, false, CastIconSingleton.INSTANCE);

    /**
     * Returns the same instance on every call, because the field is final and set only once.
     */
    public static ComposableLambda getLambda10() {
        return lambda10;
    }

    public static ComposableLambda getLambda12() {
        return lambda12;
    }

    public static ComposableLambda getLambda3() {
        return lambda3;
    }

    public static ComposableLambda getLambda7() {
        return lambda7;
    }
}
