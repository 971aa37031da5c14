/*
 * Comparator that orders Scope objects by the natural String order of their scope URIs. Both kind
 * branches run the same code, so INSTANCE, built with kind 0, behaves like any other instance.
 */
package auth.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator(0);
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                // Arguments that are not Scope objects make these casts throw ClassCastException.
                Scope first = (Scope) o1;
                Scope second = (Scope) o2;
                return first.getScopeUri().compareTo(second.getScopeUri());
            }
            default: {
                Scope first = (Scope) o1;
                Scope second = (Scope) o2;
                return first.getScopeUri().compareTo(second.getScopeUri());
            }
        }
    }

    public ScopeComparator(int kind) {
        this.kind = kind;
    }
}
