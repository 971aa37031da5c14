/*
 * Holds the six arguments of one c_2.a query and runs nothing until invoke. invoke reaches the
 * loader through j.a.a, an i_2 whose field e is the c_2, passes k, l, m, n and o in order, and
 * hands the list to ma.u.U1.
 */
package app.data.query;

import ab.Function0;
import jc.a1;

public final class s_2 implements Function0 {
    public final t j;
    public final w k;
    public final pc.b_2 l;
    public final int m;
    public final int n;
    public final a1 o;

    public s_2(t j, w k, pc.b_2 l, int m, int n, a1 o) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }

    @Override // ab.Function0
    public final Object invoke() {
        return ma.u.U1(((i_2) j.a.a).e.a(k, l, m, n, o));
    }
}
