/*
 * Draws one small Material 3 piece of a screen: an icon button, a text button, or a whole top app
 * bar. The kind number, fixed when the object is built, picks which one, and the stored onClick is
 * wired into whichever button appears. Compose calls invoke with the current Composer and a
 * changed bitmask. Every branch either skips its group or draws, wrapping the drawing in trace
 * start and end calls only while tracing is on. The top-bar kinds (1, 6, 13, 17, 21, 23, 25, 28)
 * each build a second instance of this class with a back-button kind and the same onClick, and
 * hand it to rememberComposableLambda as the bar's navigation icon, so one callback flows from bar
 * to button.
 */
package account;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import ui.catalog.MyListsComposables;

import app.ui.common.DialogComposableLambdas;

import ui.genres.GenresScreenLambdas;

import license.LicenseComposables;

import app.ui.player.ComposableSingletonsPlayerControls;
import app.ui.player.MiniPlayerLambdas;
import app.ui.player.OverlayLambdas;

import app.ui.settings.BackIconComposables;
import app.ui.settings.ComposableLambdaHolder;
import app.ui.settings.HiddenChannelsComposables;
import settings.IptvSourcesComposables;
import app.ui.settings.NotificationSettingsComposables;
import app.ui.settings.SettingsComposableSingletons;
import app.ui.settings.SettingsScreenLambdas;
import settings.StremioSettingsComposables;
import app.ui.settings.TopBarLambdas;
import settings.VideoPlayerSettingsComposables;

import video.VideoPlayerComposables;

import friends.screens.FriendsComposableSingletons;

// Composable slot content (top bars, back icons, dialog buttons) of several screens; kind selects which one.
public final class ComposableContentF implements Function2 {

    /**
     * Handed unchanged as onClick to the IconButton or TextButton a branch draws. Top-bar branches
     * do not pass it to a button directly; they pass it into the nested back-button instance, so
     * the bar and its icon share one callback reference.
     */
    public final Function0 onClick;
    /**
     * Selects the branch of invoke. Each value from 0 to 28 has its own case. Any other value,
     * whether negative or 29 and above, falls to default and draws the hub back icon. Because the
     * field is final, it cannot change between recompositions of one instance.
     */
    public final int kind;

