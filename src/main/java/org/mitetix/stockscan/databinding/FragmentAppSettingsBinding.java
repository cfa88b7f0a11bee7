/*
 * Binds the fragment_app_settings layout, a ScrollView holding three buttons and two text input
 * fields. inflate() creates the tree and passes it to bind(), which looks up each view by ID in a
 * fixed order: btnClearImportedData, btnClearNormData, btnLicenseCheck, etLicenseKey, then
 * etLicenseName. A binding exists only when all five are found; otherwise a NullPointerException
 * names the first absent one.
 */
package org.mitetix.stockscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.mitetix.stockscan.R;

public final class FragmentAppSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is non-null once a binding exists, since bind() calls the constructor
   * only after every lookup succeeds.
   */
  @NonNull
  public final MaterialButton btnClearImportedData;

  @NonNull
  public final MaterialButton btnClearNormData;

  @NonNull
  public final MaterialButton btnLicenseCheck;

  @NonNull
  public final TextInputEditText etLicenseKey;

  @NonNull
  public final TextInputEditText etLicenseName;

  private FragmentAppSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnClearImportedData, @NonNull MaterialButton btnClearNormData,
      @NonNull MaterialButton btnLicenseCheck, @NonNull TextInputEditText etLicenseKey,
      @NonNull TextInputEditText etLicenseName) {
    this.rootView = rootView;
    this.btnClearImportedData = btnClearImportedData;
    this.btnClearNormData = btnClearNormData;
    this.btnLicenseCheck = btnLicenseCheck;
    this.etLicenseKey = etLicenseKey;
    this.etLicenseName = etLicenseName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. For example, if etLicenseKey is missing, the three
    // buttons have already been found, id equals R.id.etLicenseKey, and etLicenseName is never
    // searched for.
    missingId: {
      id = R.id.btnClearImportedData;
      MaterialButton btnClearImportedData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearImportedData == null) {
        break missingId;
      }

      id = R.id.btnClearNormData;
      MaterialButton btnClearNormData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearNormData == null) {
        break missingId;
      }

      id = R.id.btnLicenseCheck;
      MaterialButton btnLicenseCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseCheck == null) {
        break missingId;
      }

      id = R.id.etLicenseKey;
      TextInputEditText etLicenseKey = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseKey == null) {
        break missingId;
      }

      id = R.id.etLicenseName;
      TextInputEditText etLicenseName = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other type raises
      // ClassCastException.
      return new FragmentAppSettingsBinding((ScrollView) rootView, btnClearImportedData,
          btnClearNormData, btnLicenseCheck, etLicenseKey, etLicenseName);
    }
    // Turns the failing integer ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
