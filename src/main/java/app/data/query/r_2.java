package app.data.query;

import ab.Function0;
import ab.Function1;
import ab.Function2;
import androidx.compose.runtime.MutableState;
import app.catalog.ChannelVisibility;
import app.model.Channel2;
import app.model.CustomList;
import app.model.CustomTvCategory;
import app.model.Movie;
import app.model.Series;
import java.util.List;
import java.util.Set;
import jc.i0;
import la.Unit;
import ma.EmptyList;
import ma.r0_2;

/**
 * One Function0 whose action is picked by j. Case 0 loads a member list, cases 1 to 3 pass the
 * inverted flag, cases 4 and 5 run only when k is false, and all other values update a set held in
 * state.
 */
public final class r_2 implements Function0 {
    public final int j;
    public final boolean k;
    public final Object l;
    public final Object m;

    /**
     * The values in l and m must match the types that case j casts to, or invoke fails with
     * ClassCastException.
     */
    public r_2(int j, Object l, boolean k, Object m) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override // ab.Function0
    public final Object invoke() {
        switch (j) {
            case 0:
                {
                    t owner = (t) this.l;
                    i0 member = (i0) this.m;
                    k context = owner.a;
                    pb.k declaration = (pb.k) context.c;
                    c_2 loader = ((i_2) context.a).e;
                    w container = owner.a(declaration);
                    List list;
                    // With no container the result falls back to the shared EmptyList, never null.
                    if (container != null) {
                        // k chooses between the loader's k and j lookups for the same container
                        // and member.
                        if (k) {
                            list = ma.u.U1(loader.k(container, member));
                        } else {
                            list = ma.u.U1(loader.j(container, member));
                        }
                    } else {
                        list = null;
                    }
                    return list == null ? EmptyList.j : list;
                }
            case 1:
                {
                    ((Function2) this.l).invoke(((CustomTvCategory) this.m).id, !k);
                    return Unit.a;
                }
            case 2:
                {
                    ((Function2) this.l).invoke((Channel2) this.m, !k);
                    return Unit.a;
                }
            case 3:
                {
                    ((Function2) this.l).invoke(((CustomList) this.m).id, !k);
                    return Unit.a;
                }
            case 4:
                // When k is true the call does nothing and returns Unit.
                if (!k) {
                    ((Function1) this.l).invoke((Movie) this.m);
                }
                return Unit.a;
            case 5:
                if (!k) {
                    ((Function1) this.l).invoke((Series) this.m);
                }
                return Unit.a;
            default:
                {
                    Channel2 channel = ((ChannelVisibility) this.l).channel;
                    MutableState state = (MutableState) this.m;
                    // k decides which of the two set operations is applied with the channel id.
                    // The result is written back as a new state value.
                    state.setValue(k ? r0_2.P((Set) state.getValue(), channel.id) : r0_2.T((Set) state.getValue(), channel.id));
                    return Unit.a;
                }
        }
    }

    /**
     * This constructor always selects case 0.
     */
    public r_2(t l, boolean k, i0 m) {
        this.j = 0;
        this.l = l;
        this.k = k;
        this.m = m;
    }

    /**
     * l is typed as a Function2, which is what cases 1 to 3 expect.
     */
    public r_2(boolean k, Function2 l, int j, Object m) {
        this.j = j;
        this.l = l;
        this.m = m;
        this.k = k;
    }
}
