/*
 * Binds the fragment_export layout, a LinearLayout root holding two MaterialButtons and a
 * MaterialTextView, into typed fields. Both inflate overloads lead to bind, which finds each child
 * by id and builds the object through the private constructor, or throws if any child is missing.
 */
package org.mitetix.stockscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.mitetix.stockscan.R;

public final class FragmentExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnExport;

  @NonNull
  public final MaterialTextView tvExportInfo;

  /**
   * Reached only from bind, after every child was found, so none of these fields is ever null.
   */
  private FragmentExportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnExport, @NonNull MaterialTextView tvExportInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExport = btnExport;
    this.tvExportInfo = tvExportInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is what reaches bind. A true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btnCancel, btnExport, tvExportInfo. The id of the first missing
    // view stays in id when the code breaks out of the block.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExport;
      MaterialButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.tvExportInfo;
      MaterialTextView tvExportInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExportInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentExportBinding((LinearLayout) rootView, btnCancel, btnExport,
          tvExportInfo);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
