/*
 * Gives typed access to one package card's six text views, with the card itself as root. inflate
 * creates R.layout.item_package and hands the root to bind. bind looks up the six views in name
 * order and throws for the first one missing; otherwise it stores them in final fields, so a
 * holder can fill them without searching again.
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

/**
 * Binding for R.layout.item_package, whose root is a MaterialCardView. Its six text views are all
 * non-null once bind returns.
 */
public final class ItemPackageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final TextView tvWeight;

  private ItemPackageBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvCode,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvStatus,
      @NonNull TextView tvWarehouse, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvWarehouse = tvWarehouse;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent. The three-argument form with a parent and
    // attachToParent false suits list rows, since the parent supplies LayoutParams while the list
    // does the adding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself. With true it would return the
    // parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If tvStatus and tvWeight are both absent, the check stops at tvStatus, which comes first,
    // and the message names only it.
    missingId: {
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWarehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast requires the bound view to be a MaterialCardView, so passing a row's inner view
      // instead of its root throws ClassCastException.
      return new ItemPackageBinding((MaterialCardView) rootView, tvCode, tvDate, tvDescription,
          tvStatus, tvWarehouse, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
