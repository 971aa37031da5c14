package app.main

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.RadioVisionApp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.MainActivityRule
import stubs.signUpWithDemoSource

/** A deep link that MainActivity receives navigates through the first commit's navigationEventCoroutine. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkNavigationTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test fun aSeriesLinkOpensTheSeriesOnItsSeason() {
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        services.koin.signUpWithDemoSource()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .setData(Uri.parse("https://mediaapp.example/web/series/3001?season=2"))
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Temporada 2").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
