/*
 * Packs four unrelated no-argument actions into one class; the constructor used fixes variant and
 * how the int field and the two object fields are read. Variant 0 calls setStopReason on a
 * download, and variant 1 stores a value and collapses a menu state. Variant 2 builds an array of
 * i descriptors, and variant 3 returns the result of AndroidParametersHolder.b. invoke reads all
 * three fields up front and casts them per case, so each case relies on its constructor having
 * stored matching types.
 */
package app.download;

import androidx.compose.runtime.MutableState;

import app.ui.player.PlayerOverlayKt;

import gb.d_2;
import gb.h0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.viewmodel.factory.AndroidParametersHolder;

import re.g_2;
import re.l_2;

import te.b1_2;
import te.x_2;

public final class ServiceActionAction implements Function0 {
    // Several lambdas share this class; variant selects the body that runs.
    public final int variant;
    /**
     * Holds the stop reason in variant 0, the value stored in variant 1, the array length in
     * variant 2 and the int passed on in variant 3.
     */
    public final int $surfaceHeight;
    public final Object this$0;
    public final Object this$0$1;

    public ServiceActionAction(int i, MutableState mutableState, MutableState mutableState2) {
        // Always variant 1, whatever i is.
        this.variant = 1;
        this.$surfaceHeight = i;
        this.this$0 = mutableState;
        this.this$0$1 = mutableState2;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object obj = this.this$0$1;
        int i = this.$surfaceHeight;
        Object obj2 = this.this$0;
        switch (variant) {
            case 0:
                {
                    OfflineDownloadManager offlineDownloadManager = (OfflineDownloadManager) obj2;
                    String str = (String) obj;
                    // str is the first argument and i the second argument of setStopReason, on the
                    // manager returned by getDownloadManager.
                    offlineDownloadManager.getDownloadManager().setStopReason(str, i);
                    return unit;
                }
            case 1:
                {
                    MutableState mutableState = (MutableState) obj2;
                    MutableState mutableState2 = (MutableState) obj;
                    Integer value = i;
                    List menuItems = PlayerOverlayKt.menuItems;
                    // Writes i, boxed, into the first state, then collapses the menu through the
                    // second state.
                    mutableState.setValue(value);
                    PlayerOverlayKt.setMenuExpanded(mutableState2, false);
                    return unit;
                }
            case 2:
                {
                    String str = (String) obj;
                    b1_2 serviceDescriptor = (x_2) obj2;
                    // For i = 3 and str = "svc", the slots are built from "svc." followed by
                    // elements 0, 1 and 2 of serviceDescriptor.e. That array needs at least i
                    // elements, or the loop throws ArrayIndexOutOfBoundsException. With i = 0 the
                    // result is an empty array.
                    g_2[] descriptors = new g_2[i];
                    for (int index = 0; index < i; index++) {
                        descriptors[index] = h0.n(str + "." + serviceDescriptor.e[index], l_2.i, new g_2[0]);
                    }
                    return descriptors;
                }
            default:
                return AndroidParametersHolder.b((AndroidParametersHolder) obj2, i, (d_2) obj);
        }
    }

    /**
     * Sets variant 2 and stores the string and descriptor in the opposite order from the
     * parameters.
     */
    public ServiceActionAction(int i, String str, x_2 serviceDescriptor) {
        this.variant = 2;
        this.$surfaceHeight = i;
        this.this$0$1 = str;
        this.this$0 = serviceDescriptor;
    }

    public ServiceActionAction(OfflineDownloadManager offlineDownloadManager, String str, int i) {
        this.variant = 0;
        this.this$0 = offlineDownloadManager;
        this.this$0$1 = str;
        this.$surfaceHeight = i;
    }

    public ServiceActionAction(AndroidParametersHolder androidParametersHolder, int i, d_2 beanEntry) {
        this.variant = 3;
        this.this$0 = androidParametersHolder;
        this.$surfaceHeight = i;
        this.this$0$1 = beanEntry;
    }
}
