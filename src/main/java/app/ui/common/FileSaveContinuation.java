/*
 * Continuation state for the suspending MediaShareHelper.prepareSharedVideo. The fields keep
 * values across suspension. On resume it stores the result, sets the top bit of label, and calls
 * prepareSharedVideo again with null arguments and this object.
 */
package app.ui.common;

import java.io.File;

public final class FileSaveContinuation extends ra.c_2 {
    public File file;
    public MediaShareHelper owner;
    public Object result;
    public String name;
    public final MediaShareHelper saver;
    public int label;

    public FileSaveContinuation(MediaShareHelper mediaShareHelper, ra.c_2 continuation) {
        super(continuation);
        this.saver = mediaShareHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.saver.prepareSharedVideo(null, null, null, null, this);
    }
}
