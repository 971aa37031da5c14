package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds every argument of one mainTabsContainerScreen call so that call can be replayed with the
 * composer passed to invoke.
 */
public final class ScreenContent implements ab.p_2 {
    public final ab.l_2 action1;
    public final ab.a_2 card;
    public final ab.a_2 action3;
    public final MainTab cardId;
    public final ab.l_2 action2;
    public final ab.a_2 metadata;
    public final ab.a_2 deckId;
    public final ab.a_2 action4;
    public final ab.a_2 screenState;
    public final ab.a_2 controlPoint;
    public final ab.l_2 onFlip;
    public final ab.l_2 onTap;
    public final ab.p_2 contextMenuContent;
    public final ab.l_2 onDismiss;
    public final ab.l_2 reviewerContent;
    public final ab.p_2 externalLinkContent;
    public final ab.a_2 effectContent;
    public final ab.l_2 state;
    public final ab.l_2 reviewerContent2;
    public final ab.r_2 reviewerContent1;
    public final ab.r_2 reviewerEndContent;
    public final ab.l_2 reviewerBottomBar;
    public final ab.l_2 deckPickerTopBar;
    public final ab.p_2 deckPickerContent;
    public final ab.l_2 deckPickerBottomBar;
    public final ab.l_2 deleteMaintainedBanner;
    public final ab.l_2 deletedBanner;
    public final boolean tablesTopBar;
    public final boolean deckConfiguration;
    public final ab.a_2 bottomBar;
    public final Integer externalLinkContent1;
    public final String screenState1;
    public final int screenState2;
    public final int externalLinkContent2;
    public final int offset;
    public final int screenState3;
    public final int videoListContent;

    /**
     * All 37 values are forwarded positionally, so this parameter order must match
     * mainTabsContainerScreen exactly. i is an ordinary argument stored as screenState2, while i2
     * to i5 are changed-flag masks.
     */
    public ScreenContent(ab.l_2 k, ab.a_2 k2, ab.a_2 k3, MainTab mainTab, ab.l_2 qVar, ab.a_2 k4, ab.a_2 k5, ab.a_2 k6, ab.a_2 k7, ab.a_2 k8, ab.l_2 qVar2, ab.l_2 qVar3, ab.p_2 hVar, ab.l_2 qVar4, ab.l_2 qVar5, ab.p_2 hVar2, ab.a_2 k9, ab.l_2 qVar6, ab.l_2 qVar7, ab.r_2 p, ab.r_2 p2, ab.l_2 qVar8, ab.l_2 qVar9, ab.p_2 hVar3, ab.l_2 qVar10, ab.l_2 qVar11, ab.l_2 qVar12, boolean z, boolean z2, ab.a_2 k10, Integer num, String str, int i, int i2, int i3, int i4, int i5) {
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
        // Only the first mask has 1 ORed in before updateChangedFlags. The other three pass
        // through without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.externalLinkContent2 | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.offset);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.screenState3);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.videoListContent);
        // screenState2 is the last ordinary argument before composer. The four masks follow
        // composer in the order they were stored.
        MainTabsKt.mainTabsContainerScreen(this.action1, this.card, this.action3, this.cardId, this.action2, this.metadata, this.deckId, this.action4, this.screenState, this.controlPoint, this.onFlip, this.onTap, this.contextMenuContent, this.onDismiss, this.reviewerContent, this.externalLinkContent, this.effectContent, this.state, this.reviewerContent2, this.reviewerContent1, this.reviewerEndContent, this.reviewerBottomBar, this.deckPickerTopBar, this.deckPickerContent, this.deckPickerBottomBar, this.deleteMaintainedBanner, this.deletedBanner, this.tablesTopBar, this.deckConfiguration, this.bottomBar, this.externalLinkContent1, this.screenState1, this.screenState2, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3);
        return la.b0_2.a;
    }
}
