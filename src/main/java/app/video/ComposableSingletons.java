/*
 * Holds one process-wide ComposableLambda for each piece of video-player content that captures no
 * values, so every composition reuses the same wrapper instead of building a new one. Each field
 * pairs a fixed integer key with a singleton content object through composableLambdaInstance,
 * passing false for the tracking flag. The content objects come from their classes' static
 * INSTANCE, instance or named fields. Callers read the fields directly, apart from lambda4 and
 * lambda5, which also have static getters.
 */
package app.video;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static members, so it is not meant to be instantiated. The fields are built
 * once, in textual order, when the class is first initialized, and that order has no effect on
 * which key goes with which content.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1108208697, false, AddTokenButtonContent.INSTANCE);
    /**
     * Several fields draw from the same holder classes, ComposableContentH and VideoPlayerLambdas,
     * each supplying a differently named static content field rather than an INSTANCE.
     */
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-632967309, false, ComposableContentH.contentL);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(2109783082, false, PlayerDisabledText.instance);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(75164138, false, VideoPlayerLambdas.closeLabelControls);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1443542863, false, ComposableContentH.contentM);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1849421888, false, VideoPlayerLambdas.itemDividerA);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1391841986, false, VideoPlayerLambdas.itemDividerB);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(425428836, false, SpacerItemLambda.instance);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(934262084, false, VideoPlayerLambdas.itemDividerC);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(476682182, false, VideoSpacerItem.INSTANCE);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(2078254875, false, Lambda19Content.INSTANCE);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-312807719, false, Lambda20Content.INSTANCE);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1338422448, false, Lambda21Content.INSTANCE);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1609630417, false, Lambda22Content.INSTANCE);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(262715986, false, Lambda23Content.INSTANCE);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-1980470205, false, VideoPlayerLambdas.lambda24Content);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(976605386, false, ComposableContentH.lambda25Content);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(885739692, false, VideoPlayerLambdas.lambda26Content);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-752430784, false, VideoPlayerLambdas.closeLabelVariant);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1681735558, false, VideoPlayerLambdas.acceptLabel);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(490501971, false, ComposableContentH.contentN);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(640643314, false, ComposableContentH.contentO);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(543052414, false, CloseIconLambda.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-2016194206, false, VolumeIconLambda.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-524525671, false, CastIconLambda.INSTANCE);
    /**
     * A key must stay paired with its content: -1370619046 is also the value
     * AspectRatioIconContent passes to traceEventStart, so changing only one side leaves the two
     * out of step.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1370619046, false, AspectRatioIconContent.instance);

    /**
     * Returns the same object as the public field, so both paths see one shared instance.
     */
    public static ComposableLambda getLambda4() {
        return lambda4;
    }

    public static ComposableLambda getLambda5() {
        return lambda5;
    }
}
