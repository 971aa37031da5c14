/*
 * Single factory that builds an fd.w from an element, a name and two fd.a0_2 values.
 */
package app.data.query;

import jc.s0_2;

public interface n_2 {
    fd.w b(s0_2 element, String name, fd.a0_2 type, fd.a0_2 otherType);
}
