package app.ui.movies;

import functions.Action;
import functions.ValueCallback;
import app.model.VideoItem;
import core.Unit;

/**
 * Click handler that passes the captured item to the callback. Every kind does the same, so the
 * kind value has no effect on behavior.
 */
public final class ActionRunner implements Action {
    public final int kind;
    public final ValueCallback callback;
    public final VideoItem value;

    public ActionRunner(ValueCallback valueCallback, VideoItem videoItem, int kind) {
        this.kind = kind;
        this.callback = valueCallback;
        this.value = videoItem;
    }

    @Override
    public final Object invoke() {
        VideoItem videoItem = this.value;
        ValueCallback valueCallback = this.callback;
        switch (this.kind) {
            case 0:
                valueCallback.invoke(videoItem);
                break;
            default:
                valueCallback.invoke(videoItem);
                break;
        }
        return Unit.INSTANCE;
    }
}
