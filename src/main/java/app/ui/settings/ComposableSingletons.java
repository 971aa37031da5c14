/*
 * Holds one shared ComposableLambda wrapper per content body, built once when the class is first
 * loaded and reused by every composition that reads a field. Each wrapper pairs a fixed integer
 * key with a body object that implements the composable content. Some bodies have their own class
 * with an INSTANCE singleton, while the rest come from constants in SharedLambdaBodies or
 * MixedLambdaBodies. The class has no instance members, so callers only ever read its static
 * fields.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The abstract modifier together with the lack of instance members means the class is never
 * created. Only its static fields are ever used.
 */
public abstract class ComposableSingletons {
   /**
    * The first argument is the group key the runtime gives this lambda. Each key differs from the
    * others in the class and should stay stable, since changing it changes the group identity. The
    * false argument turns tracking off, so the wrapper does not register for recomposition. That
    * suits bodies that are stateless singletons.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1907487667, false, Lambda1Body.INSTANCE);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1712826605, false, Lambda2Body.INSTANCE);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1194158348, false, Lambda3Body.INSTANCE);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-576871805, false, Lambda4Body.INSTANCE);
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-396535396, false, Lambda5Body.INSTANCE);
   /**
    * The wrapper takes the same form whether the body is a per-lambda INSTANCE or a named constant
    * such as LAMBDA_6. Only the source of the body object differs.
    */
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-103306155, false, MixedLambdaBodies.LAMBDA_6);
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1288022244, false, Lambda7Body.INSTANCE);
   /**
    * Several fields draw their bodies from SharedLambdaBodies constants. Reading any such field
    * loads that class and initializes its constants.
    */
   public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1259927261, false, SharedLambdaBodies.LAMBDA_8);
   public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-562698998, false, Lambda9Body.INSTANCE);
   public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(860574396, false, SharedLambdaBodies.LAMBDA_10);
   public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(1494873405, false, SharedLambdaBodies.LAMBDA_11);
   public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1368473051, false, SharedLambdaBodies.LAMBDA_12);
   public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(207479581, false, SharedLambdaBodies.LAMBDA_13);
   public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1545601926, false, SharedLambdaBodies.LAMBDA_14);
   public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1877122244, false, SharedLambdaBodies.LAMBDA_15);
   public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(515000102, false, Lambda16Body.INSTANCE);
   public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-247771693, false, Lambda17Body.INSTANCE);
   public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1806687995, false, SharedLambdaBodies.LAMBDA_18);
   public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(588362822, false, SharedLambdaBodies.LAMBDA_19);
   public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-1408890330, false, SharedLambdaBodies.LAMBDA_20);
   public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1851782833, false, SharedLambdaBodies.LAMBDA_21);
   public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(-343445235, false, SharedLambdaBodies.LAMBDA_22);
   public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-802080754, false, SharedLambdaBodies.LAMBDA_23);
   public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(1807680751, false, Lambda24Body.INSTANCE);
   public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-444967148, false, Lambda25Body.INSTANCE);
   public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(956165312, false, SharedLambdaBodies.LAMBDA_26);
   public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(1791942716, false, Lambda27Body.INSTANCE);
   public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(493868172, false, Lambda28Body.INSTANCE);
   public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(-911323506, false, Lambda29Body.INSTANCE);
   /**
    * Static fields are set in declaration order, so every wrapper exists before first access to
    * the class returns.
    */
   public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1413346911, false, SharedLambdaBodies.LAMBDA_30);
}
