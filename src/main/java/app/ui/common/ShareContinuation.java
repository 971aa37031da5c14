/*
 * Continuation state for AddIptvSourceViewModel.shareMedia. The context and string fields keep
 * values across suspension. On resume it stores the result, sets the top bit of label, and calls
 * shareMedia again with null arguments and this object.
 */
package app.ui.common;

import android.content.Context;
import viewmodels.AddIptvSourceViewModel;

public final class ShareContinuation extends ra.c_2 {
    public Context context;
    public Object result;
    public String text;
    public String title;
    public String mimeType;
    public int label;

    public ShareContinuation(pa.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AddIptvSourceViewModel.shareMedia(null, null, null, null, null, this);
    }
}
