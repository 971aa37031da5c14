/*
 * Captures every argument of one SavedScreenKt.sourcesContent call so the Compose runtime can run
 * that composable again with the same inputs. invoke ignores its changed argument and forwards the
 * stored callbacks, flags, managers and masks together with the supplied composer. Because all
 * fields are final, new values reach the screen only through a new wrapper.
 */
package app.ui.settings;

import app.download.OfflineDownloadManager;
import app.recording2.ChannelRepository;
import app.recording2.RecordingManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SourcesContentWrapper implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onSourceSelect;
    public final kotlin.jvm.functions.Function1 onSourceToggle;
    public final int selectedIndex;
    public final boolean isEnabled;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final boolean isLoading;
    public final boolean isBusy;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final OfflineDownloadManager downloadManager;
    public final ChannelRepository channelRepository;
    public final RecordingManager recordingManager;
    /**
     * The two changed masks and the defaults mask belong to the captured call. They are forwarded
     * here, not interpreted.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SourcesContentWrapper(kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onSourceSelect, kotlin.jvm.functions.Function1 onSourceToggle, int selectedIndex,
            boolean isEnabled, kotlin.jvm.functions.Function0 onRefresh, boolean isLoading, boolean isBusy, kotlin.jvm.functions.Function0 onDelete,
            OfflineDownloadManager downloadManager, ChannelRepository channelRepository,
            RecordingManager recordingManager, int changed, int changed1, int defaults) {
        this.onBack = onBack;
        this.onSourceSelect = onSourceSelect;
        this.onSourceToggle = onSourceToggle;
        this.selectedIndex = selectedIndex;
        this.isEnabled = isEnabled;
        this.onRefresh = onRefresh;
        this.isLoading = isLoading;
        this.isBusy = isBusy;
        this.onDelete = onDelete;
        this.downloadManager = downloadManager;
        this.channelRepository = channelRepository;
        this.recordingManager = recordingManager;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Setting the lowest bit of the first mask, which the runtime treats as a forced
        // recomposition, keeps the re-run from being skipped as unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask goes through updateChangedFlags without the extra bit, because the force
        // bit belongs only to the first mask.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Argument order must match sourcesContent's parameter list exactly, since every value is
        // positional and several share a type, such as the Function0 callbacks or the boolean
        // flags.
        SavedScreenKt.sourcesContent(onBack, onSourceSelect, onSourceToggle, selectedIndex, isEnabled, onRefresh,
                isLoading, isBusy, onDelete, downloadManager, channelRepository, recordingManager, composer,
                updateChangedFlags, updateChangedFlags2, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