    /**
     * Stores both arguments without checks, so a kind with no case is accepted here and only shows
     * up later as the default branch. The top-bar branches call this constructor during
     * composition; for example, case 1 builds new ComposableContentF(0, onClick) each time it
     * draws.
     */
    public ComposableContentF(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw before anything is drawn; a null
     * p2 throws NullPointerException on intValue. Every branch returns the same Unit.INSTANCE, so the
     * caller cannot tell which kind ran.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case repeats its own casts of p1 and p2 and ends with a return. There is no
        // fall-through between cases, and the argument types are checked only inside the branch
        // actually taken.
        switch (kind) {
            // Kind 0: the close icon button shown as the navigation icon of case 1's bar. Case 1
            // remembers it under key 775665892, the same number this branch passes to
            // traceEventStart.
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // Skip test shared by all branches: draw when the low two bits of changed are not
                // 2, or when the composer is not skipping. Example: changed 2 with getSkipping()
                // true gives 2 & 3 = 2 and true, so the else branch skips. Changed 3 gives 3 & 3 =
                // 3, so the branch draws even if the composer could skip.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing is optional. The start here and the end after the button are
                        // both guarded by isTraceInProgress, so a traced run opens and closes one
                        // event around the drawing.
                        ComposerKt.traceEventStart(775665892, changed, -1, "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous> (AccountScreen.kt:161)");
                    }
                    // Among the IconButton branches, only onClick, the content lambda and the
                    // composer differ. The null and false arguments and the two trailing integers
                    // are copied unchanged in each, so a new icon branch should copy them as one
                    // block.
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            AccountScreenComposables.closeIconLambda,
                            composer,
                            1572864,
                            62);
                    // Closes the trace event opened at the start of this branch, under the same
                    // isTraceInProgress guard.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd tells the composer to keep what this group emitted last time
                    // instead of drawing it again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 1: the account top bar, whose navigation slot holds kind 0 with this instance's
            // onClick. The close button is drawn through the bar, not directly here.
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // When this bar skips, its whole group is skipped, including the nested kind 0
                // icon button inside it.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-893664994, changed, -1, "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous> (AccountScreen.kt:158)");
                    }
                    // Java evaluates these arguments left to right, so the navigation lambda is
                    // remembered before the three color-scheme reads. Its key, 775665892, equals
                    // case 0's trace key. rememberComposableLambda keeps one holder at this
                    // position across recompositions and receives the freshly built instance on
                    // each run, so the nested button sees the current onClick.
                    AppBarKt.TopAppBar_GHTll3U(
                            AccountScreenComposables.topBarTitleLambda,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(
                                    775665892,
                                    true,
                                    new ComposableContentF(0, onClick),
                                    composer,
                                    54),
                            null,
                            0.0f,
                            null,
                            TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(
                                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                                    0L,
                                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                                    0L,
                                    0L,
                                    composer,
                                    TopAppBarDefaults.$stable << 18,
                                    50),
                            null,
                            composer,
                            390,
                            186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 2: a text button whose label is MyListsComposables.searchBackLambda; its trace
            // label places it in a list-creation dialog. No branch in this class builds kind 2, so
            // it is only used as a standalone slot.
            case 2: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-670331674, changed, -1, "com.dortedor.lovercast.android.ui.catalog.CreateListDialog.<anonymous> (MyListsScreen.kt:294)");
                    }

                    // TextButton gets onClick and the label lambda. The eight positional arguments
                    // between them and the two trailing integers are identical in each TextButton
                    // branch (2, 3, 7, 8, 9, 18, 19, 26).
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            MyListsComposables.searchBackLambda,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 3: text button labelled by DialogComposableLambdas.headerLambda. Like kind 2,
            // it is a standalone slot that no bar branch here wraps.
            case 3: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // Same skip rule as case 0: changed 2 while the composer is skipping jumps to
                // skipToGroupEnd.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-13371294, changed, -1, "com.dortedor.lovercast.android.ui.common.CategoryNameDialog.<anonymous> (CategoryNameDialog.kt:60)");
                    }
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            DialogComposableLambdas.headerLambda,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 4: back icon button drawing GenresScreenLambdas.backIconLambda. No top-bar
            // branch in this class builds this kind.
            case 4: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1124138109, changed, -1, "com.dortedor.lovercast.android.ui.genres.GenresScreen.<anonymous>.<anonymous> (GenresScreen.kt:296)");
                    }
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            GenresScreenLambdas.backIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 5: license back icon, which case 6 nests under key -782432909.
            case 5: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-782432909, changed, -1, "com.dortedor.lovercast.android.ui.license.LicenseSettingsScreen.<anonymous>.<anonymous> (LicenseSettingsScreen.kt:74)");
                    }
                    // The same IconButton call as case 0, written on one line; only the content
                    // lambda differs.
                    IconButtonKt.IconButton(onClick, null, false, null, null, null, LicenseComposables.backIconLambda, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 6: license top bar. Unlike case 1, it computes its colors into a local before
            // remembering the navigation lambda.
            case 6: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1461366189, changed, -1, "com.dortedor.lovercast.android.ui.license.LicenseSettingsScreen.<anonymous> (LicenseSettingsScreen.kt:72)");
                    }
                    // The order here is colors first, then the remember call inside the TopAppBar
                    // arguments. Reordering the calls within a branch is harmless, because each
                    // composition runs the same fixed sequence.
                    TopAppBarDefaults tad = TopAppBarDefaults.INSTANCE;
                    // Colors come from the current MaterialTheme colorScheme. Background goes to
                    // the first color argument, onBackground to the third and fourth, and the
                    // other color arguments get 0L. The scheme is fetched once per argument, three
                    // times in all.
                    TopAppBarColors topAppBarColors = tad.topAppBarColors_5tl4gsc(
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            0L, 0L, composer,
                            TopAppBarDefaults.$stable << 18, 50);

                    // The title is LicenseComposables.topBarTitleLambda. The navigation icon is
                    // kind 5, remembered under key -782432909, which matches case 5's trace key
                    // the same way case 1 pairs with case 0.
                    AppBarKt.TopAppBar_GHTll3U(
                            LicenseComposables.topBarTitleLambda,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(-782432909, true, new ComposableContentF(5, onClick), composer, 54),
                            null,
                            0.0f,
                            null,
                            topAppBarColors,
                            null,
                            composer,
                            390,
                            186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 7: text button labelled by OverlayLambdas.overlayButtonLabel; its trace label
            // names a cast dialog. No branch here builds it.
            case 7: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1150161235, changed, -1, "com.dortedor.lovercast.android.ui.player.AndroidTvCastDialog.<anonymous> (AndroidTvCastDialog.kt:517)");
                    }
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            OverlayLambdas.overlayButtonLabel,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 8: text button with MiniPlayerLambdas.timePickerButtonLabel as its label; its
            // trace label places it in a time-picker dialog.
            case 8: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(543157317, changed, -1, "com.dortedor.lovercast.android.ui.player.TimePickerAlertDialog.<anonymous> (LiveRecordDialog.kt:384)");
                    }
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            MiniPlayerLambdas.timePickerButtonLabel,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 9: text button using ComposableSingletonsPlayerControls.confirmButtonLambda.
            // The holder's name and the trace label name different places; only the lambda decides
            // what is drawn.
            case 9: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2055688378, changed, -1, "com.dortedor.lovercast.android.ui.player.SchedulePlanDialog.<anonymous> (SchedulePlanDialog.kt:134)");
                    }
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ComposableSingletonsPlayerControls.confirmButtonLambda,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 10: back icon button with SettingsScreenLambdas.backIconLambda; its trace label
            // names a hidden-categories screen. No bar branch here wraps it.
            case 10: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(153766610, changed, -1, "com.dortedor.lovercast.android.ui.settings.HiddenCategoriesScreen.<anonymous>.<anonymous> (HiddenCategoriesScreen.kt:225)");
                    }
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            SettingsScreenLambdas.backIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 11: back icon for the hidden-channels screen named in its trace label, with
            // content HiddenChannelsComposables.backIconLambda. It is used only as a direct slot.
            case 11: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(337127938, changed, -1, "com.dortedor.lovercast.android.ui.settings.HiddenChannelsScreen.<anonymous>.<anonymous> (HiddenChannelsScreen.kt:156)");
                    }
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            HiddenChannelsComposables.backIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 12: IPTV settings back icon, which case 13 nests under key 839743812.
            case 12: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(839743812, changed, -1, "com.dortedor.lovercast.android.ui.settings.IptvSettingsScreen.<anonymous>.<anonymous> (IptvSettingsScreen.kt:57)");
                    }
                    // One-line form of the shared IconButton call; the content is
                    // TopBarLambdas.iptvBackLambda.
                    IconButtonKt.IconButton(onClick, null, false, null, null, null, TopBarLambdas.iptvBackLambda, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 13: IPTV settings top bar, with TopBarLambdas.iptvTitleLambda as the title and
            // kind 12 as the navigation icon.
            case 13: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-202962690, changed, -1, "com.dortedor.lovercast.android.ui.settings.IptvSettingsScreen.<anonymous> (IptvSettingsScreen.kt:55)");
                    }
                    TopAppBarDefaults tad = TopAppBarDefaults.INSTANCE;
                    // Theme colors are built before the navigation lambda is remembered, the same
                    // order as case 6.
                    TopAppBarColors topAppBarColors = tad.topAppBarColors_5tl4gsc(
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            0L, 0L, composer,
                            TopAppBarDefaults.$stable << 18, 50);
                    // Only the title, navigation icon and colors are set. The nulls, the 0.0f and
                    // the trailing integers match the other bar branches, so a new bar should keep
                    // them together.
                    AppBarKt.TopAppBar_GHTll3U(
                            TopBarLambdas.iptvTitleLambda,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(839743812, true, new ComposableContentF(12, onClick), composer, 54),
                            null,
                            0.0f,
                            null,
                            topAppBarColors,
                            null,
                            composer,
                            390,
                            186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 14: back icon for the IPTV sources screen named in its trace label, drawing
            // IptvSourcesComposables.backIconLambda. No bar branch here wraps it.
            case 14: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-841395727, changed, -1, "com.dortedor.lovercast.android.ui.settings.IptvSourcesScreen.<anonymous>.<anonymous> (IptvSourcesScreen.kt:114)");
                    }

                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            IptvSourcesComposables.backIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 15: back icon with BackIconComposables.backIconLambda, for a legal-document
            // screen per its trace label. It is standalone like kind 14.
            case 15: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1486523352, changed, -1, "com.dortedor.lovercast.android.ui.settings.LegalDocumentScreen.<anonymous>.<anonymous> (LegalDocumentScreen.kt:50)");
                    }

                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            BackIconComposables.backIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 16: notification settings back icon with
            // NotificationSettingsComposables.notificationBackIcon, which case 17 nests under key
            // -1820828540.
            case 16: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1820828540, changed, -1, "com.dortedor.lovercast.android.ui.settings.NotificationSettingsScreen.<anonymous>.<anonymous> (NotificationSettingsScreen.kt:158)");
                    }
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            NotificationSettingsComposables.notificationBackIcon,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 17: notification settings top bar, pairing
            // NotificationSettingsComposables.topBarTitleLambda with kind 16.
            case 17: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(29308990, changed, -1, "com.dortedor.lovercast.android.ui.settings.NotificationSettingsScreen.<anonymous> (NotificationSettingsScreen.kt:156)");
                    }
                    TopAppBarDefaults tad = TopAppBarDefaults.INSTANCE;
                    // The same theme-derived colors as the other bars, computed before the
                    // remember call.
                    TopAppBarColors topAppBarColors = tad.topAppBarColors_5tl4gsc(
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            0L, 0L, composer,
                            TopAppBarDefaults.$stable << 18, 50);
                    // The nested kind 16 instance gets this very onClick reference, so pressing
                    // the bar's icon runs the callback given to this instance.
                    AppBarKt.TopAppBar_GHTll3U(
                            NotificationSettingsComposables.topBarTitleLambda,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(-1820828540, true, new ComposableContentF(16, onClick), composer, 54),
                            null,
                            0.0f,
                            null,
                            topAppBarColors,
                            null,
                            composer,
                            390,
                            186);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 18: one of two text buttons for the same dialog, as the trace labels of 18 and
            // 19 both name it; this one shows ComposableLambdaHolder.topBarLambda.
            case 18: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(283115499, changed, -1,
                                "com.dortedor.lovercast.android.ui.settings.ScheduledTvCancelDialog.<anonymous> (ScheduledTvRecordingsContent.kt:82)");
                    }
                    // Kinds 18 and 19 share this TextButton call shape and differ only in label
                    // lambda and trace key. Which dialog slot each fills is decided by whoever
                    // builds them.
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ComposableLambdaHolder.topBarLambda,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 19: the other button of that dialog, labelled by
            // ComposableLambdaHolder.notificationLambda.
            case 19: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2040742637, changed, -1,
                                "com.dortedor.lovercast.android.ui.settings.ScheduledTvCancelDialog.<anonymous> (ScheduledTvRecordingsContent.kt:91)");
                    }
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ComposableLambdaHolder.notificationLambda,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 20: main settings back icon, which case 21 nests under key -2073544067.
            case 20: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2073544067, changed, -1, "com.dortedor.lovercast.android.ui.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:136)");
                    }
                    // The content lambda is SettingsComposableSingletons.backIconLambda; the rest
                    // of the call matches case 0.
                    IconButtonKt.IconButton(onClick, null, false, null, null, null, SettingsComposableSingletons.backIconLambda, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 21: main settings top bar. Unlike cases 6 and 13, it remembers the navigation
            // lambda into a local before building the colors.
            case 21: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1603105865, changed, -1, "com.dortedor.lovercast.android.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:128)");
                    }
                    // Remembered first, so its slot comes before the color-scheme reads, the same
                    // order case 1 gets from argument evaluation. Key -2073544067 equals case 20's
                    // trace key.
                    ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-2073544067, true, new ComposableContentF(20, onClick), composer, 54);
                    TopAppBarDefaults tad = TopAppBarDefaults.INSTANCE;
                    // Colors match the other bars: theme background and onBackground, with the
                    // remaining color arguments set to 0L.
                    TopAppBarColors topAppBarColors = tad.topAppBarColors_5tl4gsc(
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            0L, 0L, composer,
                            TopAppBarDefaults.$stable << 18, 50);

                    // The bar takes the settings title lambda, the local navigation icon and the
                    // local colors.
                    AppBarKt.TopAppBar_GHTll3U(
                            SettingsComposableSingletons.topBarTitleLambda,
                            null,
                            navigationIcon,
                            null,
                            0.0f,
                            null,
                            topAppBarColors,
                            null,
                            composer,
                            390,
                            186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 22: back icon whose content comes from
            // StremioSettingsComposables.backIconLambda, which case 23 nests under key 577982094.
            case 22: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(577982094, changed, -1, "com.dortedor.lovercast.android.ui.settings.StremioSettingsScreen.<anonymous>.<anonymous> (StremioSettingsScreen.kt:71)");
                    }

                    IconButtonKt.IconButton(onClick, null, false, null, null, null, StremioSettingsComposables.backIconLambda, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 23: the matching top bar, built in the same order as case 21: navigation
            // lambda, then colors, then the bar.
            case 23: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1743563464, changed, -1, "com.dortedor.lovercast.android.ui.settings.StremioSettingsScreen.<anonymous> (StremioSettingsScreen.kt:63)");
                    }
                    // Key 577982094 equals case 22's trace key, and the new instance carries kind
                    // 22 and this onClick.
                    ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(577982094, true, new ComposableContentF(22, onClick), composer, 54);
                    TopAppBarDefaults tad = TopAppBarDefaults.INSTANCE;
                    TopAppBarColors topAppBarColors = tad.topAppBarColors_5tl4gsc(
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            0L, 0L, composer,
                            TopAppBarDefaults.$stable << 18, 50);

                    // The title is StremioSettingsComposables.topBarTitleLambda; all other
                    // arguments mirror case 21.
                    AppBarKt.TopAppBar_GHTll3U(
                            StremioSettingsComposables.topBarTitleLambda,
                            null,
                            navigationIcon,
                            null,
                            0.0f,
                            null,
                            topAppBarColors,
                            null,
                            composer,
                            390,
                            186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 24: video player settings back icon, which case 25 nests under key 268680340.
            case 24: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(268680340, changed, -1, "com.dortedor.lovercast.android.ui.settings.VideoPlayerSettingsScreen.<anonymous>.<anonymous> (VideoPlayerSettingsScreen.kt:125)");
                    }
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            VideoPlayerSettingsComposables.backIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 25: video player settings top bar. It computes colors first and remembers the
            // navigation lambda inside the call, as cases 6, 13 and 17 do.
            case 25: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-69058866, changed, -1, "com.dortedor.lovercast.android.ui.settings.VideoPlayerSettingsScreen.<anonymous> (VideoPlayerSettingsScreen.kt:123)");
                    }
                    TopAppBarDefaults tad = TopAppBarDefaults.INSTANCE;
                    TopAppBarColors topAppBarColors = tad.topAppBarColors_5tl4gsc(
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                            0L, 0L, composer,
                            TopAppBarDefaults.$stable << 18, 50);
                    // The title is VideoPlayerSettingsComposables.topBarTitleLambda; the nested
                    // kind 24 instance draws the back icon with this onClick.
                    AppBarKt.TopAppBar_GHTll3U(
                            VideoPlayerSettingsComposables.topBarTitleLambda,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(268680340, true, new ComposableContentF(24, onClick), composer, 54),
                            null,
                            0.0f,
                            null,
                            topAppBarColors,
                            null,
                            composer,
                            390,
                            186);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 26: text button labelled by VideoPlayerComposables.dialogButtonLambda, used
            // directly as a dialog button per its trace label.
            case 26: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1680403235, changed, -1, "com.dortedor.lovercast.android.ui.video.VideoPlayerScreen.<anonymous> (VideoPlayerScreen.kt:273)");
                    }
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            VideoPlayerComposables.dialogButtonLambda,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 27: back icon of the add-friend bar, with
            // FriendsComposableSingletons.addFriendBackIconLambda, which case 28 nests under key
            // -114883528.
            case 27: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-114883528, changed, -1, "com.dortedor.lovercast.android.friends.AddFriendScreen.<anonymous>.<anonymous> (FriendsScreens.kt:253)");
                    }
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            FriendsComposableSingletons.addFriendBackIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 28: add-friend top bar, written like case 1 with the remember call and colors
            // inline as arguments, so the remember call runs before the color reads.
            case 28: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1658400574, changed, -1, "com.dortedor.lovercast.android.friends.AddFriendScreen.<anonymous> (FriendsScreens.kt:250)");
                    }
                    // The title is addFriendTitleLambda, and the navigation icon is kind 27 with
                    // this onClick.
                    AppBarKt.TopAppBar_GHTll3U(
                            FriendsComposableSingletons.addFriendTitleLambda,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(
                                    -114883528,
                                    true,
                                    new ComposableContentF(27, onClick),
                                    composer,
                                    54),
                            null,
                            0.0f,
                            null,
                            TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(
                                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
                                    0L,
                                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(),
                                    0L,
                                    0L,
                                    composer,
                                    TopAppBarDefaults.$stable << 18,
                                    50),
                            null,
                            composer,
                            390,
                            186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Catch-all: kind 29 and up, negatives, and any other value without its own case all
            // draw the hub back icon. No bar branch in this class builds this kind, and an
            // out-of-range kind draws this icon instead of throwing.
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(927249982, changed, -1, "com.dortedor.lovercast.android.friends.FriendsHubScreen.<anonymous>.<anonymous> (FriendsScreens.kt:118)");
                    }
                    // Same IconButton call shape as case 0; the content is
                    // FriendsComposableSingletons.hubBackIconLambda, and only it and trace key
                    // 927249982 set this branch apart.
                    IconButtonKt.IconButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            FriendsComposableSingletons.hubBackIconLambda,
                            composer,
                            1572864,
                            62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
