/*
 * The bodies of cases 0 and 3 of app.ui.common.RatingStateAction, moved out of it whole: case 0
 * launches FetchStateLambda, which the tree does not hold, and case 3 ui.auth.SocketSyncTask, which
 * does not compile (its data, api and http packages are missing). No built file creates these
 * cases. Not built: see README.
 */
package app.ui.common;

import androidx.compose.runtime.MutableState;
import app.sync.CatalogHolder;
import app.sync.ProviderSyncRepository;
import app.sync.SessionResolver;
import kotlin.jvm.functions.Function1;
import ui.auth.SocketSyncTask;
import kotlinx.coroutines.CoroutineScope;

final class RatingStateActionOtherKinds {
    static void case0(Object first, Object second, Object third, MutableState state, Object fourth) {
                vd.c0_2.B((CoroutineScope) first, null, null, new FetchStateLambda((SessionResolver) second, (String) third, state, (MutableState) fourth, null), 3);
    }

    static void case3(Object first, Object second, Object third, MutableState state, Object fourth) {
                // The flag is set before the launch, so a second tap while it is still true starts
                // no second SocketSyncTask. The same state goes to the task.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.TRUE);
                    vd.c0_2.B((CoroutineScope) first, null, null, new SocketSyncTask((Function1) second, (CatalogHolder) third, (ProviderSyncRepository) fourth, state, null), 3);
                }
    }
}
