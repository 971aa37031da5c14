/*
 * Chooses between two row contents from one Boolean State, read here in the button's row scope.
 */
package app.license

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/** Contenido del botón de comprobación de licencia: spinner y texto mientras se comprueba. */
@Composable
fun RowScope.LicenseCheckLabel(checkingState: State<Boolean>) {
    if (checkingState.value) {
        // A 16 dp spinner with a 2 dp stroke, then an 8 dp gap before the text in the row.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.lic_checking))
    } else {
        // When not checking, the row holds the text alone, with no spacer.
        Text(stringResource(R.string.lic_check_status))
    }
}
