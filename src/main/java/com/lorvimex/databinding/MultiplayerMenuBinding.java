/*
 * Binds the multiplayer_menu layout, a LinearLayout root with one required ListView. The inflate
 * overloads inflate the layout and call bind. bind returns an instance only when that list is
 * found, and otherwise throws a NullPointerException that names its id.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvimex.R;

public final class MultiplayerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstBluetoothDevices;

  private MultiplayerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstBluetoothDevices) {
    this.rootView = rootView;
    this.lstBluetoothDevices = lstBluetoothDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from adding the view, so parent is only used for layout
    // parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.multiplayer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplayerMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so it is always the id named if bind fails.
      id = R.id.lstBluetoothDevices;
      ListView lstBluetoothDevices = ViewBindings.findChildViewById(rootView, id);
      if (lstBluetoothDevices == null) {
        break missingId;
      }

      return new MultiplayerMenuBinding((LinearLayout) rootView, lstBluetoothDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
