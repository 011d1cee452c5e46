/*
 * Holds direct references to the views of the home screen layout: a CoordinatorLayout root with
 * two buttons, nine LinearLayout cards and three text views. Callers get an instance from inflate,
 * which builds the fragment_home layout and hands its root to bind, or from bind alone when the
 * view tree already exists. bind looks up each required id inside the root, and then either builds
 * the object with every reference filled or throws, naming the first id it could not find. Once
 * built, the object keeps no other state and hands out the same views each time.
 */
package com.cysafen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysafen.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CoordinatorLayout, which is a narrower type than the View
   * that the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final LinearLayout cardContact;

  @NonNull
  public final LinearLayout cardHowItWorks;

  @NonNull
  public final LinearLayout cardInfo;

  @NonNull
  public final LinearLayout cardOrder;

  @NonNull
  public final LinearLayout cardOrders;

  @NonNull
  public final LinearLayout cardPackages;

  @NonNull
  public final LinearLayout cardPickup;

  @NonNull
  public final LinearLayout cardPrivacy;

  @NonNull
  public final LinearLayout cardTerms;

  @NonNull
  public final TextView tvClientCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvWelcome;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnLogout, @NonNull ImageButton btnNotifications,
      @NonNull LinearLayout cardContact, @NonNull LinearLayout cardHowItWorks,
      @NonNull LinearLayout cardInfo, @NonNull LinearLayout cardOrder,
      @NonNull LinearLayout cardOrders, @NonNull LinearLayout cardPackages,
      @NonNull LinearLayout cardPickup, @NonNull LinearLayout cardPrivacy,
      @NonNull LinearLayout cardTerms, @NonNull TextView tvClientCode, @NonNull TextView tvEmail,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnNotifications = btnNotifications;
    this.cardContact = cardContact;
    this.cardHowItWorks = cardHowItWorks;
    this.cardInfo = cardInfo;
    this.cardOrder = cardOrder;
    this.cardOrders = cardOrders;
    this.cardPackages = cardPackages;
    this.cardPickup = cardPickup;
    this.cardPrivacy = cardPrivacy;
    this.cardTerms = cardTerms;
    this.tvClientCode = tvClientCode;
    this.tvEmail = tvEmail;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container. The returned tree is not attached to anything, and the caller must add it where it
   * is needed.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing the
    // parent still lets it build layout params for the root that suit that parent, and the addView
    // below does the attaching. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks one of the ids fails here
    // rather than later, when a field is read.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, from btnLogout to tvWelcome. If several are missing, only the
   * first in that order is reported. findChildViewById returns a generic type, so a view that has
   * the right id but is not, for example, a MaterialButton throws ClassCastException at the
   * assignment instead of reaching the missing-id message.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      ImageButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.cardContact;
      LinearLayout cardContact = ViewBindings.findChildViewById(rootView, id);
      if (cardContact == null) {
        break missingId;
      }

      id = R.id.cardHowItWorks;
      LinearLayout cardHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (cardHowItWorks == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      LinearLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.cardOrder;
      LinearLayout cardOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardOrder == null) {
        break missingId;
      }

      id = R.id.cardOrders;
      LinearLayout cardOrders = ViewBindings.findChildViewById(rootView, id);
      if (cardOrders == null) {
        break missingId;
      }

      id = R.id.cardPackages;
      LinearLayout cardPackages = ViewBindings.findChildViewById(rootView, id);
      if (cardPackages == null) {
        break missingId;
      }

      id = R.id.cardPickup;
      LinearLayout cardPickup = ViewBindings.findChildViewById(rootView, id);
      if (cardPickup == null) {
        break missingId;
      }

      id = R.id.cardPrivacy;
      LinearLayout cardPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cardPrivacy == null) {
        break missingId;
      }

      id = R.id.cardTerms;
      LinearLayout cardTerms = ViewBindings.findChildViewById(rootView, id);
      if (cardTerms == null) {
        break missingId;
      }

      id = R.id.tvClientCode;
      TextView tvClientCode = ViewBindings.findChildViewById(rootView, id);
      if (tvClientCode == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a CoordinatorLayout. A root of another type
      // throws ClassCastException here, even after every id has been found.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, btnLogout, btnNotifications,
          cardContact, cardHowItWorks, cardInfo, cardOrder, cardOrders, cardPackages, cardPickup,
          cardPrivacy, cardTerms, tvClientCode, tvEmail, tvWelcome);
    }
    // getResourceName gives the full name, e.g. "com.cysafen.app:id/tvEmail", so the message names
    // the layout id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Every exit from the labeled block other than the return ends here, so bind either returns a
    // complete binding or throws. It never returns one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
