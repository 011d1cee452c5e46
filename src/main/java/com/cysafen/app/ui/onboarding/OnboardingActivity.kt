/*
 * Shows the first-run pages in a ViewPager2, with a row of dots and a button that advances or
 * finishes. pages feeds both the adapter and the dot count, and the page-change callback keeps the
 * dots and the button label in step with the current page. Skipping or finishing stores
 * onboarding_done and replaces the task with the login screen.
 */
package com.cysafen.app.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysafen.app.R
import com.cysafen.app.ui.auth.LoginActivity

/**
 * Primer arranque: unas páginas sobre lo que hace la app. Al terminar u omitir se guarda
 * onboarding_done y se abre el login.
 */
class OnboardingActivity : AppCompatActivity() {

    /**
     * Each Triple is emoji, title, subtitle. Adding a page needs no other change, since the
     * adapter, the dots and the last-page checks all read pages.size.
     */
    private val pages = listOf(
        Triple("📦", "Tu dirección en el extranjero", "Compra en tiendas de otros países y recibe en nuestros almacenes."),
        Triple("🔍", "Sigue tus paquetes", "Consulta el estado y el historial de cada envío."),
        Triple("🚚", "Envía y consolida", "Calcula el envío, paga y agrupa tus paquetes desde la app.")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        val dots      = findViewById<LinearLayout>(R.id.dotsLayout)
        val btnNext   = findViewById<Button>(R.id.btnNext)

        viewPager.adapter = PageAdapter()
        repeat(pages.size) {
            // Sizes and margins here are raw pixels, not dp. Each dot gets its drawable only in
            // onPageSelected.
            dots.addView(View(this), LinearLayout.LayoutParams(24, 24).apply { setMargins(8, 0, 8, 0) })
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every dot is reset on each call, so only the one at position shows dot_active.
                // With three pages, landing on index 2 also switches the label to Empezar.
                for (i in 0 until dots.childCount) dots.getChildAt(i).setBackgroundResource(
                    if (i == position) R.drawable.dot_active else R.drawable.dot_inactive)
                btnNext.text = if (position == pages.size - 1) "Empezar" else "Siguiente"
            }
        })

        btnNext.setOnClickListener {
            // Below the last index, a tap moves one page; on index 2 of three it finishes instead.
            if (viewPager.currentItem < pages.size - 1) viewPager.currentItem += 1
            else finishOnboarding()
        }
        findViewById<View>(R.id.btnSkip).setOnClickListener { finishOnboarding() }
    }

    private fun finishOnboarding() {
        // apply writes the flag asynchronously, so it may not be on disk yet when the login screen
        // starts.
        getSharedPreferences("cysafen_prefs", MODE_PRIVATE).edit()
            .putBoolean("onboarding_done", true).apply()
        startActivity(Intent(this, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.VH>() {
        inner class VH(v: View) : RecyclerView.ViewHolder(v)

        override fun onCreateViewHolder(p: ViewGroup, t: Int) =
            VH(LayoutInflater.from(p.context).inflate(R.layout.item_onboarding, p, false))

        override fun getItemCount() = pages.size

        /**
         * Views are looked up on each bind rather than held in VH.
         */
        override fun onBindViewHolder(h: VH, pos: Int) {
            val (emoji, title, subtitle) = pages[pos]
            h.itemView.findViewById<TextView>(R.id.tvEmoji).text    = emoji
            h.itemView.findViewById<TextView>(R.id.tvTitle).text    = title
            h.itemView.findViewById<TextView>(R.id.tvSubtitle).text = subtitle
        }
    }
}
