/*
 * Runs Robolectric with a plain Application in place of the app's own class and checks that the
 * app_name string resolves to "Reader".
 */
package com.evderio.reader

import android.app.Application
import com.evderio.reader.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildSmokeTest {
    @Test
    fun resourcesLoad() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Reader", app.getString(R.string.app_name))
    }
}
