/*
 * Shows the splash screen, animates the logo, app name and loading views, then after a fixed wait
 * sends the user to the next screen. Routing runs in a coroutine: a missing onboarding flag in
 * shared preferences leads to onboarding; otherwise a session restore through Repository leads to
 * the main screen on success, or clears Session and leads to login on error. goTo starts the
 * target as the root of a new task and finishes the splash.
 */
package com.cysafen.app.ui.splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cysafen.app.R
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import com.cysafen.app.data.repository.Session
import com.cysafen.app.ui.auth.LoginActivity
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()

        val ivLogo       = findViewById<android.view.View>(R.id.ivLogo)
        val tvAppName    = findViewById<android.view.View>(R.id.tvAppName)
        val progressBar  = findViewById<android.view.View>(R.id.progressBar)
        val tvLoading    = findViewById<android.view.View>(R.id.tvLoading)

        // Logo zoom + fade in
        val logoAnim = AnimatorSet().apply {
            // The four animators run at the same time for 900 ms; only alpha and translation use
            // the decelerating curve, while scale keeps the default interpolator.
            playTogether(
                ObjectAnimator.ofFloat(ivLogo, "alpha", 0f, 1f).apply {
                    duration = 900
                    interpolator = DecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(ivLogo, "translationY", 80f, 0f).apply {
                    duration = 900
                    interpolator = DecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(ivLogo, "scaleX", 0.8f, 1f).apply { duration = 900 },
                ObjectAnimator.ofFloat(ivLogo, "scaleY", 0.8f, 1f).apply { duration = 900 }
            )
            start()
        }

        // App name slide up + fade
        tvAppName.animate()
            .alpha(1f).translationY(0f)
            .setStartDelay(400).setDuration(700)
            .setInterpolator(DecelerateInterpolator())
            .start()
        tvAppName.translationY = 30f

        // Loading fade in após um delay
        progressBar.animate().alpha(1f).setStartDelay(800).setDuration(500).start()
        tvLoading.animate().alpha(1f).setStartDelay(900).setDuration(500).start()

        // The coroutine is tied to the activity lifecycle, so if the activity is destroyed during
        // the wait it is cancelled and no navigation happens.
        lifecycleScope.launch {
            // The wait outlasts every entrance animation; the latest one, tvLoading, ends at 900 +
            // 500 = 1400 ms.
            delay(2000)
            val prefs = getSharedPreferences("cysafen_prefs", MODE_PRIVATE)
            // Defaults to false, so a first launch with no saved flag always goes to onboarding.
            val done  = prefs.getBoolean("onboarding_done", false)
            // Returning here skips the session restore entirely.
            if (!done) { goTo(OnboardingActivity::class.java); return@launch }
            // tenta restaurar sessão
            when (Repository(this@SplashActivity).restoreSession()) {
                is Result.Success -> goTo(MainActivity::class.java)
                is Result.Error   -> { Session.clear(); goTo(LoginActivity::class.java) }
            }
        }
    }

    /**
     * The two flags clear the back stack so the target becomes the task root and back cannot reach
     * the splash; finish also removes this activity.
     */
    private fun goTo(cls: Class<*>) {
        startActivity(Intent(this, cls).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        ))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
}
