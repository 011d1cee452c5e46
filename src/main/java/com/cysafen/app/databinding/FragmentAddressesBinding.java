/*
 * Binds the addresses screen's views to typed fields for fragment code. inflate builds
 * R.layout.fragment_addresses and hands the root to bind, which resolves btnWarning, progressBar
 * and rvAddresses in that order. The first missing one ends binding with a NullPointerException
 * naming it; otherwise the three views and the LinearLayout root are stored once in final fields.
 */
package com.cysafen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysafen.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.fragment_addresses: the notices button, the progress bar and the
 * warehouse list.
 */
public final class FragmentAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnWarning;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAddresses;

  private FragmentAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnWarning, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAddresses) {
    this.rootView = rootView;
    this.btnWarning = btnWarning;
    this.progressBar = progressBar;
    this.rvAddresses = rvAddresses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so whatever
    // later holds the view applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnWarning;
      MaterialButton btnWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnWarning == null) {
        break missingId;
      }

      // R.id.progressBar is one id shared with other layouts that use the name. The search covers
      // only views under this root, so another screen's bar is never picked up.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view, which is what lets the fields be
      // @NonNull.
      return new FragmentAddressesBinding((LinearLayout) rootView, btnWarning, progressBar,
          rvAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
