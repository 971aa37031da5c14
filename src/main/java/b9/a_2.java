/*
 * Throwable-taking callback on an e_2 client with two modes set by the constructor. Mode 0 calls
 * vd.c0_2.j with client.j when a throwable arrives. Mode 1 passes q9.a_2.e to client.s.c. A null
 * argument does nothing in either mode, and both return Unit.a.
 */
package b9;

import ab.Function1;
import la.Unit;

public final class a_2 implements Function1 {
    public final int j;
    public final e_2 k;

    public a_2(e_2 client) {
        this.j = 0;
        this.k = client;
    }

    @Override // ab.Function1
    public final Object invoke(Object t) {
        int i = this.j;
        Throwable th = (Throwable) t;
        switch (i) {
            case 0:
                if (th != null) {
                    e_2 client = this.k;
                    vd.c0_2.j(client.j, null);
                }
                return Unit.a;
            default:
                if (th != null) {
                    this.k.s.c(q9.a_2.e);
                }
                return Unit.a;
        }
    }

    public a_2(e_2 client, p9.b_2 response) {
        this.j = 1;
        this.k = client;
    }
}
