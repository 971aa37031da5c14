/*
 * Single lookup that turns an oc.b_2 id into a d_2.
 */
package app.data.query;

public interface e_2 {
    d_2 c(oc.b_2 id);
}
