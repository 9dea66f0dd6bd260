/*
 * Gives typed access to the manual layout's app bar, toolbar, ViewPager and PagerTitleStrip. The
 * inflate overloads inflate the layout and hand the result to bind. bind looks up the four
 * children in a fixed order and builds the instance only if all of them exist. Otherwise it
 * throws, naming the first id that is absent.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvimex.R;

public final class ManualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTitleStrip pagerTitleStrip;

  @NonNull
  public final Toolbar toolbar;

  private ManualBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager pager, @NonNull PagerTitleStrip pagerTitleStrip,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false here, so parent only provides layout parameters; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. With pager and toolbar both absent, the
    // message names pager.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_title_strip;
      PagerTitleStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four children are found, and it throws if
      // the root has another type.
      return new ManualBinding((RelativeLayout) rootView, appbar, pager, pagerTitleStrip, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
