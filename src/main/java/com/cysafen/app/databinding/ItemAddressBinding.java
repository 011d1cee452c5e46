/*
 * Wraps the item_address layout, a MaterialCardView root holding three text views. inflate builds
 * the layout and passes it to bind, and bind alone can wrap a card that already exists. bind
 * returns an instance only when all three views are present and otherwise throws, naming the first
 * missing id.
 */
package com.cysafen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysafen.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFlag;

  /**
   * Private, so bind, which checks each view against null first, is the only caller.
   */
  private ItemAddressBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvCity,
      @NonNull TextView tvCountry, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout params, and addView
    // attaches the card when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks tvCity, then tvCountry, then tvFlag, and reports only the first of these that is
    // missing.
    missingId: {
      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemAddressBinding((MaterialCardView) rootView, tvCity, tvCountry, tvFlag);
    }
    // Turns the integer id into its full resource name, in the form package:id/tvFlag, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
