/*
 * Renders a clickable logo and app-name row that returns the main screen to its home section. A
 * click closes the menu, selects the home section and bumps a reload counter. On TV it then passes
 * the sheet-visibility state and true to setFlagState; otherwise it navigates to the home tab
 * through the callback.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.StackSansFonts
import com.dortedor.lovercast.R

@androidx.compose.runtime.Composable
fun LogoTitleContent(isTv: Boolean, onNavigate: (MainTab) -> Unit, menuOpen: MutableState<Boolean>, selectedTab: MutableState<MainSection>, reloadKey: MutableState<Int>, sheetVisible: MutableState<Boolean>) {
    // The reload counter is incremented rather than set, so each click yields a new value even
    // when home is already selected.
    androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.clickable { menuOpen.value = false; selectedTab.value = MainSection.HOME; reloadKey.value += 1; if (isTv) setFlagState(sheetVisible, true) else onNavigate.invoke(MainTab.HOME) }, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        androidx.compose.foundation.Image(painterResource(R.drawable.logo_white), null, modifier = androidx.compose.ui.Modifier.size(44.dp))
        // A negative 4dp horizontal offset pulls the bold white name toward the 44dp logo.
        androidx.compose.material3.Text(buildAnnotatedString { withStyle(androidx.compose.ui.text.SpanStyle(fontWeight = FontWeight.Bold)) { append("LoverCast") } }, modifier = androidx.compose.ui.Modifier.offset(-4.dp), color = Color.White, fontSize = 20.sp, fontFamily = StackSansFonts.basicFontFamily)
    }
}
