/*
 * Gives the calculator screen's code typed access to the twenty child views it uses under a
 * LinearLayout root. inflate creates R.layout.fragment_calculator and passes the root to bind.
 * bind resolves the views one at a time and either builds the binding or throws for the first id
 * it cannot find. The binding only holds references and reads or changes no view state, so
 * filling, showing or hiding the sections is left to its callers.
 */
package com.cysafen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysafen.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Holds the views of R.layout.fragment_calculator. Every view is bound whatever its visibility, so
 * the hidden results, dimensions and error views are non-null too.
 */
public final class FragmentCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvDestination;

  @NonNull
  public final AutoCompleteTextView actvOrigin;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnCreateOrder;

  @NonNull
  public final MaterialButton btnReadFirst;

  @NonNull
  public final Chip chipGeneral;

  @NonNull
  public final Chip chipPequeno;

  @NonNull
  public final Chip chipSobre;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final LinearLayout layoutDimensions;

  @NonNull
  public final LinearLayout layoutPeso;

  @NonNull
  public final LinearLayout layoutResults;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDimensionsToggle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTypeHint;

  @NonNull
  public final TextView tvWeightInfo;

  /**
   * Arguments are positional and several share a type, such as the four EditTexts or the four
   * TextViews. Swapping two of them still compiles but leaves fields pointing at the wrong views;
   * bind passes them in the same alphabetical order as this list.
   */
  private FragmentCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvDestination, @NonNull AutoCompleteTextView actvOrigin,
      @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnCreateOrder,
      @NonNull MaterialButton btnReadFirst, @NonNull Chip chipGeneral, @NonNull Chip chipPequeno,
      @NonNull Chip chipSobre, @NonNull EditText etHeight, @NonNull EditText etLength,
      @NonNull EditText etWeight, @NonNull EditText etWidth, @NonNull LinearLayout layoutDimensions,
      @NonNull LinearLayout layoutPeso, @NonNull LinearLayout layoutResults,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDimensionsToggle,
      @NonNull TextView tvError, @NonNull TextView tvTypeHint, @NonNull TextView tvWeightInfo) {
    this.rootView = rootView;
    this.actvDestination = actvDestination;
    this.actvOrigin = actvOrigin;
    this.btnCalculate = btnCalculate;
    this.btnCreateOrder = btnCreateOrder;
    this.btnReadFirst = btnReadFirst;
    this.chipGeneral = chipGeneral;
    this.chipPequeno = chipPequeno;
    this.chipSobre = chipSobre;
    this.etHeight = etHeight;
    this.etLength = etLength;
    this.etWeight = etWeight;
    this.etWidth = etWidth;
    this.layoutDimensions = layoutDimensions;
    this.layoutPeso = layoutPeso;
    this.layoutResults = layoutResults;
    this.progressBar = progressBar;
    this.tvDimensionsToggle = tvDimensionsToggle;
    this.tvError = tvError;
    this.tvTypeHint = tvTypeHint;
    this.tvWeightInfo = tvWeightInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied until some container
    // builds its own LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks. When attachToParent is true, the view
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups follow field names alphabetically, not the layout's order, so the reported id is
    // the first missing one in that order. For example, with both etWidth and tvError absent, the
    // break comes at etWidth, the message names it, and tvError is never searched.
    missingId: {
      id = R.id.actvDestination;
      AutoCompleteTextView actvDestination = ViewBindings.findChildViewById(rootView, id);
      if (actvDestination == null) {
        break missingId;
      }

      id = R.id.actvOrigin;
      AutoCompleteTextView actvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (actvOrigin == null) {
        break missingId;
      }

      id = R.id.btnCalculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnCreateOrder;
      MaterialButton btnCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.btnReadFirst;
      MaterialButton btnReadFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnReadFirst == null) {
        break missingId;
      }

      id = R.id.chipGeneral;
      Chip chipGeneral = ViewBindings.findChildViewById(rootView, id);
      if (chipGeneral == null) {
        break missingId;
      }

      id = R.id.chipPequeno;
      Chip chipPequeno = ViewBindings.findChildViewById(rootView, id);
      if (chipPequeno == null) {
        break missingId;
      }

      id = R.id.chipSobre;
      Chip chipSobre = ViewBindings.findChildViewById(rootView, id);
      if (chipSobre == null) {
        break missingId;
      }

      // Each result is cast to the declared type on assignment. A view that has this id but an
      // unrelated type fails with ClassCastException, not the missing-view message.
      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etLength;
      EditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.etWidth;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      // The three LinearLayout sections are required like the rest: a section whose id is removed
      // from the layout ends binding here, even if the screen keeps it hidden.
      id = R.id.layoutDimensions;
      LinearLayout layoutDimensions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimensions == null) {
        break missingId;
      }

      id = R.id.layoutPeso;
      LinearLayout layoutPeso = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeso == null) {
        break missingId;
      }

      id = R.id.layoutResults;
      LinearLayout layoutResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutResults == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDimensionsToggle;
      TextView tvDimensionsToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionsToggle == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTypeHint;
      TextView tvTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHint == null) {
        break missingId;
      }

      id = R.id.tvWeightInfo;
      TextView tvWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightInfo == null) {
        break missingId;
      }

      // Twenty views plus the root are passed. Reaching this line means every lookup above
      // succeeded, which the @NonNull fields rely on.
      return new FragmentCalculatorBinding((LinearLayout) rootView, actvDestination, actvOrigin,
          btnCalculate, btnCreateOrder, btnReadFirst, chipGeneral, chipPequeno, chipSobre, etHeight,
          etLength, etWeight, etWidth, layoutDimensions, layoutPeso, layoutResults, progressBar,
          tvDimensionsToggle, tvError, tvTypeHint, tvWeightInfo);
    }
    // getResourceName returns the full package:type/entry name, so the message carries the id's
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
