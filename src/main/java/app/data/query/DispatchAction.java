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
 * One Function0 whose action is picked by j. Cases 1 to 3 pass the inverted flag, cases 4 and 5
 * run only when k is false, and all other values update a set held in state.
 */
public final class DispatchAction implements Function0 {
    public final int j;
    public final boolean k;
    public final Object l;
    public final Object m;

    /**
     * The values in l and m must match the types that case j casts to, or invoke fails with
     * ClassCastException.
     */
    public DispatchAction(int j, Object l, boolean k, Object m) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (j) {
            case 1:
                {
                    ((Function2) this.l).invoke(((CustomTvCategory) this.m).getId(), !k);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((Function2) this.l).invoke((Channel) this.m, !k);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((Function2) this.l).invoke(((CustomList) this.m).getId(), !k);
                    return Unit.INSTANCE;
                }
            case 4:
                // When k is true the call does nothing and returns Unit.
                if (!k) {
                    ((Function1) this.l).invoke((Movie) this.m);
                }
                return Unit.INSTANCE;
            case 5:
                if (!k) {
                    ((Function1) this.l).invoke((Series) this.m);
                }
                return Unit.INSTANCE;
            default:
                {
                    Channel channel = ((ChannelVisibility) this.l).getChannel();
                    MutableState state = (MutableState) this.m;
                    // k decides which of the two set operations is applied with the channel id.
                    // The result is written back as a new state value.
                    state.setValue(k ? SetsKt.minus((Set) state.getValue(), channel.getId()) : SetsKt.plus((Set) state.getValue(), channel.getId()));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * l is typed as a Function2, which is what cases 1 to 3 expect.
     */
    public DispatchAction(boolean k, Function2 l, int j, Object m) {
        this.j = j;
        this.l = l;
        this.m = m;
        this.k = k;
    }
}
