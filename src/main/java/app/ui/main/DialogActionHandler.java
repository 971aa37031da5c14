/*
 * A single Function0 with two behaviours, set by the constructor used. The Function1/MutableState
 * constructor sets type 0, which hides the dialog state and then reports TV or HOME to onSelect
 * depending on flag. The OfflineDownloadManager constructor sets type 1, which queues a download
 * request and then pauses or resumes the manager's downloads depending on flag. target and
 * argument are stored as Object and cast back in invoke, so they must match what type expects.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.offline.DownloadRequest;

import app.download.OfflineDownloadManager;

public final class DialogActionHandler implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    public DialogActionHandler(kotlin.jvm.functions.Function1 onSelect, boolean flag, MutableState state) {
        this.type = 0;
        this.target = onSelect;
        this.flag = flag;
        this.argument = state;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        boolean flag = this.flag;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) target;
                // Hiding comes before onSelect, so the callback already sees the dialog closed.
                // Example: flag true reports MainTab.TV, false reports MainTab.HOME.
                MainTabsKt.setVisibleState((MutableState) argument, false);
                onSelect.invoke(flag ? MainTab.TV : MainTab.HOME);
                return kotlin.Unit.INSTANCE;
            default:
                OfflineDownloadManager offlineDownloadManager = (OfflineDownloadManager) target;
                DownloadRequest downloadRequest = (DownloadRequest) argument;
                androidx.compose.ui.semantics.a_2 sortKeys = OfflineDownloadManager.defaultSortKeys;
                // The request is added before pause or resume, so it falls under whichever state
                // is applied next; pauseDownloads acts on the whole manager, so flag true leaves
                // every queued download paused, not just this one.
                offlineDownloadManager.getDownloadManager().addDownload(downloadRequest);
                if (flag) {
                    offlineDownloadManager.getDownloadManager().pauseDownloads();
                } else {
                    offlineDownloadManager.getDownloadManager().resumeDownloads();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Here argument holds the DownloadRequest and flag chooses pause (true) or resume (false).
     */
    public DialogActionHandler(OfflineDownloadManager offlineDownloadManager, DownloadRequest downloadRequest, boolean flag) {
        this.type = 1;
        this.target = offlineDownloadManager;
        this.argument = downloadRequest;
        this.flag = flag;
    }
}
