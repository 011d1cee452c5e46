/*
 * Holds references to the views of the tracking screen: a LinearLayout root with a button, an
 * EditText, a LinearLayout result container, a progress bar, a RecyclerView, nine text views and
 * one view of plain View type. inflate builds the fragment_tracking layout and hands its root to
 * bind, and bind alone can wrap a tree built elsewhere. bind either returns an object with all
 * fifteen views set or throws, naming the first id it could not find. The object stores nothing
 * beyond these references.
 */
package com.cysafen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysafen.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTrackingBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTrack;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDest;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as a plain View, so callers can use only View methods on it without a cast. bind also
   * accepts any view class under this id.
   */
  @NonNull
  public final View tvStatusBadge;

  @NonNull
  public final TextView tvWeightDims;

  /**
   * Private, and called only from bind once every argument has been found and is non-null.
   */
  private FragmentTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnTrack, @NonNull EditText etCode,
      @NonNull LinearLayout layoutResult, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvCity, @NonNull TextView tvCode,
      @NonNull TextView tvDescription, @NonNull TextView tvDest, @NonNull TextView tvEta,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvOrigin, @NonNull TextView tvStatus,
      @NonNull View tvStatusBadge, @NonNull TextView tvWeightDims) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.etCode = etCode;
    this.layoutResult = layoutResult;
    this.progressBar = progressBar;
    this.rvHistory = rvHistory;
    this.tvCity = tvCity;
    this.tvCode = tvCode;
    this.tvDescription = tvDescription;
    this.tvDest = tvDest;
    this.tvEta = tvEta;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvOrigin = tvOrigin;
    this.tvStatus = tvStatus;
    this.tvStatusBadge = tvStatusBadge;
    this.tvWeightDims = tvWeightDims;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes are not resolved against a container and the
   * tree is returned detached.
   */
  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params for the
    // root, and the addView below attaches it when attachToParent is true. That case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in order from btnTrack to tvWeightDims. If, say, both etCode and tvEta are
   * missing, the message names etCode, because it is checked first.
   */
  @NonNull
  public static FragmentTrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnTrack;
      MaterialButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.etCode;
      // The result of findChildViewById is cast to the declared type at each assignment. If the
      // view with this id is not an EditText, this throws ClassCastException rather than the
      // missing-view exception.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDest;
      TextView tvDest = ViewBindings.findChildViewById(rootView, id);
      if (tvDest == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      // Because the target type is View, any view class with this id passes; only its absence
      // stops bind.
      View tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvWeightDims;
      TextView tvWeightDims = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDims == null) {
        break missingId;
      }

      // Assumes the root view is a LinearLayout. Any other root class throws ClassCastException,
      // even when all the ids were found.
      return new FragmentTrackingBinding((LinearLayout) rootView, btnTrack, etCode, layoutResult,
          progressBar, rvHistory, tvCity, tvCode, tvDescription, tvDest, tvEta, tvHistoryTitle,
          tvOrigin, tvStatus, tvStatusBadge, tvWeightDims);
    }
    // The message carries the full resource name, e.g. "com.cysafen.app:id/etCode", rather than
    // the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the labeled block, so no partly filled binding can be
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
