/*
 * Wraps the item_carrier_result layout, a MaterialCardView root holding five text views and one
 * plain View. inflate builds the layout and hands its root to bind, and bind alone can wrap a card
 * that already exists. bind looks up each id inside the card and either returns an instance with
 * all six references set or throws, naming the first id it could not find. The instance keeps no
 * state besides these references.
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

public final class ItemCarrierResultBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as MaterialCardView, so callers can use card methods on it without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvBillableWeight;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePerKg;

  /**
   * Declared as a plain View, so bind accepts any view class under this id, and callers get only
   * View methods on it without a cast.
   */
  @NonNull
  public final View viewCarrierColor;

  /**
   * Private, and called only from bind after all six views have been found and checked against
   * null.
   */
  private ItemCarrierResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvBillableWeight, @NonNull TextView tvCarrierName,
      @NonNull TextView tvDelivery, @NonNull TextView tvPrice, @NonNull TextView tvPricePerKg,
      @NonNull View viewCarrierColor) {
    this.rootView = rootView;
    this.tvBillableWeight = tvBillableWeight;
    this.tvCarrierName = tvCarrierName;
    this.tvDelivery = tvDelivery;
    this.tvPrice = tvPrice;
    this.tvPricePerKg = tvPricePerKg;
    this.viewCarrierColor = viewCarrierColor;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarrierResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card's layout attributes are not resolved against a container and the
    // card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarrierResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only shapes the card's layout params, and the
    // addView below attaches it when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carrier_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in order from tvBillableWeight to viewCarrierColor. A view that has one of the
   * TextView ids but is not a TextView throws ClassCastException at its assignment, before the
   * missing-id message can be reached.
   */
  @NonNull
  public static ItemCarrierResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvBillableWeight;
      TextView tvBillableWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBillableWeight == null) {
        break missingId;
      }

      id = R.id.tvCarrierName;
      TextView tvCarrierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierName == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPricePerKg;
      TextView tvPricePerKg = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerKg == null) {
        break missingId;
      }

      id = R.id.viewCarrierColor;
      View viewCarrierColor = ViewBindings.findChildViewById(rootView, id);
      if (viewCarrierColor == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException even after
      // every id was found.
      return new ItemCarrierResultBinding((MaterialCardView) rootView, tvBillableWeight,
          tvCarrierName, tvDelivery, tvPrice, tvPricePerKg, viewCarrierColor);
    }
    // Names the missing view by full resource name, e.g. "com.cysafen.app:id/tvPrice", not its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
