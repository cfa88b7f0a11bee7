/*
 * Wraps the fragment_database_settings layout in an object that holds typed references to its
 * ScrollView root, two LinearLayouts and twenty-one TextInputEditText fields. Callers do not need
 * to look views up one by one. Control runs from either inflate overload into bind, and bind calls
 * the private constructor only once every required child has been found. bind can also be called
 * alone on a view that has already been inflated. Each instance holds only final references,
 * assigned once in the constructor.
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

import com.google.android.material.textfield.TextInputEditText;

import org.mitetix.stockscan.R;

public final class FragmentDatabaseSettingsBinding implements ViewBinding {
  /**
   * Private so that callers reach it only through getRoot. bind has already cast it to ScrollView,
   * so it is never any other type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dbSettingsLayout;

  @NonNull
  public final TextInputEditText etBarcodeColNo;

  /**
   * The twenty numbered fields are declared in alphabetical order of their names, so
   * etDBEighteenth comes before etDBEighth. The constructor parameters and the lookups in bind use
   * the same order.
   */
  @NonNull
  public final TextInputEditText etDBEighteenth;

  @NonNull
  public final TextInputEditText etDBEighth;

  @NonNull
  public final TextInputEditText etDBEleventh;

  @NonNull
  public final TextInputEditText etDBFifteenth;

  @NonNull
  public final TextInputEditText etDBFifth;

  @NonNull
  public final TextInputEditText etDBFirst;

  @NonNull
  public final TextInputEditText etDBFourteenth;

  @NonNull
  public final TextInputEditText etDBFourth;

  @NonNull
  public final TextInputEditText etDBNineteenth;

  @NonNull
  public final TextInputEditText etDBNinth;

  @NonNull
  public final TextInputEditText etDBSecond;

  @NonNull
  public final TextInputEditText etDBSeventeenth;

  @NonNull
  public final TextInputEditText etDBSeventh;

  @NonNull
  public final TextInputEditText etDBSixteenth;

  @NonNull
  public final TextInputEditText etDBSixth;

  @NonNull
  public final TextInputEditText etDBTenth;

  @NonNull
  public final TextInputEditText etDBThird;

  @NonNull
  public final TextInputEditText etDBThirteenth;

  @NonNull
  public final TextInputEditText etDBTwelfth;

  @NonNull
  public final TextInputEditText etDBTwentieth;

  @NonNull
  public final LinearLayout extraDBSettings;

  private FragmentDatabaseSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout dbSettingsLayout, @NonNull TextInputEditText etBarcodeColNo,
      @NonNull TextInputEditText etDBEighteenth, @NonNull TextInputEditText etDBEighth,
      @NonNull TextInputEditText etDBEleventh, @NonNull TextInputEditText etDBFifteenth,
      @NonNull TextInputEditText etDBFifth, @NonNull TextInputEditText etDBFirst,
      @NonNull TextInputEditText etDBFourteenth, @NonNull TextInputEditText etDBFourth,
      @NonNull TextInputEditText etDBNineteenth, @NonNull TextInputEditText etDBNinth,
      @NonNull TextInputEditText etDBSecond, @NonNull TextInputEditText etDBSeventeenth,
      @NonNull TextInputEditText etDBSeventh, @NonNull TextInputEditText etDBSixteenth,
      @NonNull TextInputEditText etDBSixth, @NonNull TextInputEditText etDBTenth,
      @NonNull TextInputEditText etDBThird, @NonNull TextInputEditText etDBThirteenth,
      @NonNull TextInputEditText etDBTwelfth, @NonNull TextInputEditText etDBTwentieth,
      @NonNull LinearLayout extraDBSettings) {
    this.rootView = rootView;
    this.dbSettingsLayout = dbSettingsLayout;
    this.etBarcodeColNo = etBarcodeColNo;
    this.etDBEighteenth = etDBEighteenth;
    this.etDBEighth = etDBEighth;
    this.etDBEleventh = etDBEleventh;
    this.etDBFifteenth = etDBFifteenth;
    this.etDBFifth = etDBFifth;
    this.etDBFirst = etDBFirst;
    this.etDBFourteenth = etDBFourteenth;
    this.etDBFourth = etDBFourth;
    this.etDBNineteenth = etDBNineteenth;
    this.etDBNinth = etDBNinth;
    this.etDBSecond = etDBSecond;
    this.etDBSeventeenth = etDBSeventeenth;
    this.etDBSeventh = etDBSeventh;
    this.etDBSixteenth = etDBSixteenth;
    this.etDBSixth = etDBSixth;
    this.etDBTenth = etDBTenth;
    this.etDBThird = etDBThird;
    this.etDBThirteenth = etDBThirteenth;
    this.etDBTwelfth = etDBTwelfth;
    this.etDBTwentieth = etDBTwentieth;
    this.extraDBSettings = extraDBSettings;
  }

  /**
   * The return type narrows ViewBinding's View to ScrollView, so callers can use scroll-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. The caller must put getRoot() into a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentDatabaseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatabaseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the right layout params for the root.
    // Attaching is done separately below because inflate with attach set to true would return the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_database_settings, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView by its id, in a fixed order. It fails on the
   * first child that is missing, so a layout lacking several views reports only the earliest one
   * in this order.
   */
  @NonNull
  public static FragmentDatabaseSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and identifies
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this block. A full success returns from inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup. For example, if etDBFifth is absent, id still equals
      // R.id.etDBFifth when the break happens.
      id = R.id.dbSettingsLayout;
      LinearLayout dbSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbSettingsLayout == null) {
        break missingId;
      }

      id = R.id.etBarcodeColNo;
      TextInputEditText etBarcodeColNo = ViewBindings.findChildViewById(rootView, id);
      if (etBarcodeColNo == null) {
        break missingId;
      }

      id = R.id.etDBEighteenth;
      TextInputEditText etDBEighteenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBEighteenth == null) {
        break missingId;
      }

      id = R.id.etDBEighth;
      TextInputEditText etDBEighth = ViewBindings.findChildViewById(rootView, id);
      if (etDBEighth == null) {
        break missingId;
      }

      id = R.id.etDBEleventh;
      TextInputEditText etDBEleventh = ViewBindings.findChildViewById(rootView, id);
      if (etDBEleventh == null) {
        break missingId;
      }

      id = R.id.etDBFifteenth;
      TextInputEditText etDBFifteenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBFifteenth == null) {
        break missingId;
      }

      id = R.id.etDBFifth;
      TextInputEditText etDBFifth = ViewBindings.findChildViewById(rootView, id);
      if (etDBFifth == null) {
        break missingId;
      }

      id = R.id.etDBFirst;
      TextInputEditText etDBFirst = ViewBindings.findChildViewById(rootView, id);
      if (etDBFirst == null) {
        break missingId;
      }

      id = R.id.etDBFourteenth;
      TextInputEditText etDBFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBFourteenth == null) {
        break missingId;
      }

      id = R.id.etDBFourth;
      TextInputEditText etDBFourth = ViewBindings.findChildViewById(rootView, id);
      if (etDBFourth == null) {
        break missingId;
      }

      id = R.id.etDBNineteenth;
      TextInputEditText etDBNineteenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBNineteenth == null) {
        break missingId;
      }

      id = R.id.etDBNinth;
      TextInputEditText etDBNinth = ViewBindings.findChildViewById(rootView, id);
      if (etDBNinth == null) {
        break missingId;
      }

      id = R.id.etDBSecond;
      TextInputEditText etDBSecond = ViewBindings.findChildViewById(rootView, id);
      if (etDBSecond == null) {
        break missingId;
      }

      id = R.id.etDBSeventeenth;
      TextInputEditText etDBSeventeenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBSeventeenth == null) {
        break missingId;
      }

      id = R.id.etDBSeventh;
      TextInputEditText etDBSeventh = ViewBindings.findChildViewById(rootView, id);
      if (etDBSeventh == null) {
        break missingId;
      }

      id = R.id.etDBSixteenth;
      TextInputEditText etDBSixteenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBSixteenth == null) {
        break missingId;
      }

      id = R.id.etDBSixth;
      TextInputEditText etDBSixth = ViewBindings.findChildViewById(rootView, id);
      if (etDBSixth == null) {
        break missingId;
      }

      id = R.id.etDBTenth;
      TextInputEditText etDBTenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBTenth == null) {
        break missingId;
      }

      id = R.id.etDBThird;
      TextInputEditText etDBThird = ViewBindings.findChildViewById(rootView, id);
      if (etDBThird == null) {
        break missingId;
      }

      id = R.id.etDBThirteenth;
      TextInputEditText etDBThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (etDBThirteenth == null) {
        break missingId;
      }

      id = R.id.etDBTwelfth;
      TextInputEditText etDBTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (etDBTwelfth == null) {
        break missingId;
      }

      id = R.id.etDBTwentieth;
      TextInputEditText etDBTwentieth = ViewBindings.findChildViewById(rootView, id);
      if (etDBTwentieth == null) {
        break missingId;
      }

      id = R.id.extraDBSettings;
      LinearLayout extraDBSettings = ViewBindings.findChildViewById(rootView, id);
      if (extraDBSettings == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ScrollView. That check comes only
      // after all child lookups have succeeded.
      return new FragmentDatabaseSettingsBinding((ScrollView) rootView, dbSettingsLayout,
          etBarcodeColNo, etDBEighteenth, etDBEighth, etDBEleventh, etDBFifteenth, etDBFifth,
          etDBFirst, etDBFourteenth, etDBFourth, etDBNineteenth, etDBNinth, etDBSecond,
          etDBSeventeenth, etDBSeventh, etDBSixteenth, etDBSixth, etDBTenth, etDBThird,
          etDBThirteenth, etDBTwelfth, etDBTwentieth, extraDBSettings);
    }
    // getResourceName turns the numeric id into the full "package:id/entry" form, giving a message
    // such as "Missing required view with ID: <package>:id/etDBFifth".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
