/*
 * Contract with two callbacks plus a constant j_2 built from 7, which is implicitly static and
 * final and shared by all implementers.
 */
package app.data.query;

import java.util.ArrayList;

public interface m_2 {
    j_2 a = new j_2(7);

    void a(pb.e_2 owner, ArrayList result);

    void d(pb.c_2 target);
}
