package com.cysafen.app

import com.cysafen.app.ui.splash.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun splashInflates() {
        val a = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(a.findViewById(R.id.tvAppName))
    }
}
