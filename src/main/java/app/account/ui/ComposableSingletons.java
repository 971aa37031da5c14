/*
 * Creates a fixed set of ComposableLambda wrappers, once, during class initialization, each around
 * a content object with no state, so callers can pass the same lambda instance on every
 * recomposition. Each wrapper gets its own integer key. For the content classes shown, that key
 * matches the one the class passes to traceEventStart; for example, 1052842370 is used both here
 * and in CloseIconLambda. The false argument is the tracked flag of composableLambdaInstance.
 * Other code reads these fields directly; for example, AccountButtonsLambda passes
 * deleteButtonLambda and logoutButtonLambda as TextButton content.
 */
package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract so it cannot be instantiated directly; it only holds the static fields below.
 */
public abstract class ComposableSingletons {
    /**
     * Each of the 29 fields is assigned exactly once in the static initializer. They are declared
     * in alphabetical order, which differs from the order of assignment, and that difference has
     * no effect.
     */
    public static final ComposableLambda accountHeaderLambda;
    public static final ComposableLambda avatarLambda;
    public static final ComposableLambda cancelButtonLambda;
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda confirmButtonLambda;
    public static final ComposableLambda deleteAccountLabelLambda;
    public static final ComposableLambda deleteButtonLambda;
    public static final ComposableLambda deleteDialogLambda;
    public static final ComposableLambda deviceListLambda;
    public static final ComposableLambda devicePickerLambda;
    public static final ComposableLambda dialogTextLambda;
    public static final ComposableLambda dialogTitleLambda;
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda emailLambda;
    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda iconLambda;
    public static final ComposableLambda listItemLambda;
    public static final ComposableLambda logoutAllLabelLambda;
    public static final ComposableLambda logoutButtonLambda;
    public static final ComposableLambda nameLambda;
    public static final ComposableLambda progressLambda;
    public static final ComposableLambda sectionLabelLambda;
    public static final ComposableLambda sendToTvLambda;
    public static final ComposableLambda statusRowLambda;
    public static final ComposableLambda subtitleLambda;
    public static final ComposableLambda switchRowLambda;
    public static final ComposableLambda syncingLabelLambda;
    public static final ComposableLambda topBarTitleLambda;

    static {
        // The static initializer runs on first use of the class, so every wrapper exists before
        // any field can be read. Twelve wrappers take content from RowScopeLambdas constants, nine
        // from AccountScreenLambdas constants, and eight from INSTANCE singletons.
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(2143357154, false, EmptyStateLambda.INSTANCE);
        // The key 1052842370 matches the trace key in CloseIconLambda, which ties trace output to
        // this wrapper.
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1052842370, false, CloseIconLambda.INSTANCE);
        topBarTitleLambda = ComposableLambdaKt.composableLambdaInstance(46272559, false, RowScopeLambdas.TOP_BAR_TITLE);
        // Used by AccountButtonsLambda branch 0 as the content of its text button.
        logoutButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1492713764, false, RowScopeLambdas.LOGOUT_BUTTON);
        accountHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-76661222, false, RowScopeLambdas.ACCOUNT_HEADER);
        deviceListLambda = ComposableLambdaKt.composableLambdaInstance(1637892021, false, AccountScreenLambdas.DEVICE_LIST);
        devicePickerLambda = ComposableLambdaKt.composableLambdaInstance(1706678778, false, AccountScreenLambdas.DEVICE_PICKER);
        statusRowLambda = ComposableLambdaKt.composableLambdaInstance(2016189317, false, AccountScreenLambdas.STATUS_ROW);
        sendToTvLambda = ComposableLambdaKt.composableLambdaInstance(-783191450, false, RowScopeLambdas.SEND_TO_TV);
        cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1266164851, false, RowScopeLambdas.CANCEL_BUTTON);
        confirmButtonLambda = ComposableLambdaKt.composableLambdaInstance(431621906, false, RowScopeLambdas.CONFIRM_BUTTON);
        dialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(-796614561, false, RowScopeLambdas.DIALOG_TITLE);
        dialogTextLambda = ComposableLambdaKt.composableLambdaInstance(-1255189475, false, RowScopeLambdas.DIALOG_TEXT);
        sectionLabelLambda = ComposableLambdaKt.composableLambdaInstance(-616949512, false, AccountScreenLambdas.SECTION_LABEL);
        listItemLambda = ComposableLambdaKt.composableLambdaInstance(-1418184707, false, AccountScreenLambdas.LIST_ITEM);
        // Used by AccountButtonsLambda branch 1 as the content of its text button.
        deleteButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1252447136, false, RowScopeLambdas.DELETE_BUTTON);
        deleteDialogLambda = ComposableLambdaKt.composableLambdaInstance(-1711022050, false, RowScopeLambdas.DELETE_DIALOG);
        avatarLambda = ComposableLambdaKt.composableLambdaInstance(-1072782087, false, AccountScreenLambdas.AVATAR);
        switchRowLambda = ComposableLambdaKt.composableLambdaInstance(671545365, false, SwitchRowLambda.INSTANCE);
        progressLambda = ComposableLambdaKt.composableLambdaInstance(-1068077898, false, ProgressLambda.INSTANCE);
        footerLambda = ComposableLambdaKt.composableLambdaInstance(1342751849, false, FooterLambda.INSTANCE);
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(1806088871, false, RowScopeLambdas.DIVIDER);
        logoutAllLabelLambda = ComposableLambdaKt.composableLambdaInstance(883508674, false, LogoutAllLabelLambda.INSTANCE);
        iconLambda = ComposableLambdaKt.composableLambdaInstance(1115177185, false, AccountScreenLambdas.ICON);
        subtitleLambda = ComposableLambdaKt.composableLambdaInstance(-439793954, false, RowScopeLambdas.SUBTITLE);
        // Same key as the traceEventStart call in DeleteAccountLabelLambda.
        deleteAccountLabelLambda = ComposableLambdaKt.composableLambdaInstance(2018867001, false, DeleteAccountLabelLambda.INSTANCE);
        emailLambda = ComposableLambdaKt.composableLambdaInstance(716468681, false, AccountScreenLambdas.EMAIL);
        nameLambda = ComposableLambdaKt.composableLambdaInstance(-172247390, false, AccountScreenLambdas.NAME);
        // Same key as the traceEventStart call in SyncingLabelLambda.
        syncingLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1341790690, false, SyncingLabelLambda.INSTANCE);
    }
}
