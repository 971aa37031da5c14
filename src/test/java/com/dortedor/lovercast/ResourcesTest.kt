package com.dortedor.lovercast

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's resources, made by aapt, load under Robolectric: a string with its argument and a drawable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun stringAndDrawableLoad() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(context.getString(R.string.shortcut_search).isNotBlank())
        val drawable = context.getDrawable(R.drawable.ic_shortcut_live)
        assertTrue(drawable is BitmapDrawable && drawable.intrinsicWidth > 0)
        assertEquals("com.dortedor.lovercast", context.packageName)
    }
}
