/*
 * Wraps a DownloadManager call as a no-argument action. Invoking it resumes or pauses every
 * download in that manager according to variant, then returns Unit, so it can be passed wherever a
 * Function0 callback is expected. The manager is fixed at construction and shared by every
 * invocation.
 */
package app.download;

import androidx.media3.exoplayer.offline.DownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadToggleAction implements Function0 {
    // 0 and 1 resume downloads, any other variant pauses them.
    public final int variant;
    public final DownloadManager $downloadManager;

    public DownloadToggleAction(DownloadManager downloadManager, int variant) {
        this.variant = variant;
        this.$downloadManager = downloadManager;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$downloadManager.resumeDownloads();
                break;
            case 1:
                this.$downloadManager.resumeDownloads();
                break;
            default:
                this.$downloadManager.pauseDownloads();
                break;
        }
        return Unit.INSTANCE;
    }
}
