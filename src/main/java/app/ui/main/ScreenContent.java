/*
 * Replays MainTabsKt.mainTabsContainerScreen with every argument captured at construction. The
 * constructor takes 37 values: ten Function0, twelve Function1, three Function2, two Function4, a
 * MainTab, two booleans, an Integer, a String and five ints. invoke passes the first 33 in
 * constructor order, then the Composer, then four changed-flags words built from the last four
 * ints. Each field must stay in the slot it arrived in, so the constructor arguments, the fields
 * and the call arguments must be reordered together.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The second argument to invoke is ignored; all inputs come from the fields and the Composer.
 */
public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 action1;
    public final kotlin.jvm.functions.Function0 card;
    public final kotlin.jvm.functions.Function0 action3;
    /**
     * The selected tab, passed in fourth position.
     */
    public final MainTab cardId;
    public final kotlin.jvm.functions.Function1 action2;
    public final kotlin.jvm.functions.Function0 metadata;
    public final kotlin.jvm.functions.Function0 deckId;
    public final kotlin.jvm.functions.Function0 action4;
    public final kotlin.jvm.functions.Function0 screenState;
    public final kotlin.jvm.functions.Function0 controlPoint;
    public final kotlin.jvm.functions.Function1 onFlip;
    public final kotlin.jvm.functions.Function1 onTap;
    public final kotlin.jvm.functions.Function2 contextMenuContent;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 reviewerContent;
    public final kotlin.jvm.functions.Function2 externalLinkContent;
    public final kotlin.jvm.functions.Function0 effectContent;
    public final kotlin.jvm.functions.Function1 state;
    public final kotlin.jvm.functions.Function1 reviewerContent2;
    public final kotlin.jvm.functions.Function4 reviewerContent1;
    public final kotlin.jvm.functions.Function4 reviewerEndContent;
    public final kotlin.jvm.functions.Function1 reviewerBottomBar;
    public final kotlin.jvm.functions.Function1 deckPickerTopBar;
    public final kotlin.jvm.functions.Function2 deckPickerContent;
    public final kotlin.jvm.functions.Function1 deckPickerBottomBar;
    public final kotlin.jvm.functions.Function1 deleteMaintainedBanner;
    public final kotlin.jvm.functions.Function1 deletedBanner;
    /**
     * tablesTopBar and deckConfiguration are the two booleans, passed 28th and 29th.
     */
    public final boolean tablesTopBar;
    public final boolean deckConfiguration;
    public final kotlin.jvm.functions.Function0 bottomBar;
    /**
     * A nullable Integer passed as it is; null is not replaced here.
     */
    public final Integer externalLinkContent1;
    public final String screenState1;
    /**
     * The 33rd forwarded argument, an ordinary parameter and not a flag word.
     */
    public final int screenState2;
    /**
     * First changed-flags word; only this one gets the force bit before normalising.
     */
    public final int externalLinkContent2;
    /**
     * offset, screenState3 and videoListContent are the second to fourth flag words. At ten
     * parameters per word, the 37 parameters need four words.
     */
    public final int offset;
    public final int screenState3;
    public final int videoListContent;

    public ScreenContent(kotlin.jvm.functions.Function1 k, kotlin.jvm.functions.Function0 k2, kotlin.jvm.functions.Function0 k3, MainTab mainTab, kotlin.jvm.functions.Function1 qVar, kotlin.jvm.functions.Function0 k4, kotlin.jvm.functions.Function0 k5, kotlin.jvm.functions.Function0 k6, kotlin.jvm.functions.Function0 k7, kotlin.jvm.functions.Function0 k8, kotlin.jvm.functions.Function1 qVar2, kotlin.jvm.functions.Function1 qVar3, kotlin.jvm.functions.Function2 hVar, kotlin.jvm.functions.Function1 qVar4, kotlin.jvm.functions.Function1 qVar5, kotlin.jvm.functions.Function2 hVar2, kotlin.jvm.functions.Function0 k9, kotlin.jvm.functions.Function1 qVar6, kotlin.jvm.functions.Function1 qVar7, kotlin.jvm.functions.Function4 p, kotlin.jvm.functions.Function4 p2, kotlin.jvm.functions.Function1 qVar8, kotlin.jvm.functions.Function1 qVar9, kotlin.jvm.functions.Function2 hVar3, kotlin.jvm.functions.Function1 qVar10, kotlin.jvm.functions.Function1 qVar11, kotlin.jvm.functions.Function1 qVar12, boolean z, boolean z2, kotlin.jvm.functions.Function0 k10, Integer num, String str, int i, int i2, int i3, int i4, int i5) {
        this.action1 = k;
        this.card = k2;
        this.action3 = k3;
        this.cardId = mainTab;
        this.action2 = qVar;
        this.metadata = k4;
        this.deckId = k5;
        this.action4 = k6;
        this.screenState = k7;
        this.controlPoint = k8;
        this.onFlip = qVar2;
        this.onTap = qVar3;
        this.contextMenuContent = hVar;
        this.onDismiss = qVar4;
        this.reviewerContent = qVar5;
        this.externalLinkContent = hVar2;
        this.effectContent = k9;
        this.state = qVar6;
        this.reviewerContent2 = qVar7;
        this.reviewerContent1 = p;
        this.reviewerEndContent = p2;
        this.reviewerBottomBar = qVar8;
        this.deckPickerTopBar = qVar9;
        this.deckPickerContent = hVar3;
        this.deckPickerBottomBar = qVar10;
        this.deleteMaintainedBanner = qVar11;
        this.deletedBanner = qVar12;
        this.tablesTopBar = z;
        this.deckConfiguration = z2;
        this.bottomBar = k10;
        this.externalLinkContent1 = num;
        this.screenState1 = str;
        this.screenState2 = i;
        this.externalLinkContent2 = i2;
        this.offset = i3;
        this.screenState3 = i4;
        this.videoListContent = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The force bit lives only in the lowest bit of the first word, so OR-ing 1 into the other
        // words would corrupt the state of the parameters they carry.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.externalLinkContent2 | 1);
        // The later words are only normalised by updateChangedFlags, keeping each parameter's bits
        // in its own position.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.offset);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.screenState3);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.videoListContent);
        // Arguments keep constructor order through screenState2, then the composer and the four
        // flag words; a missing or extra argument moves every later value into the wrong
        // parameter.
        MainTabsKt.mainTabsContainerScreen(this.action1, this.card, this.action3, this.cardId, this.action2, this.metadata, this.deckId, this.action4, this.screenState, this.controlPoint, this.onFlip, this.onTap, this.contextMenuContent, this.onDismiss, this.reviewerContent, this.externalLinkContent, this.effectContent, this.state, this.reviewerContent2, this.reviewerContent1, this.reviewerEndContent, this.reviewerBottomBar, this.deckPickerTopBar, this.deckPickerContent, this.deckPickerBottomBar, this.deleteMaintainedBanner, this.deletedBanner, this.tablesTopBar, this.deckConfiguration, this.bottomBar, this.externalLinkContent1, this.screenState1, this.screenState2, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3);
        return kotlin.Unit.INSTANCE;
    }
}
