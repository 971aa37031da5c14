/*
 * Holds a shared oc.c_2 built from "kotlin.suspend" and, at class load, constructs an oc.a_2 from
 * mb.p_2.l and "suspend".
 */
package app.data.query;

public abstract class z {
    public static final oc.c_2 a = new oc.c_2("kotlin.suspend");

    static {
        new oc.a_2(mb.p_2.l, oc.e_2.e("suspend"));
    }
}
