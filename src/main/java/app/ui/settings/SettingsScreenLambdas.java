/*
 * Static table of 25 composable lambdas, each created once at class initialization by
 * composableLambdaInstance with an integer key, tracked set to false, and a body object. Because
 * the fields are static finals, every read returns the same lambda object across recompositions.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenLambdas {
    /**
     * Every key in this table is used only once, and none repeats a key in
     * SettingsComposableSingletons. Entries 00 to 07 and entry 22 take their bodies from static
     * fields of ComposableBody06 and CompletionListenerQueue rather than from singleton instances.
     */
    public static final ComposableLambda SettingsLambda00 = ComposableLambdaKt.composableLambdaInstance(98557113, false,
            ComposableBody06.contentL);
    public static final ComposableLambda SettingsLambda01 = ComposableLambdaKt.composableLambdaInstance(2002220791,
            false, ComposableBody06.contentM);
    public static final ComposableLambda SettingsLambda02 = ComposableLambdaKt.composableLambdaInstance(-738517998,
            false, CompletionListenerQueue.contentT);
    public static final ComposableLambda SettingsLambda03 = ComposableLambdaKt.composableLambdaInstance(1335877251,
            false, ComposableBody06.contentN);
    public static final ComposableLambda SettingsLambda04 = ComposableLambdaKt.composableLambdaInstance(1327878277,
            false, ComposableBody06.contentO);
    public static final ComposableLambda SettingsLambda05 = ComposableLambdaKt.composableLambdaInstance(1020566026,
            false, CompletionListenerQueue.contentU);
    public static final ComposableLambda SettingsLambda06 = ComposableLambdaKt.composableLambdaInstance(-1130917109,
            false, CompletionListenerQueue.contentV);
    public static final ComposableLambda SettingsLambda07 = ComposableLambdaKt.composableLambdaInstance(-321128990,
            false, ComposableBody06.contentP);
    /**
     * Wraps UnavailableTextLambda. Its key -636440215 is the number that body passes to
     * traceEventStart, which ties its trace events to this field.
     */
    public static final ComposableLambda UnavailableLambda = ComposableLambdaKt.composableLambdaInstance(-636440215,
            false, UnavailableTextLambda.Instance);
    /**
     * From here on, the bodies are singleton objects read through INSTANCE, Instance or instance,
     * depending on how each class names its field.
     */
    public static final ComposableLambda SettingsLambda08 = ComposableLambdaKt.composableLambdaInstance(1507043946,
            false, ButtonLabelContent.INSTANCE);
    public static final ComposableLambda SettingsLambda09 = ComposableLambdaKt.composableLambdaInstance(-92041264,
            false, MediaMapper.INSTANCE);
    public static final ComposableLambda SettingsLambda10 = ComposableLambdaKt.composableLambdaInstance(-1994452880,
            false, ActionLambda2.INSTANCE);
    public static final ComposableLambda SettingsLambda11 = ComposableLambdaKt.composableLambdaInstance(537805527,
            false, MoreOptionsIconLambda4.instance);
    public static final ComposableLambda SettingsLambda12 = ComposableLambdaKt.composableLambdaInstance(-1962813733,
            false, DownloadListener.INSTANCE);
    public static final ComposableLambda SettingsLambda13 = ComposableLambdaKt.composableLambdaInstance(-505654754,
            false, ActionCoroutine.INSTANCE);
    public static final ComposableLambda SettingsLambda14 = ComposableLambdaKt.composableLambdaInstance(-593322240,
            false, ShowAllLabel.INSTANCE);
    public static final ComposableLambda SettingsLambda15 = ComposableLambdaKt.composableLambdaInstance(1801372163,
            false, VisibilityIconContent.INSTANCE);
    public static final ComposableLambda SettingsLambda16 = ComposableLambdaKt.composableLambdaInstance(-1878985545,
            false, HideAllLabel.INSTANCE);
    public static final ComposableLambda SettingsLambda17 = ComposableLambdaKt.composableLambdaInstance(1614832378,
            false, HiddenCategoriesIconContent.instance);
    public static final ComposableLambda SettingsLambda18 = ComposableLambdaKt.composableLambdaInstance(2004666510,
            false, MoveToTopIconLambda.INSTANCE);
    public static final ComposableLambda SettingsLambda19 = ComposableLambdaKt.composableLambdaInstance(1302067760,
            false, MoreOptionsIconLambda.INSTANCE);
    public static final ComposableLambda SettingsLambda20 = ComposableLambdaKt.composableLambdaInstance(-1528921113,
            false, RenameTextLambda.INSTANCE);
    public static final ComposableLambda SettingsLambda21 = ComposableLambdaKt.composableLambdaInstance(1613519236,
            false, EditIconSingleton.instance);
    public static final ComposableLambda SettingsLambda22 = ComposableLambdaKt.composableLambdaInstance(1236970576,
            false, CompletionListenerQueue.contentS);
    /**
     * Wraps DeleteIconLambda under key 1760136877, which matches that body's trace key. Reading
     * DeleteIconLambda.Instance triggers that class's own initialization first, so the instance
     * exists when this field is built.
     */
    public static final ComposableLambda DeleteLambda = ComposableLambdaKt.composableLambdaInstance(1760136877, false,
            DeleteIconLambda.Instance);
}
