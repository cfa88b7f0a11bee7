/*
 * Binds the fragment_main layout, a LinearLayout root with five MaterialButtons and one
 * MaterialTextView, into typed public fields. Both inflate overloads end in bind, which can also
 * wrap a view that was inflated elsewhere. bind checks every child in turn, builds the object
 * through the private constructor when all are present, and otherwise throws with the missing id's
 * resource name. Instances hold only final references, so one binding stays tied to one view tree.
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

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnExport;

  @NonNull
  public final MaterialButton btnImport;

  @NonNull
  public final MaterialButton btnInStock;

  @NonNull
  public final MaterialButton btnOutStock;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final MaterialTextView tvInfo;

  /**
   * Only bind calls this, once all six children are found, which keeps every public field
   * non-null.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnExport,
      @NonNull MaterialButton btnImport, @NonNull MaterialButton btnInStock,
      @NonNull MaterialButton btnOutStock, @NonNull MaterialButton btnSettings,
      @NonNull MaterialTextView tvInfo) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.btnImport = btnImport;
    this.btnInStock = btnInStock;
    this.btnOutStock = btnOutStock;
    this.btnSettings = btnSettings;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns the root typed as LinearLayout instead of View. This is the view to put on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root with no parent layout params applied. The caller is responsible for
   * adding it to a hierarchy.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here. It only affects how the root's layout params are made, and it
    // is never attached by this call.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // This path needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnExport to tvInfo. For example, if both btnImport and tvInfo are missing,
    // id holds R.id.btnImport at the break, so only that one is reported.
    missingId: {
      id = R.id.btnExport;
      MaterialButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnImport;
      MaterialButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnInStock;
      MaterialButton btnInStock = ViewBindings.findChildViewById(rootView, id);
      if (btnInStock == null) {
        break missingId;
      }

      id = R.id.btnOutStock;
      MaterialButton btnOutStock = ViewBindings.findChildViewById(rootView, id);
      if (btnOutStock == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentMainBinding((LinearLayout) rootView, btnExport, btnImport, btnInStock,
          btnOutStock, btnSettings, tvInfo);
    }
    // Converts the failing id into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
