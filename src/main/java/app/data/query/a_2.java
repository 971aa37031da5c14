/*
 * Adds two member lookups to the c_2 loader contract, each taking a container, an i0 member and an
 * fd.w type and returning a single Object.
 */
package app.data.query;

import jc.i0;

public interface a_2 extends c_2 {
    Object c(w container, i0 member, fd.w type);

    Object g(w container, i0 member, fd.w type);
}
