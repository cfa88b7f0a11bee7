/*
 * Gives typed access to the views of the user settings screen: mail server fields, FTP fields,
 * password change fields, two SSL switches, a server type dropdown and two linear layouts. inflate
 * turns R.layout.fragment_user_settings into a view tree, optionally adds it to a parent, then
 * passes it to bind. bind looks up every required child by id exactly once and either returns a
 * binding holding all of them or throws, naming the first missing one. Every field is final and
 * set once in the constructor, so a binding never reads the view tree again.
 */
package org.mitetix.stockscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import org.mitetix.stockscan.R;

public final class FragmentUserSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ScrollView, so the layout's root
   * must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etFTPHost;

  @NonNull
  public final TextInputEditText etFTPPassword;

  @NonNull
  public final TextInputEditText etFTPPort;

  @NonNull
  public final TextInputEditText etFTPUsername;

  @NonNull
  public final TextInputEditText etIncomingEmail;

  @NonNull
  public final TextInputEditText etMailHost;

  @NonNull
  public final TextInputEditText etMailPassword;

  @NonNull
  public final TextInputEditText etMailPort;

  @NonNull
  public final TextInputEditText etMailUsername;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etRepeatPassword;

  @NonNull
  public final LinearLayout extraUserSettings;

  @NonNull
  public final MaterialAutoCompleteTextView spinMailServerType;

  @NonNull
  public final MaterialSwitch swFTPSSLEnabled;

  @NonNull
  public final MaterialSwitch swMailSSLEnabled;

  @NonNull
  public final LinearLayout userSettingsLayout;

  private FragmentUserSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etFTPHost, @NonNull TextInputEditText etFTPPassword,
      @NonNull TextInputEditText etFTPPort, @NonNull TextInputEditText etFTPUsername,
      @NonNull TextInputEditText etIncomingEmail, @NonNull TextInputEditText etMailHost,
      @NonNull TextInputEditText etMailPassword, @NonNull TextInputEditText etMailPort,
      @NonNull TextInputEditText etMailUsername, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etRepeatPassword, @NonNull LinearLayout extraUserSettings,
      @NonNull MaterialAutoCompleteTextView spinMailServerType,
      @NonNull MaterialSwitch swFTPSSLEnabled, @NonNull MaterialSwitch swMailSSLEnabled,
      @NonNull LinearLayout userSettingsLayout) {
    this.rootView = rootView;
    this.etFTPHost = etFTPHost;
    this.etFTPPassword = etFTPPassword;
    this.etFTPPort = etFTPPort;
    this.etFTPUsername = etFTPUsername;
    this.etIncomingEmail = etIncomingEmail;
    this.etMailHost = etMailHost;
    this.etMailPassword = etMailPassword;
    this.etMailPort = etMailPort;
    this.etMailUsername = etMailUsername;
    this.etNewPassword = etNewPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.extraUserSettings = extraUserSettings;
    this.spinMailServerType = spinMailServerType;
    this.swFTPSSLEnabled = swFTPSSLEnabled;
    this.swMailSSLEnabled = swMailSSLEnabled;
    this.userSettingsLayout = userSettingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's layout parameters are not resolved
    // against any container, and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root rather than the
    // parent; attaching, when asked, is done by hand below so bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_user_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: any null lookup breaks out to the error path below
    // with id still set to that lookup's id, and only when all sixteen views are found does the
    // return inside run.
    missingId: {
      id = R.id.etFTPHost;
      // Returns null if no view under rootView carries this id; a view with the id but of another
      // class fails here with ClassCastException instead of taking the missing-view path.
      TextInputEditText etFTPHost = ViewBindings.findChildViewById(rootView, id);
      if (etFTPHost == null) {
        break missingId;
      }

      id = R.id.etFTPPassword;
      TextInputEditText etFTPPassword = ViewBindings.findChildViewById(rootView, id);
      if (etFTPPassword == null) {
        break missingId;
      }

      id = R.id.etFTPPort;
      TextInputEditText etFTPPort = ViewBindings.findChildViewById(rootView, id);
      if (etFTPPort == null) {
        break missingId;
      }

      id = R.id.etFTPUsername;
      TextInputEditText etFTPUsername = ViewBindings.findChildViewById(rootView, id);
      if (etFTPUsername == null) {
        break missingId;
      }

      id = R.id.etIncomingEmail;
      TextInputEditText etIncomingEmail = ViewBindings.findChildViewById(rootView, id);
      if (etIncomingEmail == null) {
        break missingId;
      }

      id = R.id.etMailHost;
      TextInputEditText etMailHost = ViewBindings.findChildViewById(rootView, id);
      if (etMailHost == null) {
        break missingId;
      }

      id = R.id.etMailPassword;
      TextInputEditText etMailPassword = ViewBindings.findChildViewById(rootView, id);
      if (etMailPassword == null) {
        break missingId;
      }

      id = R.id.etMailPort;
      TextInputEditText etMailPort = ViewBindings.findChildViewById(rootView, id);
      if (etMailPort == null) {
        break missingId;
      }

      id = R.id.etMailUsername;
      TextInputEditText etMailUsername = ViewBindings.findChildViewById(rootView, id);
      if (etMailUsername == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      TextInputEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.extraUserSettings;
      LinearLayout extraUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (extraUserSettings == null) {
        break missingId;
      }

      id = R.id.spinMailServerType;
      MaterialAutoCompleteTextView spinMailServerType = ViewBindings.findChildViewById(rootView, id);
      if (spinMailServerType == null) {
        break missingId;
      }

      id = R.id.swFTPSSLEnabled;
      MaterialSwitch swFTPSSLEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swFTPSSLEnabled == null) {
        break missingId;
      }

      id = R.id.swMailSSLEnabled;
      MaterialSwitch swMailSSLEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swMailSSLEnabled == null) {
        break missingId;
      }

      id = R.id.userSettingsLayout;
      LinearLayout userSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a ScrollView,
      // even when all children were found.
      return new FragmentUserSettingsBinding((ScrollView) rootView, etFTPHost, etFTPPassword,
          etFTPPort, etFTPUsername, etIncomingEmail, etMailHost, etMailPassword, etMailPort,
          etMailUsername, etNewPassword, etRepeatPassword, extraUserSettings, spinMailServerType,
          swFTPSSLEnabled, swMailSSLEnabled, userSettingsLayout);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // org.mitetix.stockscan:id/etMailPort.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so only the first gap is reported: if both etFTPPort and
    // etMailHost are absent, the message names etFTPPort.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
