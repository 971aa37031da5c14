/*
 * Draws an account screen inside the padding a caller supplies: a full-size box holding a
 * scrolling column of profile avatars, friends and account settings, a delete-account button
 * pinned to the box bottom and, while busy, a progress overlay. All screen state lives in
 * MutableState holders passed to the constructor. The body reads them to decide what to show, and
 * builds click handlers and dialog bodies from the same holders. Each of the add, options, edit
 * and delete profile dialogs, the log-out-everywhere dialog and the delete-account dialog is
 * composed only while its holder is true or non-null. Layout nodes are opened and closed by hand,
 * so every startReusableNode needs a matching endNode and every replace group its end, in nested
 * order.
 */
package app.account.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.LogoutKt
import androidx.compose.material.icons.filled.EditKt
import androidx.compose.material.icons.filled.EmailKt
import androidx.compose.material.icons.filled.PeopleKt
import androidx.compose.material.icons.filled.PersonKt
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.material3.t3_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.dortedor.lovercast.R

import avatar.avatarColor
import avatar.avatarColors
import node.ComposeNodeHelper
import remember.RememberHelper
import remote.AccountApi
import app.remote.RemoteProfile
import session.SessionManager
import spacer.SpacerHelper
import state.ComposeStateHelpers
import app.sync.ActiveProfileStore
import sync.TokenStore
import viewmodel.AccountViewModel

/**
 * Holds everything the screen body needs and owns no state of its own: all the holders come from
 * the caller and are only read and passed along here. As a Function3 of padding, composer and
 * change flags, it fits wherever a composable content lambda taking PaddingValues is expected.
 */
