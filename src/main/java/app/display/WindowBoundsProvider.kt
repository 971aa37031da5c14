/*
 * Supplies window bounds and DisplayInfo from the platform WindowManager, acting both as a
 * WindowBoundsSource and as a DisplayMetricsSource.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

/**
 * Window bounds and [DisplayInfo] taken from [WindowManager.getCurrentWindowMetrics].
 */
class WindowBoundsProvider : WindowBoundsSource, DisplayMetricsSource {

    override fun currentBounds(activity: Activity): Rect =
        activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
    /**
     * Bounds come from the factory's WindowBoundsSource, not necessarily from this instance, and
     * density comes from the helper passed in.
     */
    override fun createDisplayInfo(activity: Activity, densityCompatHelper: DensityHelper): DisplayInfo {
            return DisplayInfo(
                BoundsWrapper(WindowBoundsSourceFactory.get().currentBounds(activity)),
                densityCompatHelper.getDensity(activity)
            )
        }


    override fun createDisplayInfoFromContext(context: Context, densityCompatHelper: DensityHelper): DisplayInfo {

            val windowManager = context.getSystemService(WindowManager::class.java)

            // Density is taken from the context's resource display metrics, while bounds still
            // come from the window metrics.
            val displayMetrics = context.resources.displayMetrics

                return DisplayInfo(
                    windowManager.currentWindowMetrics.bounds,
                    displayMetrics.density
                )
            }
    /**
     * Two instances with no state and identical behaviour.
     */
    companion object {
        @JvmField
        val activityInstance = WindowBoundsProvider()
        @JvmField
        val contextInstance = WindowBoundsProvider()
    }


}
