/*
 * Creates thirty ComposableLambda singletons once, at class initialization, each pairing an int
 * key with a Function2 body so callers share one instance instead of building a new lambda per
 * composition. For the icon bodies shown, the key here equals the key each body passes to
 * traceEventStart. The false argument leaves all thirty untracked.
 */
package friends.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and holding only static fields, so it is never instantiated; the first read of any
 * field initializes all thirty.
 */
public abstract class FriendsComposableSingletons {
  /**
   * Keys are plain ints and may be negative; changing one changes the group identity Compose uses
   * for that lambda.
   */
  public static final ComposableLambda lambda01 = ComposableLambdaKt.composableLambdaInstance(
      -2053887428, false, ComposableContentA.INSTANCE);

  public static final ComposableLambda lambda02 = ComposableLambdaKt.composableLambdaInstance(
      306772700, false, CloseIconLambda.INSTANCE);

  public static final ComposableLambda lambda03 = ComposableLambdaKt.composableLambdaInstance(
      -1826015991, false, SettingsIconLambda.INSTANCE);

  public static final ComposableLambda lambda04 = ComposableLambdaKt.composableLambdaInstance(
      1281526515, false, AddFriendButtonContent.INSTANCE);

  public static final ComposableLambda lambda05 = ComposableLambdaKt.composableLambdaInstance(
      523968270, false, CheckIconLambda.INSTANCE);

  /**
   * Reject icon body; key 1597321655 matches the trace key inside RejectIconLambda.
   */
  public static final ComposableLambda lambda06 = ComposableLambdaKt.composableLambdaInstance(
      1597321655, false, RejectIconLambda.INSTANCE);

  /**
   * Wraps a static field of ComposableContentB rather than an INSTANCE singleton, so reading it
   * here makes ComposableContentB initialize first if it has not already.
   */
  public static final ComposableLambda lambda07 = ComposableLambdaKt.composableLambdaInstance(
      -986067093, false, ComposableContentB.lambda09);

  /**
   * Block icon body; key 824570821 is shared with BlockIconLambda's trace call.
   */
  public static final ComposableLambda lambda08 = ComposableLambdaKt.composableLambdaInstance(
      824570821, false, BlockIconLambda.INSTANCE);

  /**
   * Remove icon body; key 1525022766 is shared with RemoveIconLambda's trace call.
   */
  public static final ComposableLambda lambda09 = ComposableLambdaKt.composableLambdaInstance(
      1525022766, false, RemoveIconLambda.INSTANCE);

  public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
      1408983724, false, ComposableContentB.lambda01);

  public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
      -1024819961, false, ComposableContentB.lambda02);

  public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(
      -490932755, false, ComposableContentB.lambda03);

  public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(
      1370230856, false, ComposableContentB.lambda04);

  public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(
      1851103226, false, ComposableContentC.INSTANCE);

  public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(
      -1692378278, false, BackIconLambda.INSTANCE);

  /**
   * Six entries, lambda16 to lambda18 and lambda24 to lambda26, wrap ComposableContentE fields
   * lambda01 to lambda06 in that order.
   */
  public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(
      2040262457, false, ComposableContentE.lambda01);

  public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(
      39586252, false, ComposableContentE.lambda02);

  public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(
      1106887893, false, ComposableContentE.lambda03);

  public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(
      -1961918913, false, ComposableContentB.lambda05);

  public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(
      -1402400986, false, ShareButtonContent.INSTANCE);

  /**
   * lambda15, lambda21 and lambda23 each wrap a separate back-icon class under its own key, so
   * they form distinct groups.
   */
  public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(
      -907394032, false, BackIconLambdaAlt.INSTANCE);

  public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(
      1580974525, false, ComposableContentI.INSTANCE);

  public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(
      -684337891, false, BackIconLambdaSecond.INSTANCE);

  public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(
      939002136, false, ComposableContentE.lambda04);

  public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(
      1573301145, false, ComposableContentE.lambda05);

  public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(
      -1358793751, false, ComposableContentE.lambda06);

  public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(
      593427842, false, ComposableContentB.lambda06);

  public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(
      -366492951, false, ShareButtonContent2.INSTANCE);

  public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(
      -2007944164, false, ComposableContentB.lambda07);

  /**
   * ComposableContentB supplies nine of the thirty entries, lambda01 to lambda09, though not in
   * declaration order.
   */
  public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(
      1197833977, false, ComposableContentB.lambda08);
}
