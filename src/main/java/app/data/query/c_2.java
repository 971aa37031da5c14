/*
 * Loader contract: most methods take a w container plus a message, member, entry or element and
 * return a list. r_2 calls j and k, and s_2 calls a, each time through the loader reached from an
 * i_2.
 */
package app.data.query;

import java.util.ArrayList;
import java.util.List;

import jc.a1;
import jc.i0;
import jc.s0_2;
import jc.x0_2;

public interface c_2 {
    List a(w container, pc.b_2 message, int position, int count, a1 extra);

    List b(w container, pc.b_2 message, int kind);

    List d(w container, pc.b_2 message, int kind);

    ArrayList e(u source);

    List h(w container, jc.v entry);

    ArrayList i(s0_2 element, lc.g_2 context);

    List j(w container, i0 member);

    List k(w container, i0 member);

    ArrayList l(x0_2 element, lc.g_2 context);
}
