/*
 * Shows the chosen legal text in a vertically scrolling column, followed by a fixed bottom gap.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A value class wrapping one LegalDocument, so two instances are equal exactly when they wrap the
 * same document.
 */
@JvmInline
internal value class LegalDocumentBody(private val documentType: LegalDocument) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        // Modifier order matters here. innerPadding comes before verticalScroll, so the scroll
        // area stays inside the insets. The 20/16 dp padding comes after it, so those margins
        // belong to the scrolled content and move with the text.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The when has no else, so each LegalDocument needs its own branch.
            when (documentType) {
                LegalDocument.PRIVACY -> PrivacyPolicyContent()
                LegalDocument.TERMS -> TermsOfUseContent()
            }
            // The 32 dp gap sits at the end of the scrolled content, so the last line of text can
            // scroll clear of the bottom edge.
            Spacer(Modifier.height(32.dp))
        }
    }
}