class AccountScreenContent(
    val onFriendsClick: () -> Unit,
    val userName: String,
    val userEmail: String?,
    val onLogoutClick: () -> Unit,
    val badgeText: String?,
    val isProfileSectionOn: MutableState<Boolean>,
    val profiles: MutableState<List<RemoteProfile>>,
    val profileStore: ActiveProfileStore,
    val context: Context,
    val selectedProfileId: MutableState<String?>,
    val pendingProfile: MutableState<RemoteProfile?>,
    val showAddProfileDialog: MutableState<Boolean>,
    val accountViewModel: AccountViewModel,
    val sessionManager: SessionManager,
    val accountApi: AccountApi,
    val appContext: Context,
    val editingName: MutableState<String>,
    val editDialogState: MutableState<String>,
    val editAvatarState: MutableState<RemoteProfile?>,
    val deleteTargetState: MutableState<RemoteProfile?>,
    val logoutAllVisible: MutableState<Boolean>,
    val tokenStore: TokenStore,
    val preferences: SharedPreferences,
    val footerText: String,
    val isBusy: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val progress: MutableFloatState,
    val statusMessage: MutableState<String>,
    val refreshState: MutableState<Boolean>,
    val deleteKeywordInput: MutableState<String>,
    val showDeleteDialog: MutableState<Boolean>,
    val onSaveName: () -> Unit,
    val onConfirmDelete: () -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Emits the screen in one pass. It opens the box, then the scrolling column with its nested
     * profile row and action column, and closes them. It then adds the pinned button and overlay
     * to the box and closes it, and finally composes the two account-level dialogs.
     */
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // When the caller has not already classified innerPadding, the composer is asked whether
        // it differs from the previous composition, and the answer is folded into the flags so
        // that the skip test below sees a definite state.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(innerPadding)) 4 else 2
        }
        // With the padding unchanged and the composer allowed to skip, the previous output stands
        // and none of the code below runs.
        if (changed and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing opened here is closed by the traceEventEnd at the very bottom, so an early
        // return added between the two would leave the trace event open.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -958588621,
                changed,
                -1,
                "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous> (AccountScreen.kt:183)"
            )
        }
        val companion: Modifier.Companion = Modifier
        // The box fills the available space inside the caller's padding, so its bottom edge is
        // where the delete-account button is aligned later.
        val boxModifier = PaddingKt.padding(SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), innerPadding)
        val alignment = Alignment.Companion
        val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
        val uiNode = ComposeUiNode.Companion
        val boxConstructor = uiNode.Constructor
        // The same node steps follow here and for the column, row and action column. They check
        // for an applier, start a reusable node, create it on first insertion or reuse the
        // existing one, then set the measure policy, locals, key hash and modifier.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(boxConstructor)
        } else {
            composer.useNode()
        }
        val boxComposer = Updater.constructor_impl(composer)
        ComposeNodeHelper.applyPolicyAndLocals(uiNode, boxComposer, boxPolicy, boxComposer, boxLocals)
        Updater.set_impl_2(boxComposer, boxMaterialized, ComposeNodeHelper.applyKeyHash(uiNode, boxComposer, boxKeyHash, boxComposer))
        // Kept so the delete-account button can call BoxScope.align after the column has closed
        // and the box is again the current node.
        val boxScope: BoxScope = BoxScopeInstance

        // Scrollable column with room at the bottom for the delete-account button
        val columnModifier = PaddingKt.`padding_qDBjuR0$default`(
            ScrollKt.`verticalScroll$default`(
                SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null),
                ScrollKt.rememberScrollState(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            ),
            0.0f,
            0.0f,
            0.0f,
            Dp.constructor_impl(88f),
            7,
            null
        )
        val arrangement = Arrangement
        // Children stack from the top and hug the start edge; the scroll state is remembered in
        // this slot, so the scroll position survives recomposition.
        val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
        val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
        val columnConstructor = uiNode.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnConstructor)
        } else {
            composer.useNode()
        }
        val columnComposer = Updater.constructor_impl(composer)
        ComposeNodeHelper.applyPolicyAndLocals(uiNode, columnComposer, columnPolicy, columnComposer, columnLocals)
        Updater.set_impl_2(columnComposer, columnMaterialized, ComposeNodeHelper.applyKeyHash(uiNode, columnComposer, columnKeyHash, columnComposer))
        SpacerHelper.verticalSpacer(8f, companion, composer, 6)
        AccountComposables.SectionHeader(
            composer,
            0,
            StringResources_androidKt.stringResource(R.string.acc_who_watching, composer, 0)
        )
        // The same 16dp value serves as the gap under the header and, below, as the side inset of
        // the row, hint, dividers and action column.
        val horizontalPadding = 16f
        SpacerHelper.verticalSpacer(horizontalPadding, companion, composer, 6)

        // Horizontally scrolling row of profiles
        val rowModifier = PaddingKt.`padding_VpY3zN4$default`(
            ScrollKt.`horizontalScroll$default`(
                SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                ScrollKt.rememberScrollState(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            ),
            Dp.constructor_impl(horizontalPadding),
            0.0f,
            2,
            null
        )
        val bottom = alignment.Bottom
        // Tiles in the row share one bottom line, so tiles of different heights line up at the
        // base.
        val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement.Start, bottom, composer, 48)
        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
        val rowConstructor = uiNode.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowConstructor)
        } else {
            composer.useNode()
        }
        val rowComposer = Updater.constructor_impl(composer)
        ComposeNodeHelper.applyPolicyAndLocals(uiNode, rowComposer, rowPolicy, rowComposer, rowLocals)
        Updater.set_impl_2(rowComposer, rowMaterialized, ComposeNodeHelper.applyKeyHash(uiNode, rowComposer, rowKeyHash, rowComposer))
        // There are three cases for the row. With the section off, the group is empty and the
        // new-profile tile is skipped too, leaving the row empty. With the section on and no
        // profiles, one tile stands for the signed-in user. Otherwise there is one tile per
        // profile. Each case has its own group key, so switching cases replaces slots instead of
        // reusing mismatched ones.
        if (!isProfileSectionOn.value) {
            composer.startReplaceGroup(1159320716)
            composer.endReplaceGroup()
        } else if (profiles.value.isEmpty()) {
            composer.startReplaceGroup(1159568530)
            // The fallback tile is always drawn as selected, takes its colour from userName,
            // carries badgeText and has neither a click nor a long-click handler.
            AccountComposables.ProfileAvatar(
                userName,
                true,
                Color.box_impl(avatarColor(userName)),
                null,
                badgeText,
                null,
                null,
                composer,
                48,
                104
            )
            // A 20dp gap separates the fallback tile from the new-profile tile that follows it.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(20f)), composer, 6)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1160105977)
            // Profiles appear in list order with no key per profile, so the remembered slots below
            // are matched by position, and a reorder is caught only through the changedInstance
            // checks on remoteProfile.
            for (remoteProfile in profiles.value) {
                // A tile is selected when its id equals selectedProfileId. With selectedProfileId
                // null no tile is selected, and profiles sharing the selected id would all show as
                // selected.
                val isSelected = remoteProfile.profileId == selectedProfileId.value
                val name = remoteProfile.name
                val palette = avatarColors
                var colorKey = remoteProfile.profileId
                // Blank ids fall back to the name for the colour. For example, a profile with id
                // "" and name "Kids" gets avatarColor("Kids"), the same colour as any other
                // blank-id profile called Kids.
                if (colorKey.isBlank()) {
                    colorKey = remoteProfile.name
                }
                val profileColor = avatarColor(colorKey)
                // Only default profiles carry badgeText; every other profile tile shows no badge.
                val badge = if (remoteProfile.isDefault) badgeText else null
                val color = Color.box_impl(profileColor)
                composer.startReplaceGroup(52250447)
                // The click handler is rebuilt when the selection flips or when the store, profile
                // or context instance changes; otherwise the remembered one is reused across
                // recompositions.
                val clickInvalid = composer.changed(isSelected) or composer.changedInstance(profileStore) or
                    composer.changedInstance(remoteProfile) or composer.changedInstance(context)
                var onClick = composer.rememberedValue()
                if (clickInvalid || onClick === Composer.Empty) {
                    onClick = t3_2(2, profileStore, remoteProfile, context, isSelected)
                    composer.updateRememberedValue(onClick)
                }
                // The remembered slot is typed Any?, and the cast holds because this slot is only
                // ever filled by the branch just above.
                val onProfileClick = onClick as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(52275288)
                // The long-press handler is keyed only on the profile. pendingProfile is captured
                // but is not a key, so a different holder passed in later would not reach a
                // handler that is already remembered.
                val longClickInvalid = composer.changedInstance(remoteProfile)
                var onLongClick = composer.rememberedValue()
                if (longClickInvalid || onLongClick === Composer.Empty) {
                    onLongClick = androidx.compose.animation.core.b_2(remoteProfile, pendingProfile, 7)
                    composer.updateRememberedValue(onLongClick)
                }
                val onProfileLongClick = onLongClick as () -> Unit
                composer.endReplaceGroup()
                AccountComposables.ProfileAvatar(
                    name,
                    isSelected,
                    color,
                    null,
                    badge,
                    onProfileClick,
                    onProfileLongClick,
                    composer,
                    0,
                    8
                )
                androidx.compose.foundation.v.w(20f, Modifier, composer, 6)
            }
            composer.endReplaceGroup()
        }
        // The new-profile tile ends the row whenever the section is on, after either the fallback
        // tile or the profile tiles. It shows the edit icon instead of a colour and has no
        // long-press handler.
        composer.startReplaceGroup(-378160470)
        if (isProfileSectionOn.value) {
            val newProfileLabel = StringResources_androidKt.stringResource(R.string.acc_new_profile, composer, 0)
            val edit: ImageVector = EditKt.getEdit(Icons.Default)
            composer.startReplaceGroup(-378151777)
            var onNewProfile = composer.rememberedValue()
            // Remembered with no keys, this handler is created on first composition and kept, so
            // it stays bound to the showAddProfileDialog holder seen at that time.
            if (onNewProfile === Composer.Empty) {
                onNewProfile = androidx.compose.foundation.text.contextmenu.provider.c_2(showAddProfileDialog, 19)
                composer.updateRememberedValue(onNewProfile)
            }
            val onNewProfileClick = onNewProfile as () -> Unit
            composer.endReplaceGroup()
            AccountComposables.ProfileAvatar(
                newProfileLabel,
                false,
                null,
                edit,
                null,
                onNewProfileClick,
                null,
                composer,
                196656,
                84
            )
        }
        composer.endReplaceGroup()
        // Closes the row node; the scrolling column opened above becomes the current node again.
        composer.endNode()

        composer.startReplaceGroup(-501686205)
        // The hint depends only on the list being non-empty, not on isProfileSectionOn, so with
        // the section off and profiles loaded it shows under an empty row.
        if (profiles.value.isNotEmpty()) {
            val hintModifier: Modifier.Companion = Modifier
            SpacerHelper.verticalSpacer(10f, hintModifier, composer, 6)
            val hint = StringResources_androidKt.stringResource(R.string.acc_profiles_hint, composer, 0)
            val hintTheme = MaterialTheme
            val hintStable = MaterialTheme.`$stable`
            val hintStyle: TextStyle = hintTheme.getTypography(composer, hintStable).bodySmall
            val hintColor = hintTheme.getColorScheme(composer, hintStable).getOnSurfaceVariant_0d7_KjU()
            TextKt.Text_Nvy7gAk(
                hint,
                PaddingKt.`padding_VpY3zN4$default`(hintModifier, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null),
                hintColor,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                hintStyle,
                composer,
                48,
                0,
                131064
            )
        }
        val addProfileVisible = ComposeStateHelpers.nextGroupValue(composer, -501669821, showAddProfileDialog) as Boolean
        // The dialogs from here on are composed inside the column. As Material alert dialogs they
        // show in their own window and take no space in the column.
        if (addProfileVisible) {
            composer.startReplaceGroup(-501668511)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = androidx.compose.foundation.text.contextmenu.provider.c_2(showAddProfileDialog, 20)
                composer.updateRememberedValue(onDismiss)
            }
            val onAddProfileDismiss = onDismiss as () -> Unit
            composer.endReplaceGroup()
            // The add-profile dialog's confirm body is built from editingName, the dialog and
            // section flags, the profile list, the selection, the session, the view model, the
            // store and the API. The dismiss body is built from the dialog flag and the text body
            // from editingName, and the title is a shared singleton.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onAddProfileDismiss,
                ComposableLambdaKt.rememberComposableLambda(
                    -1194213063,
                    true,
                    ButtonStyles(
                        appContext,
                        editingName,
                        showAddProfileDialog,
                        isProfileSectionOn,
                        profiles,
                        selectedProfileId,
                        sessionManager,
                        accountViewModel,
                        profileStore,
                        accountApi
                    ),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    221839479,
                    true,
                    ToggleCallback(showAddProfileDialog, 0),
                    composer,
                    54
                ),
                null,
                ComposableSingletons.addProfileTitle,
                ComposableLambdaKt.rememberComposableLambda(
                    -1949049004,
                    true,
                    ToggleCallback(editingName, 1),
                    composer,
                    54
                ),
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276
            )
        }
        composer.endReplaceGroup()

        // Options for a long-pressed profile
        val optionsProfile = pendingProfile.value
        composer.startReplaceGroup(-501602984)
        // A non-null pendingProfile opens the options dialog for that profile, and the dialog
        // leaves the composition as soon as the holder is null again.
        if (optionsProfile != null) {
            // Delete is offered only when another profile would remain, the target is not the
            // default and the target is not selected. With profiles [A, B], A selected and B not
            // default, long-pressing B gives true and long-pressing A gives false. A single
            // profile always gives false.
            val canDelete = profiles.value.size > 1 && !optionsProfile.isDefault &&
                optionsProfile.profileId != selectedProfileId.value
            composer.startReplaceGroup(-378060932)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = androidx.compose.foundation.text.contextmenu.provider.c_2(pendingProfile, 21)
                composer.updateRememberedValue(onDismiss)
            }
            val onOptionsDismiss = onDismiss as () -> Unit
            composer.endReplaceGroup()
            // The options dialog puts a shared singleton in the confirm slot and a
            // pendingProfile-based body in the dismiss slot. DeleteDialogContent for the profile
            // fills the title. AuthFormKt, built with canDelete and the edit and delete holders,
            // fills the text.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onOptionsDismiss,
                ComposableSingletons.profileOptionsConfirmButton,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -2100484413,
                    true,
                    ToggleCallback(pendingProfile, 2),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -1922190847,
                    true,
                    DeleteDialogContent(optionsProfile, 0),
                    composer,
                    54
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    -1833044064,
                    true,
                    AuthFormKt(
                        optionsProfile,
                        canDelete,
                        editDialogState,
                        editAvatarState,
                        pendingProfile,
                        deleteTargetState
                    ),
                    composer,
                    54
                ),
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276
            )
        }
        composer.endReplaceGroup()

        // editAvatarState chooses which profile the edit dialog is for. editDialogState is a
        // separate string holder handed to both the confirm body and the text body.
        val editProfile = editAvatarState.value
        composer.startReplaceGroup(-501529534)
        if (editProfile != null) {
            composer.startReplaceGroup(-377990242)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = androidx.compose.foundation.text.contextmenu.provider.c_2(editAvatarState, 22)
                composer.updateRememberedValue(onDismiss)
            }
            val onEditDismiss = onDismiss as () -> Unit
            composer.endReplaceGroup()
            // The confirm body is constructed anew on every recomposition.
            // rememberComposableLambda keeps one lambda per key and swaps in the newest body, so
            // the dialog always acts on the current editProfile.
            val editConfirm = EditProfileConfirmButton(
                appContext,
                editDialogState,
                editAvatarState,
                isProfileSectionOn,
                profiles,
                selectedProfileId,
                sessionManager,
                accountViewModel,
                profileStore,
                editProfile,
                accountApi
            )
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onEditDismiss,
                ComposableLambdaKt.rememberComposableLambda(300200316, true, editConfirm, composer, 54),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -158374598,
                    true,
                    ToggleCallback(editAvatarState, 3),
                    composer,
                    54
                ),
                null,
                ComposableSingletons.editProfileTitle,
                ComposableLambdaKt.rememberComposableLambda(
                    -846236969,
                    true,
                    ToggleCallback(editDialogState, 4),
                    composer,
                    54
                ),
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276
            )
        }
        composer.endReplaceGroup()

        // deleteTargetState drives the profile-delete confirmation, and the options dialog's
        // AuthFormKt body is built with this same holder.
        val deleteProfile = deleteTargetState.value
        composer.startReplaceGroup(-501464156)
        if (deleteProfile != null) {
            composer.startReplaceGroup(-377924418)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = androidx.compose.foundation.text.contextmenu.provider.c_2(deleteTargetState, 23)
                composer.updateRememberedValue(onDismiss)
            }
            val onDeleteDismiss = onDismiss as () -> Unit
            composer.endReplaceGroup()
            // This uses the same ButtonStyles type as the add dialog's confirm button, but built
            // here with deleteTargetState and the target profile in place of editingName and the
            // add flag.
            val deleteConfirm = ComposableLambdaKt.rememberComposableLambda(
                -155632259,
                true,
                ButtonStyles(
                    appContext,
                    deleteTargetState,
                    isProfileSectionOn,
                    profiles,
                    selectedProfileId,
                    sessionManager,
                    accountViewModel,
                    profileStore,
                    deleteProfile,
                    accountApi
                ),
                composer,
                54
            )
            val deleteDismiss = ComposableLambdaKt.rememberComposableLambda(
                -614207173,
                true,
                ToggleCallback(deleteTargetState, 5),
                composer,
                54
            )
            val deleteTitle: ComposableLambda = ComposableSingletons.deleteProfileTitle
            val deleteText = ComposableLambdaKt.rememberComposableLambda(
                -1302069544,
                true,
                DeleteDialogContent(deleteProfile, 1),
                composer,
                54
            )
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onDeleteDismiss,
                deleteConfirm,
                null,
                deleteDismiss,
                null,
                deleteTitle,
                deleteText,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276
            )
        }
        composer.endReplaceGroup()

        val sectionModifier: Modifier.Companion = Modifier
        val sectionGap = 28f
        // sectionGap puts 28dp before each section header and headerGap puts 4dp below it; the
        // friends and account sections use the same pair.
        SpacerHelper.verticalSpacer(sectionGap, sectionModifier, composer, 6)
        AccountComposables.SectionHeader(
            composer,
            0,
            StringResources_androidKt.stringResource(R.string.acc_section_friends, composer, 0)
        )
        val headerGap = 4f
        SpacerHelper.verticalSpacer(headerGap, sectionModifier, composer, 6)
        val icons = Icons
        AccountComposables.SettingsRow(
            PeopleKt.getPeople(icons.Default),
            StringResources_androidKt.stringResource(R.string.acc_friends_lists, composer, 0),
            0L,
            0L,
            false,
            onFriendsClick,
            composer,
            0,
            60
        )
        SpacerHelper.verticalSpacer(sectionGap, sectionModifier, composer, 6)
        AccountComposables.SectionHeader(
            composer,
            0,
            StringResources_androidKt.stringResource(R.string.acc_section_account, composer, 0)
        )
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(sectionModifier, Dp.constructor_impl(headerGap)), composer, 6)
        // The name row shows userName and gets no click handler, so it cannot be pressed.
        AccountComposables.SettingsRow(PersonKt.getPerson(icons.Default), userName, 0L, 0L, false, null, composer, 0, 124)
        composer.startReplaceGroup(-501388959)
        val email = userEmail
        // The email row and its leading divider appear only for a non-null, non-blank email; an
        // email of "  " hides both.
        if (email != null && !email.isBlank()) {
            DividerKt.HorizontalDivider_9IZ8Weo(
                PaddingKt.`padding_VpY3zN4$default`(sectionModifier, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null),
                0.0f,
                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSurfaceVariant_0d7_KjU(),
                composer,
                6,
                2
            )
            AccountComposables.SettingsRow(EmailKt.getEmail(icons.Default), email, 0L, 0L, false, null, composer, 0, 124)
        }
        composer.endReplaceGroup()
        val dividerModifier = PaddingKt.`padding_VpY3zN4$default`(
            sectionModifier,
            Dp.constructor_impl(horizontalPadding),
            0.0f,
            2,
            null
        )
        val theme = MaterialTheme
        val themeStable = MaterialTheme.`$stable`
        DividerKt.HorizontalDivider_9IZ8Weo(
            dividerModifier,
            0.0f,
            theme.getColorScheme(composer, themeStable).getSurfaceVariant_0d7_KjU(),
            composer,
            6,
            2
        )
        val filled = Icons.AutoMirrored.Filled
        // Log out tints both icon and label with onSurfaceVariant and hands the caller's
        // onLogoutClick straight to the row.
        AccountComposables.SettingsRow(
            LogoutKt.getLogout(filled),
            StringResources_androidKt.stringResource(R.string.acc_logout, composer, 0),
            theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(),
            theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(),
            false,
            onLogoutClick,
            composer,
            0,
            48
        )
        DividerKt.HorizontalDivider_9IZ8Weo(
            PaddingKt.`padding_VpY3zN4$default`(sectionModifier, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null),
            0.0f,
            theme.getColorScheme(composer, themeStable).getSurfaceVariant_0d7_KjU(),
            composer,
            6,
            2
        )
        val logout: ImageVector = LogoutKt.getLogout(filled)
        val logoutAllLabel = StringResources_androidKt.stringResource(R.string.acc_logout_all, composer, 0)
        val logoutAllIconColor = theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU()
        val logoutAllTextColor = theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU()
        composer.startReplaceGroup(-501339997)
        // The log-out-everywhere row's handler is built only from logoutAllVisible, the same flag
        // that gates the confirmation dialog composed after the box. The confirm body there is
        // built from onSaveName.
        var onLogoutAll = composer.rememberedValue()
        val composerCompanion = Composer.Companion
        val empty = composerCompanion.Empty
        if (onLogoutAll === empty) {
            onLogoutAll = androidx.compose.foundation.text.contextmenu.provider.c_2(logoutAllVisible, 24)
            composer.updateRememberedValue(onLogoutAll)
        }
        val onLogoutAllClick = onLogoutAll as () -> Unit
        composer.endReplaceGroup()
        AccountComposables.SettingsRow(
            logout,
            logoutAllLabel,
            logoutAllIconColor,
            logoutAllTextColor,
            false,
            onLogoutAllClick,
            composer,
            1572864,
            48
        )
        DividerKt.HorizontalDivider_9IZ8Weo(
            PaddingKt.`padding_VpY3zN4$default`(sectionModifier, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null),
            0.0f,
            theme.getColorScheme(composer, themeStable).getSurfaceVariant_0d7_KjU(),
            composer,
            6,
            2
        )

        // Main action button with the footer text beneath it
        val horizontalDp = Dp.constructor_impl(horizontalPadding)
        val actionGap = 12f
        // The inner column keeps 16dp at the sides and 12dp above and below, and the same 12dp
        // separates the button from the footer.
        val actionModifier = PaddingKt.padding_VpY3zN4(sectionModifier, horizontalDp, Dp.constructor_impl(actionGap))
        val top = Arrangement.Top
        val actionAlignment = Alignment.Companion
        val actionPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, actionAlignment.Start, composer, 0)
        val actionKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val actionLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val actionMaterialized = ComposedModifierKt.materializeModifier(composer, actionModifier)
        val actionNode = ComposeUiNode.Companion
        val actionConstructor = actionNode.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(actionConstructor)
        } else {
            composer.useNode()
        }
        val actionComposer = Updater.constructor_impl(composer)
        ComposeNodeHelper.applyPolicyAndLocals(actionNode, actionComposer, actionPolicy, actionComposer, actionLocals)
        Updater.set_impl_2(actionComposer, actionMaterialized, ComposeNodeHelper.applyKeyHash(actionNode, actionComposer, actionKeyHash, actionComposer))
        val actionScope: ColumnScope = ColumnScopeInstance
        // The button is disabled while isBusy is true, the same condition that shows the progress
        // overlay, so further taps are refused only once isBusy has been set.
        val buttonEnabled = !isBusy.value
        // 50 percent corners on a full-width, 52dp-high button give it fully rounded ends.
        val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape(50)
        val defaults = ButtonDefaults
        val primary = theme.getColorScheme(composer, themeStable).getPrimary_0d7_KjU()
        val onPrimary = theme.getColorScheme(composer, themeStable).getOnPrimary_0d7_KjU()
        val buttonStable = ButtonDefaults.`$stable` shl 12
        val colors: ButtonColors = defaults.buttonColors_ro_MJ88(primary, onPrimary, 0L, 0L, composer, buttonStable, 12)
        val buttonModifier = SizeKt.height_3ABfNKs(
            SizeKt.`fillMaxWidth$default`(sectionModifier, 0.0f, 1, null),
            Dp.constructor_impl(52f)
        )
        composer.startReplaceGroup(-377786435)
        // The handler is rebuilt only when the view model, token store, preferences or context
        // instance changes. snackbarHostState, isBusy, progress, statusMessage and refreshState
        // are captured as well but are not keys, so swapping only those holders keeps the old
        // handler.
        val actionInvalid = composer.changedInstance(accountViewModel) or composer.changedInstance(tokenStore) or
            composer.changedInstance(preferences) or composer.changedInstance(context)
        var onAction = composer.rememberedValue()
        if (actionInvalid || onAction === composerCompanion.Empty) {
            onAction = AccountActionClick(
                accountViewModel,
                tokenStore,
                preferences,
                snackbarHostState,
                context,
                isBusy,
                progress,
                statusMessage,
                refreshState
            )
            composer.updateRememberedValue(onAction)
        }
        val onActionClick = onAction as () -> Unit
        composer.endReplaceGroup()
        ButtonKt.Button(
            onActionClick,
            buttonModifier,
            buttonEnabled,
            shape,
            colors,
            null,
            null,
            null,
            null,
            ComposableSingletons.actionButtonContent,
            composer,
            805306416,
            480
        )
        SpacerHelper.verticalSpacer(actionGap, sectionModifier, composer, 6)
        val footerStyle: TextStyle = theme.getTypography(composer, themeStable).bodySmall
        val footerColor = theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU()
        // The footer is centred within the action column, while the button above it spans the full
        // width.
        val footerModifier = actionScope.align(sectionModifier, actionAlignment.CenterHorizontally)
        TextKt.Text_Nvy7gAk(
            footerText,
            footerModifier,
            footerColor,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            footerStyle,
            composer,
            0,
            0,
            131064
        )
        // The first endNode closes the action column and the second closes the scrolling column,
        // leaving the box current for the pinned button and the overlay.
        composer.endNode()
        composer.endNode()

        composer.startReplaceGroup(-1768449319)
        var onDeleteAccount = composer.rememberedValue()
        val emptyValue = composerCompanion.Empty
        if (onDeleteAccount === emptyValue) {
            // This is built once from deleteKeywordInput and showDeleteDialog with no keys, so it
            // stays tied to the holders seen on first composition.
            onDeleteAccount = StatePairAction(0, deleteKeywordInput, showDeleteDialog)
            composer.updateRememberedValue(onDeleteAccount)
        }
        val onDeleteAccountClick = onDeleteAccount as () -> Unit
        composer.endReplaceGroup()
        // The button sits at the box's bottom centre, 16dp above the edge and outside the
        // scrolling column, so it stays in place while the column scrolls.
        ButtonKt.TextButton(
            onDeleteAccountClick,
            PaddingKt.`padding_qDBjuR0$default`(
                boxScope.align(sectionModifier, actionAlignment.BottomCenter),
                0.0f,
                0.0f,
                0.0f,
                Dp.constructor_impl(horizontalPadding),
                7,
                null
            ),
            false,
            null,
            defaults.textButtonColors_ro_MJ88(
                0L,
                theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(),
                0L,
                0L,
                composer,
                buttonStable,
                13
            ),
            null,
            null,
            null,
            null,
            ComposableSingletons.deleteAccountButtonContent,
            composer,
            805306374,
            492
        )
        composer.startReplaceGroup(-1768428976)
        // The overlay is the box's last child, so it is drawn over the column and the pinned
        // button for as long as isBusy holds, showing progress.floatValue and statusMessage.
        if (isBusy.value) {
            AccountComposables.ProgressOverlay(progress.floatValue, statusMessage.value, composer, 0)
        }
        composer.endReplaceGroup()
        // Closes the box node. Only dialogs follow, composed after the layout tree and shown in
        // their own windows.
        composer.endNode()

        composer.startReplaceGroup(-36723057)
        // The log-out-everywhere dialog takes its confirm body from onSaveName and
        // logoutAllVisible and its dismiss body from the flag alone. Its container colour comes
        // from RememberHelper.dialogColor instead of the default.
        if (logoutAllVisible.value) {
            val containerColor = RememberHelper.dialogColor(theme, composer, themeStable, -36721690)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === composerCompanion.Empty) {
                onDismiss = androidx.compose.foundation.text.contextmenu.provider.c_2(logoutAllVisible, 17)
                composer.updateRememberedValue(onDismiss)
            }
            val onLogoutAllDismiss = onDismiss as () -> Unit
            composer.endReplaceGroup()
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onLogoutAllDismiss,
                ComposableLambdaKt.rememberComposableLambda(
                    -43165370,
                    true,
                    LogoutAllConfirmButton(onSaveName, logoutAllVisible, 0),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    420171652,
                    true,
                    ToggleCallback(logoutAllVisible, 6),
                    composer,
                    54
                ),
                null,
                ComposableSingletons.logoutAllTitle,
                ComposableSingletons.logoutAllText,
                null,
                containerColor,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16020
            )
        }
        composer.endReplaceGroup()
        if (showDeleteDialog.value) {
            // The keyword is read from resources on each recomposition, so the match follows the
            // string for the current configuration.
            val keyword = StringResources_androidKt.stringResource(R.string.acc_delete_account_keyword, composer, 0)
            // The typed text is trimmed and compared ignoring case. If the keyword were "erase",
            // then "  ERASE " would match while "eras" and "e rase" would not. The result is used
            // only by the confirm body below.
            val keywordMatches = deleteKeywordInput.value.trim().equals(keyword, ignoreCase = true)
            val containerColor = RememberHelper.dialogColor(theme, composer, themeStable, -36668221)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === composerCompanion.Empty) {
                onDismiss = androidx.compose.foundation.text.contextmenu.provider.c_2(showDeleteDialog, 18)
                composer.updateRememberedValue(onDismiss)
            }
            val onDeleteAccountDismiss = onDismiss as () -> Unit
            composer.endReplaceGroup()
            // The text body is a DeleteKeywordField over deleteKeywordInput, the same holder the
            // match reads. Any change to that holder therefore recomposes this branch and
            // recomputes keywordMatches before the confirm body sees it.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onDeleteAccountDismiss,
                ComposableLambdaKt.rememberComposableLambda(
                    543340989,
                    true,
                    DeleteAccountConfirmButton(onConfirmDelete, keywordMatches, showDeleteDialog, 0),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -866379653,
                    true,
                    ToggleCallback(showDeleteDialog, 7),
                    composer,
                    54
                ),
                null,
                ComposableSingletons.deleteAccountTitle,
                ComposableLambdaKt.rememberComposableLambda(
                    1314006680,
                    true,
                    DeleteKeywordField(deleteKeywordInput),
                    composer,
                    54
                ),
                null,
                containerColor,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16020
            )
        }
        // Closes the trace event opened at the top of the body; it runs only on the path that did
        // not skip.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
