/*
 * Binds the activity_nfc layout, whose root LinearLayout holds one required image view. inflate()
 * produces the view tree, and bind() finds ivNFCLogo by ID and returns a binding, or throws a
 * NullPointerException with the resource name when that view is missing.
 */
package org.mitetix.stockscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.mitetix.stockscan.R;

public final class ActivityNfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNFCLogo;

  private ActivityNfcBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNFCLogo) {
    this.rootView = rootView;
    this.ivNFCLogo = ivNFCLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView below does that
    // instead and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNFCLogo;
      ImageView ivNFCLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNFCLogo == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout.
      return new ActivityNfcBinding((LinearLayout) rootView, ivNFCLogo);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
