/*
 * Lays out activity_main and ties the bottom navigation to the NavHostFragment's controller. If
 * launched with a navigate_to extra, it selects the matching tab. logout calls Repository.logout
 * and then replaces the whole task with the login screen.
 */
package com.cysafen.app.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.cysafen.app.R
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.ui.auth.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch

/**
 * Pantalla principal: la barra inferior cambia entre los fragments del nav_graph.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The as cast throws if nav_host_fragment is missing or is not a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        // Items navigate to the destination with the same id, which is why setting selectedItemId
        // below switches tabs as a tap would.
        bottomNav.setupWithNavController(navHost.navController)

        // WebActivity's bottom nav opens a tab through the "navigate_to" extra.
        when (intent.getStringExtra("navigate_to")) {
            "addresses"  -> bottomNav.selectedItemId = R.id.addressesFragment
            "tracking"   -> bottomNav.selectedItemId = R.id.trackingFragment
            "calculator" -> bottomNav.selectedItemId = R.id.calculatorFragment
        }
    }

    /**
     * Runs in lifecycleScope, so if the activity is destroyed before logout returns, the login
     * screen is never started. The flags drop every activity in the task.
     */
    fun logout() {
        lifecycleScope.launch {
            Repository(this@MainActivity).logout()
            startActivity(Intent(this@MainActivity, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }
}
