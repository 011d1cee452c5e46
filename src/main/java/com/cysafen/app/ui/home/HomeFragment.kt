/*
 * Shows the signed-in user's first name, email and client code on the home screen, and wires each
 * card to where it leads. The view model is built around a Repository by a custom factory.
 * onViewCreated asks it to load the user and observes the result with the view's lifecycle, so
 * updates stop once the view is destroyed. Most cards open a site page in WebActivity through
 * openWeb, one card navigates to the addresses screen, and logout is handed to MainActivity. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.cysafen.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cysafen.app.R
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.databinding.FragmentHomeBinding
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.webview.WebActivity

class HomeFragment : Fragment() {

    private var _b: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _b is null then.
     */
    private val b get() = _b!!

    private val vm: HomeViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds a HomeViewModel, which is why the cast is
             * unchecked.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return HomeViewModel(Repository(requireContext())) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): CoordinatorLayout {
        _b = FragmentHomeBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Runs on every view creation, including a return from the back stack, so the profile is
        // fetched again each time.
        vm.loadUser()

        // A null user leaves the previous texts in place.
        vm.user.observe(viewLifecycleOwner) { u ->
            if (u != null) {
                // Keeps the text before the first space, so "Ana María López" greets "Ana".
                val firstName = u.name.split(" ").firstOrNull() ?: u.name
                b.tvWelcome.text = "Hola, $firstName 👋"
                b.tvEmail.text = u.email
                // Shows a dash when the user has no client code.
                b.tvClientCode.text = u.clientCode ?: "—"
            }
        }

        // Hacer Pedido → opens the website pedido URL in WebActivity
        b.cardOrder.setOnClickListener {
            openWeb("/hacer-pedido/", "Hacer Pedido")
        }

        // Recogida en Europa → opens webview with the pickup page
        b.cardPickup.setOnClickListener {
            openWeb("/recogida/", "Recogida en Europa")
        }

        // Local Addresses screen
        b.cardInfo.setOnClickListener {
            findNavController().navigate(R.id.addressesFragment)
        }

        // Mis Pedidos → website
        b.cardOrders.setOnClickListener {
            openWeb("/mi-cuenta/pedidos/", "Mis Pedidos")
        }

        // Mis Paquetes → website
        b.cardPackages.setOnClickListener {
            openWeb("/paquetes/", "Mis Paquetes")
        }

        // How it works → webview/info
        b.cardHowItWorks.setOnClickListener {
            openWeb("/info/", "Cómo funciona")
        }

        // Contact → webview contact page
        b.cardContact.setOnClickListener {
            openWeb("/contacto/", "Contacto y Soporte")
        }

        // Privacy → webview
        b.cardPrivacy.setOnClickListener {
            openWeb("/politica-y-privacidad/", "Política de Privacidad")
        }

        // Terms → webview
        b.cardTerms.setOnClickListener {
            openWeb("/terminos-y-condiciones/", "Términos y Condiciones")
        }

        // Logout
        b.btnLogout.setOnClickListener {
            (activity as? MainActivity)?.logout()
        }
    }

    private fun openWeb(path: String, title: String) {
        // The path is appended directly to a fixed base, so every caller passes a path that starts
        // and ends with a slash.
        startActivity(WebActivity.urlIntent(requireContext(), "https://shop.example$path", title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _b = null
    }
}
