/*
 * Defines the app's font families: one built from separate regular and bold files, and one from a
 * single variable font set to four weights. Both are exposed through StackSansFonts and its alias
 * AppFonts.
 */
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package app.ui.common

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

import com.dortedor.lovercast.R

/**
 * Only Normal and Bold are declared in this family, each backed by its own font file.
 */
val basicFontFamily = FontFamily(
    Font(R.font.stack_sans_notch_regular, FontWeight.Normal),
    Font(R.font.stack_sans_notch_bold, FontWeight.Bold)
)

// Variable font with its weight axis set explicitly to the given value.
fun variableFont(weight: FontWeight, weightValue: Int) = Font(
    resId = R.font.stack_sans_notch,
    weight = weight,
    variationSettings = FontVariation.Settings(FontVariation.weight(weightValue))
)

/**
 * Each FontWeight is paired with the matching axis value, so text asking for SemiBold renders the
 * variable file at weight 600.
 */
val variableFontFamily = FontFamily(
    variableFont(FontWeight.Normal, 400),
    variableFont(FontWeight.Medium, 500),
    variableFont(FontWeight.SemiBold, 600),
    variableFont(FontWeight.Bold, 700)
)

/** The families under the name the screens read them by. */
object StackSansFonts {
    val basicFontFamily get() = app.ui.common.basicFontFamily
    // fontFamily, heading and headingFamily all return this same variable family.
    val fontFamily get() = variableFontFamily
    val heading get() = variableFontFamily
    val headingFamily get() = variableFontFamily
}

/**
 * Lets call sites write AppFonts in place of StackSansFonts.
 */
typealias AppFonts = StackSansFonts
