/*
 * Binds the fragment_import layout, a LinearLayout root with three MaterialButtons and a
 * MaterialTextView, into typed fields. inflate passes the new root to bind, and bind looks up
 * every child by id under that root and calls the private constructor only when all of them exist.
 * A missing child ends in a NullPointerException that names its id. btnCancel uses the same id
 * constant as in other layouts, but each lookup searches only below this binding's own root.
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

public final class FragmentImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDataboxImport;

  @NonNull
  public final MaterialButton btnEmailImport;

  @NonNull
  public final MaterialTextView tvImportInfo;

  /**
   * Private. It only stores the references that bind has checked to be non-null.
   */
  private FragmentImportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDataboxImport, @NonNull MaterialButton btnEmailImport,
      @NonNull MaterialTextView tvImportInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDataboxImport = btnDataboxImport;
    this.btnEmailImport = btnEmailImport;
    this.tvImportInfo = tvImportInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself and only uses the
    // parent for layout params. The attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_import, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null. The block returns on success, so the code
    // after it runs only for a missing view.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDataboxImport;
      MaterialButton btnDataboxImport = ViewBindings.findChildViewById(rootView, id);
      if (btnDataboxImport == null) {
        break missingId;
      }

      id = R.id.btnEmailImport;
      MaterialButton btnEmailImport = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailImport == null) {
        break missingId;
      }

      id = R.id.tvImportInfo;
      MaterialTextView tvImportInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvImportInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated or passed view is not a
      // LinearLayout.
      return new FragmentImportBinding((LinearLayout) rootView, btnCancel, btnDataboxImport,
          btnEmailImport, tvImportInfo);
    }
    // Produces a readable name such as "<package>:id/btnEmailImport" for the id that failed, and
    // puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
