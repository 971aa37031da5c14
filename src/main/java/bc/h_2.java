/*
 * Single conversion from a vb.b0_2 source to a pb.r0_2.
 */
package bc;

import pb.r0_2;
import vb.b0_2;

public interface h_2 {
    r0_2 a(b0_2 source);
}
