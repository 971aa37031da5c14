/*
 * Single query whose result is a boxed Boolean, so it can also be null.
 */
package app.data.query;

public interface l_2 {
    Boolean c();
}
