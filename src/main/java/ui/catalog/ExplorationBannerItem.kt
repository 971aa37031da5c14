package ui.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dortedor.lovercast.R
import app.ui.common.DismissibleInfoBanner

/**
 * Fila del banner del modo exploración de la biblioteca, con su botón para
 * agregar una fuente que delega en [onAddSourceClick].
 */
internal class ExplorationBannerItem(private val onAddSourceClick: (() -> Unit)?) {

    /**
     * The scope argument is not used. The three strings are resolved during composition from the
     * current resources.
     */
    @Composable
    fun invoke(scope: LazyItemScope) {
        val title = stringResource(R.string.exploration_banner_title)
        val body = stringResource(R.string.exploration_banner_body)
        val addSourceCta = stringResource(R.string.exploration_add_source_cta)
        // onAddSourceClick may be null and is handed to DismissibleInfoBanner unchanged.
        DismissibleInfoBanner(title, body, Modifier.padding(horizontal = 12.dp), addSourceCta, onAddSourceClick)
    }
}
