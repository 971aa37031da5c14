package app.data.query;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import app.catalog.ChannelVisibility;
import app.model.Channel;
import app.model.CustomList;
import app.model.CustomTvCategory;
import app.model.Movie;
import app.model.Series;
import java.util.Set;

/**
 * One Function0 whose action is picked by kind. Cases 1 to 3 pass the inverted flag, cases 4 and 5
 * run only when selected is false, and all other values update a set held in state.
 */
public final class DispatchAction implements Function0 {
    public final int kind;
    public final boolean selected;
    public final Object target;
    public final Object item;

    /**
     * The values in target and item must match the types that case kind casts to, or invoke fails with
     * ClassCastException.
     */
    public DispatchAction(int kind, Object target, boolean selected, Object item) {
        this.kind = kind;
        this.selected = selected;
        this.target = target;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 1:
                {
                    ((Function2) this.target).invoke(((CustomTvCategory) this.item).getId(), !selected);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((Function2) this.target).invoke((Channel) this.item, !selected);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((Function2) this.target).invoke(((CustomList) this.item).getId(), !selected);
                    return Unit.INSTANCE;
                }
            case 4:
                // When selected is true the call does nothing and returns Unit.
                if (!selected) {
                    ((Function1) this.target).invoke((Movie) this.item);
                }
                return Unit.INSTANCE;
            case 5:
                if (!selected) {
                    ((Function1) this.target).invoke((Series) this.item);
                }
                return Unit.INSTANCE;
            default:
                {
                    Channel channel = ((ChannelVisibility) this.target).getChannel();
                    MutableState state = (MutableState) this.item;
                    // selected decides which of the two set operations is applied with the channel id.
                    // The result is written back as a new state value.
                    state.setValue(selected ? SetsKt.minus((Set) state.getValue(), channel.getId()) : SetsKt.plus((Set) state.getValue(), channel.getId()));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * target is typed as a Function2, which is what cases 1 to 3 expect.
     */
    public DispatchAction(boolean selected, Function2 target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.selected = selected;
    }
}
