/*
 * Binder callback interface that receives the Status of a sign-out call and of a revoke call.
 */
package app.adapter;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignOutResult(Status status);

    void onRevokeResult(Status status);
}
