/*
 * Binds the multiplayer_menu_connection_selector layout, which has three TextViews under a
 * LinearLayout root. bind looks up the Bluetooth, text and Wi-Fi Direct views in that order and
 * uses the root itself as connectionSelectorLayoutRoot. Any absent TextView makes bind throw with
 * that view's resource name. The inflate overloads inflate the layout and delegate to bind.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvimex.R;

public final class MultiplayerMenuConnectionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionSelectorBluetooth;

  /**
   * Always the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout connectionSelectorLayoutRoot;

  @NonNull
  public final TextView connectionSelectorText;

  @NonNull
  public final TextView connectionSelectorWifidirect;

  private MultiplayerMenuConnectionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionSelectorBluetooth,
      @NonNull LinearLayout connectionSelectorLayoutRoot, @NonNull TextView connectionSelectorText,
      @NonNull TextView connectionSelectorWifidirect) {
    this.rootView = rootView;
    this.connectionSelectorBluetooth = connectionSelectorBluetooth;
    this.connectionSelectorLayoutRoot = connectionSelectorLayoutRoot;
    this.connectionSelectorText = connectionSelectorText;
    this.connectionSelectorWifidirect = connectionSelectorWifidirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplayerMenuConnectionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplayerMenuConnectionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the view joins parent only through the explicit addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.multiplayer_menu_connection_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplayerMenuConnectionSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connection_selector_bluetooth;
      TextView connectionSelectorBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (connectionSelectorBluetooth == null) {
        break missingId;
      }

      // Taken from rootView itself, with no lookup, so it can never be missing. The cast runs
      // after the Bluetooth lookup but before the other two lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException, unless the Bluetooth view was already
      // missing.
      LinearLayout connectionSelectorLayoutRoot = (LinearLayout) rootView;

      id = R.id.connection_selector_text;
      TextView connectionSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (connectionSelectorText == null) {
        break missingId;
      }

      id = R.id.connection_selector_wifidirect;
      TextView connectionSelectorWifidirect = ViewBindings.findChildViewById(rootView, id);
      if (connectionSelectorWifidirect == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as connectionSelectorLayoutRoot.
      return new MultiplayerMenuConnectionSelectorBinding((LinearLayout) rootView,
          connectionSelectorBluetooth, connectionSelectorLayoutRoot, connectionSelectorText,
          connectionSelectorWifidirect);
    }
    // id still holds the failing lookup's id, because the root assignment above never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
