/*
 * Holds one shared options object and, at class load, builds profile and email Scope objects
 * without keeping them.
 */
package app.auth.scopes;

import app.network.o1_2;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleScopes {
    public static final o1_2 PROFILE_SCOPE_OPTIONS = new o1_2(3);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
