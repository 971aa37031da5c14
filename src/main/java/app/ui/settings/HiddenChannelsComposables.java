/*
 * Holds sixteen composable lambdas for the hidden-channels screens. Each is created once, when the
 * class is first loaded, and then shared by every composition. Every field wraps a Function2 body
 * in a ComposableLambda with a fixed key and with tracking turned off. Most bodies are INSTANCE
 * singletons, while the unavailable, channel and show-categories-label entries take fields from
 * HiddenCategoriesLambdas or HiddenChannelsLambdas.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HiddenChannelsComposables {
   public static final ComposableLambda unavailableTitle;
   public static final ComposableLambda unavailableMessage;
   public static final ComposableLambda channelTitle;
   public static final ComposableLambda channelSubtitle;
   public static final ComposableLambda emptyState;
   public static final ComposableLambda backIcon;
   public static final ComposableLambda moreOptionsIcon;
   public static final ComposableLambda showCategoriesText;
   public static final ComposableLambda categoryIcon;
   public static final ComposableLambda showAllText;
   public static final ComposableLambda visibilityIcon;
   public static final ComposableLambda hideAllText;
   public static final ComposableLambda visibilityOffIcon;
   public static final ComposableLambda showCategoriesLabel;
   public static final ComposableLambda copyButton;
   public static final ComposableLambda moveToTopIcon;

   static {
      // These wrappers are final and never rebuilt, so false is passed for tracking, and the
      // composer does not watch them for replacement.
      unavailableTitle = ComposableLambdaKt.composableLambdaInstance(-1720506358, false, HiddenCategoriesLambdas.unavailableTitle);
      unavailableMessage = ComposableLambdaKt.composableLambdaInstance(-1630446068, false, HiddenCategoriesLambdas.unavailableMessage);
      // Channel title and subtitle come from HiddenChannelsLambdas, not from the categories holder
      // used for the entries around them.
      channelTitle = ComposableLambdaKt.composableLambdaInstance(1032180113, false, HiddenChannelsLambdas.channelTitle);
      channelSubtitle = ComposableLambdaKt.composableLambdaInstance(-1070273390, false, HiddenChannelsLambdas.channelSubtitle);
      emptyState = ComposableLambdaKt.composableLambdaInstance(53142400, false, HiddenChannelsEmptyLambda.INSTANCE);
      backIcon = ComposableLambdaKt.composableLambdaInstance(-403833824, false, HiddenBackIconLambda.INSTANCE);
      // The key given here matches the one MoreOptionsIconLambda3 passes to its trace event.
      moreOptionsIcon = ComposableLambdaKt.composableLambdaInstance(437149383, false, MoreOptionsIconLambda3.INSTANCE);
      // This key likewise matches the trace key inside ShowCategoriesTextLambda.
      showCategoriesText = ComposableLambdaKt.composableLambdaInstance(189146664, false, ShowCategoriesTextLambda.INSTANCE);
      categoryIcon = ComposableLambdaKt.composableLambdaInstance(854881707, false, HiddenChannelsCategoryIconLambda.INSTANCE);
      showAllText = ComposableLambdaKt.composableLambdaInstance(50361257, false, ShowAllTextContent.INSTANCE);
      visibilityIcon = ComposableLambdaKt.composableLambdaInstance(716096300, false, VisibilityIconContent2.INSTANCE);
      hideAllText = ComposableLambdaKt.composableLambdaInstance(-88424150, false, HideAllTextContent.INSTANCE);
      visibilityOffIcon = ComposableLambdaKt.composableLambdaInstance(577310893, false, VisibilityOffIconLambda.INSTANCE);
      // Unlike showCategoriesText above, this label comes from HiddenCategoriesLambdas and has a
      // different key.
      showCategoriesLabel = ComposableLambdaKt.composableLambdaInstance(1169181965, false, HiddenCategoriesLambdas.showCategoriesLabel);
      copyButton = ComposableLambdaKt.composableLambdaInstance(1927448210, false, CopyButtonContent.INSTANCE);
      moveToTopIcon = ComposableLambdaKt.composableLambdaInstance(-1468809492, false, MoveToTopIconLambda2.INSTANCE);
   }
}
