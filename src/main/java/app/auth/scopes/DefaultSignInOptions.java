/*
 * Field-free singleton options value whose equality and hash use only constants.
 */
package app.auth.scopes;

import j5.r_2;

import java.util.Arrays;

public final class DefaultSignInOptions implements g5.b_2 {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object obj) {
        // Besides identity, equality requires this class and five r_2.j(null, null) calls that all
        // return true.
        return obj == this || (obj instanceof DefaultSignInOptions && r_2.j(null, null) && r_2.j(null, null) && r_2.j(null, null) && r_2.j(null, null) && r_2.j(null, null));
    }

    @Override
    public final int hashCode() {
        // The array is fixed, so every instance gets the same hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
