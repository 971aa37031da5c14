/*
 * Pending result for one sign-in client call, chosen by the operation code given at construction.
 * runClientOperation casts the connection to SignInClientImpl, builds a callback stub tagged with
 * the same code, and writes that stub and the client's sign-in options into a parcel taken from
 * the service proxy. It then sends the parcel as transaction 102 or 103. A failure resolves the
 * result with the Status itself.
 */
package app.adapter;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import j5.r_2;

public final class SignInClientResult extends BasePendingResult implements h5.d_2 {
    public final int operation;

    public SignInClientResult(g5.i_2 client, int operation) {
        super(client);
        this.operation = operation;
        r_2.h(client, "GoogleApiClient must not be null");
        r_2.h(u4.a_2.a, "Api must not be null");
    }

    @Override
    public final g5.k createFailedResult(Status status) {
        int currentOperation = operation;
        // The Status is returned unchanged as the failed result, whatever the operation code, so
        // callers see the failure status as the result.
        return status;
    }

    public final void runClientOperation(g5.c_2 connection) {
        int currentOperation = operation;
        // Operation 0 sends transaction 102 with a stub tagged 0; any other value, not only 1,
        // sends transaction 103 with a stub tagged 1.
        if (currentOperation == 0) {
            SignInClientImpl client = (SignInClientImpl) connection;
            a6.a_2 service = (SignInServiceProxy) client.getService();
            SignInCallbackStub signInCallbackStub = new SignInCallbackStub(this, 0);
            GoogleSignInOptions options = client.signInOptions;
            Parcel parcel = service.L();
            int marker = y5.g_2.a;
            // The stub binder goes into the parcel before the options, in the same order in both
            // branches.
            parcel.writeStrongBinder(signInCallbackStub);
            y5.g_2.c(parcel, options);
            service.O(parcel, 102);
        } else {
            SignInClientImpl client = (SignInClientImpl) connection;
            a6.a_2 service = (SignInServiceProxy) client.getService();
            SignInCallbackStub signInCallbackStub = new SignInCallbackStub(this, 1);
            GoogleSignInOptions options = client.signInOptions;
            Parcel parcel = service.L();
            int marker = y5.g_2.a;
            parcel.writeStrongBinder(signInCallbackStub);
            y5.g_2.c(parcel, options);
            service.O(parcel, 103);
        }
    }

    public final void setFailedResult(Status status) {
        // A success Status breaks this precondition and throws, so only failure statuses reach
        // setResult.
        r_2.a("Failed result must not be success", !status.isSuccess());
        g5.k result = createFailedResult(status);
        setResult(result);
    }
}
