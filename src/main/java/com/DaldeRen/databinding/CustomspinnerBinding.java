package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DaldeRen.R;

/**
 * This {@link ViewBinding} belongs to the layout {@code R.layout.customspinner}, and can use
 * to access views defined in it.
 *
 * To use this binding instance, inflate it by calling one of the {@code inflate} methods below.
 */
public final class CustomspinnerBinding implements ViewBinding {
  /**
   * The whole layout is one TextView, so rootView and text1 are the same object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private CustomspinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomspinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False keeps inflate returning the TextView itself rather than parent; parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static CustomspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is looked up: the root is text1, so no id can be missing.
   */
  @NonNull
  public static CustomspinnerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new CustomspinnerBinding((TextView) rootView, text1);
  }
}
