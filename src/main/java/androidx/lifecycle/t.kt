/*
 * Passes every created activity to p0_2.b, ignoring the saved state.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle

class t : h_2() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        p0_2.b(activity)
    }
}
