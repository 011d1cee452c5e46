/*
 * Applies Material dynamic colors to every activity at app start, when the device supports them.
 */
package com.cysafen.app

import android.app.Application

import com.google.android.material.color.DynamicColors

class CysaFenApp : Application() {
    override fun onCreate() {
        super.onCreate()
        DynamicColors.applyToActivitiesIfAvailable(this)
    }
}
