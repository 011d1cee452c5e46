/*
 * Holds references to the views of the packages screen: a LinearLayout root containing three
 * buttons, two LinearLayout containers, a progress bar, a RecyclerView, a SwipeRefreshLayout and
 * two text views. inflate builds the fragment_packages layout and passes its root to bind, and
 * bind can also wrap a tree that already exists. bind fills every field or throws, so code that
 * holds an instance can use each reference without a null check.
 */
package com.cysafen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysafen.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPackagesBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, so callers need no cast to use it as one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnConsolidate;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout errorState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvError;

  /**
   * Reached only from bind, after all ten views have been found and checked against null.
   */
  private FragmentPackagesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull MaterialButton btnConsolidate, @NonNull MaterialButton btnRetry,
      @NonNull LinearLayout emptyState, @NonNull LinearLayout errorState,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPackages,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCount,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnConsolidate = btnConsolidate;
    this.btnRetry = btnRetry;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.progressBar = progressBar;
    this.rvPackages = rvPackages;
    this.swipeRefresh = swipeRefresh;
    this.tvCount = tvCount;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes are not applied against any container, and
   * the tree comes back detached.
   */
  @NonNull
  public static FragmentPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent, if given, only shapes the root's layout params, and
    // the addView below attaches it when asked. A true attachToParent with a null parent fails at
    // that addView.
    View root = inflater.inflate(R.layout.fragment_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order, btnAction first and tvError last, and reports only the
   * first one that is missing. A view that has the right id but a different class throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static FragmentPackagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnConsolidate;
      MaterialButton btnConsolidate = ViewBindings.findChildViewById(rootView, id);
      if (btnConsolidate == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorState;
      LinearLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      // The lookup goes by id alone, so rvPackages is found wherever it sits inside the root,
      // whether directly under it or nested in another container.
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Assumes the bound root is a LinearLayout; any other root class throws ClassCastException
      // here.
      return new FragmentPackagesBinding((LinearLayout) rootView, btnAction, btnConsolidate,
          btnRetry, emptyState, errorState, progressBar, rvPackages, swipeRefresh, tvCount,
          tvError);
    }
    // Reports the resource name, e.g. "com.cysafen.app:id/rvPackages", not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
