/*
 * Gives typed access to the views of the main_menu layout, so callers need no id lookups of their
 * own. Both inflate overloads inflate the layout and end in bind, and bind can also be called on a
 * view that is already inflated. bind looks up ten required children in a fixed order and stops at
 * the first one that is absent, reporting it by resource name. Otherwise it passes them all to the
 * private constructor, so every public field of a built instance is non-null.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.lorvimex.R;

public final class MainMenuBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView biglogo;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final MaterialButton btnSingleplayer;

  @NonNull
  public final MaterialButton btnSingleplayerContinue;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layBtnSingleplayer;

  @NonNull
  public final MaterialButton removeads;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, which ensures that all ten looked-up
   * views were found first.
   */
  private MainMenuBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull AppBarLayout appbar, @NonNull ImageView biglogo, @NonNull MaterialButton btnManual,
      @NonNull MaterialButton btnSingleplayer, @NonNull MaterialButton btnSingleplayerContinue,
      @NonNull ImageView imageView1, @NonNull LinearLayout layBtnSingleplayer,
      @NonNull MaterialButton removeads, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.biglogo = biglogo;
    this.btnManual = btnManual;
    this.btnSingleplayer = btnSingleplayer;
    this.btnSingleplayerContinue = btnSingleplayerContinue;
    this.imageView1 = imageView1;
    this.layBtnSingleplayer = layBtnSingleplayer;
    this.removeads = removeads;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached, and LayoutInflater then applies none of the
    // root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout parameters and the view is
    // added by hand below. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Lookups run in field order, so if both appbar and toolbar are absent, only appbar is
    // reported.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.biglogo;
      ImageView biglogo = ViewBindings.findChildViewById(rootView, id);
      if (biglogo == null) {
        break missingId;
      }

      id = R.id.btnManual;
      MaterialButton btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnSingleplayer;
      MaterialButton btnSingleplayer = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleplayer == null) {
        break missingId;
      }

      id = R.id.btnSingleplayerContinue;
      MaterialButton btnSingleplayerContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleplayerContinue == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layBtnSingleplayer;
      LinearLayout layBtnSingleplayer = ViewBindings.findChildViewById(rootView, id);
      if (layBtnSingleplayer == null) {
        break missingId;
      }

      id = R.id.removeads;
      MaterialButton removeads = ViewBindings.findChildViewById(rootView, id);
      if (removeads == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all ten children
      // were found.
      return new MainMenuBinding((RelativeLayout) rootView, adViewContainer, appbar, biglogo,
          btnManual, btnSingleplayer, btnSingleplayerContinue, imageView1, layBtnSingleplayer,
          removeads, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
