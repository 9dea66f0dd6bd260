/*
 * Wraps a manual_object view, whose LinearLayout root holds an ImageView and a TextView. inflate
 * produces the view, and bind checks that both children exist before building the instance. If one
 * is missing, bind throws a NullPointerException that names it.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvimex.R;

public final class ManualObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text1;

  private ManualObjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.image = image;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only on request; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.manual_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualObjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A framework id, not one from the app's R class, so a missing text1 is reported under the
      // android package, as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Both children were found at this point; the cast still throws if the root is not a
      // LinearLayout.
      return new ManualObjectBinding((LinearLayout) rootView, image, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
