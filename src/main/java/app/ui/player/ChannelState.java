/*
 * Holds the suspended state of LivePlayback.onNetworkChanged between resumptions: label records
 * where to continue and result receives the value delivered on resume.
 */
package app.ui.player;

public final class ChannelState extends ra.c_2 {
    public LivePlayback savedPlayback;
    public Object result;
    public int label;
    public final LivePlayback host;

    public ChannelState(LivePlayback livePlayback, ra.c_2 continuation) {
        super(continuation);
        this.host = livePlayback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label lets the re-entered onNetworkChanged see that it is
        // resuming with this object.
        this.label |= Integer.MIN_VALUE;
        return LivePlayback.onNetworkChanged(this.host, this);
    }
}
