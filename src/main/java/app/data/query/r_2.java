/*
 * Builds a member list on demand. invoke takes the owner t's context, gets the declaration and the
 * c_2 loader held by its i_2, and asks that loader for the member's entries. The results go
 * through ma.u.U1. Field k chooses the query (loader.k when true, loader.j when false). Field j
 * selects the switch branch, and the only constructor sets it to 0.
 */
package app.data.query;

import ab.Function0;
import java.util.List;
import jc.i0;
import ma.EmptyList;

/**
 * One Function0 that loads a member list (kotlin-reflect's deserializer lambda). The app's own
 * click actions that R8 merged into this class stand in DispatchAction.
 */
public final class r_2 implements Function0 {
    public final int j;
    public final boolean k;
    public final Object l;
    public final Object m;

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
                    // If the owner yields no container for the declaration, no loader call is made
                    // and the result falls back to EmptyList.j instead of null.
                    w container = owner.a(declaration);
                    List list;
                    if (container != null) {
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
        }
        // Reached only for a j other than 0, which the single constructor never sets.
        throw new IllegalStateException();
    }

    public r_2(t l, boolean k, i0 m) {
        this.j = 0;
        this.l = l;
        this.k = k;
        this.m = m;
    }
}
