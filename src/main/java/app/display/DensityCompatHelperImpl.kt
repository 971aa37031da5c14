/*
 * Produces DisplayInfo from window bounds plus a density, and reports density from the current
 * window metrics. The activity path takes bounds from the WindowBoundsSource that
 * WindowBoundsSourceFactory returns and asks the passed DensityHelper for density, so any helper,
 * including this class, can supply it; the context path reads both values from a WindowManager.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.view.WindowManager

class DensityCompatHelperImpl : DensityHelper, DisplayMetricsSource {

    override fun createDisplayInfo(activity: Activity, densityCompatHelper: DensityHelper): DisplayInfo {
        val boundsWrapper = BoundsWrapper(WindowBoundsSourceFactory.get().currentBounds(activity))

        val density = densityCompatHelper.getDensity(activity)
        return DisplayInfo(
            boundsWrapper,
            density
        )
    }

    override fun createDisplayInfoFromContext(context: Context, densityCompatHelper: DensityHelper): DisplayInfo {

            val windowManager =
                if (context.isUiContext) {
                    // A UI context such as an activity can always access the WindowManager.
                    context.getSystemService(WindowManager::class.java)
                } else {
                    // Otherwise use the application context's WindowManager.
                    context.applicationContext.getSystemService(WindowManager::class.java)
                }

            // Bounds and density are both read from the chosen WindowManager's
            // currentWindowMetrics.
            val bounds = windowManager.currentWindowMetrics.bounds
            val density = windowManager.currentWindowMetrics.density
                return DisplayInfo(
                    bounds,
                    density)


    }

    /**
     * Asks the given context's own WindowManager, with no UI-context check, for the current
     * window's density.
     */
    override fun getDensity(context: Context): Float {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return windowManager.currentWindowMetrics.density
    }

    /**
     * Two separate instances; the class has no fields, so both behave the same.
     */
    companion object {
        @JvmField
        val activityInstance = DensityCompatHelperImpl()
        @JvmField
        val contextInstance = DensityCompatHelperImpl()
    }


}
