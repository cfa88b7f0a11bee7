/*
 * Binds the fragment_settings layout, a LinearLayout root holding two MaterialButtons, a TabLayout
 * and a ViewPager2, into typed fields. inflate hands the new root to bind, and bind finds each
 * child by id under that root and builds the object only when all four are present. Nothing here
 * connects the tabs to the pager; the binding only supplies the references.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.mitetix.stockscan.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOK;

  @NonNull
  public final TabLayout tabSettings;

  @NonNull
  public final ViewPager2 vpSettingsTabs;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnOK, @NonNull TabLayout tabSettings,
      @NonNull ViewPager2 vpSettingsTabs) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.tabSettings = tabSettings;
    this.vpSettingsTabs = vpSettingsTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind
    // searches the right tree. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found. Success returns from inside the block.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      MaterialButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tabSettings;
      TabLayout tabSettings = ViewBindings.findChildViewById(rootView, id);
      if (tabSettings == null) {
        break missingId;
      }

      id = R.id.vpSettingsTabs;
      ViewPager2 vpSettingsTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpSettingsTabs == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout. This happens after all four
      // children were found.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnCancel, btnOK, tabSettings,
          vpSettingsTabs);
    }
    // Resolves the failing id, for example R.id.vpSettingsTabs, to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
