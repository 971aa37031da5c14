/*
 * Renders a dialog title line: the localized delete-confirmation title with the given name
 * substituted in. It uses the theme's titleLarge style, bold weight and onSurface color.
 */
package app.ui.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

public final class DeleteTitleContent implements kotlin.jvm.functions.Function2 {
    /**
     * Name inserted into the title string. It is fixed at construction, so showing a different
     * name needs a new instance.
     */
    public final String deleteName;

    public DeleteTitleContent(String deleteName) {
        this.deleteName = deleteName;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Skip path: with the low two mask bits equal to 2 and skipping allowed, the previous
        // title stays and no text is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-710751072, intValue, -1, "com.example.castapp.android.ui.settings.DeleteConfirmationDialog.<anonymous> (IptvSourcesScreen.kt:903)");
            }
            // The name fills the resource's format argument, so the translated string decides
            // where the name appears in the sentence.
            String text = StringResources_androidKt.stringResource(R.string.sources_delete_confirm_title, new Object[]{this.deleteName}, composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle titleLarge = theme.getTypography(composer, stable).getTitleLarge();
            FontWeight bold = FontWeight.Companion.getBold();
            // The explicit bold weight is passed alongside titleLarge, and Text lets explicit
            // parameters take precedence over the weight in the style.
            TextKt.Text_Nvy7gAk(text, null, theme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleLarge, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
