/*
 * Holds typed references to the views of the play_9 layout, whose root is a RelativeLayout. The
 * tree contains an AppBarLayout, a Toolbar, a SudokuField, a TableLayout keypad, nine
 * MaterialButton keys and two ImageButton keys. inflate builds the tree and calls bind, which
 * finds each view by id in a fixed order and throws on the first one missing. If all are found,
 * the private constructor stores them together with the root. Unlike the alt layouts, root here is
 * a LinearLayout found below the top view, not the top view itself.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.lorvimex.R;
import com.lorvimex.view.SudokuField;

public final class Play9Binding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree, returned by getRoot; it is a different object from
   * the root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton key1;

  @NonNull
  public final MaterialButton key2;

  @NonNull
  public final MaterialButton key3;

  @NonNull
  public final MaterialButton key4;

  @NonNull
  public final MaterialButton key5;

  @NonNull
  public final MaterialButton key6;

  @NonNull
  public final MaterialButton key7;

  @NonNull
  public final MaterialButton key8;

  @NonNull
  public final MaterialButton key9;

  @NonNull
  public final ImageButton keyClear;

  @NonNull
  public final ImageButton keyInvert;

  @NonNull
  public final TableLayout keypad;

  /**
   * Looked up by id as a descendant in bind, so it is a separate view below rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SudokuField sudokuField;

  @NonNull
  public final Toolbar toolbar;

  private Play9Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton key1, @NonNull MaterialButton key2, @NonNull MaterialButton key3,
      @NonNull MaterialButton key4, @NonNull MaterialButton key5, @NonNull MaterialButton key6,
      @NonNull MaterialButton key7, @NonNull MaterialButton key8, @NonNull MaterialButton key9,
      @NonNull ImageButton keyClear, @NonNull ImageButton keyInvert, @NonNull TableLayout keypad,
      @NonNull LinearLayout root, @NonNull SudokuField sudokuField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyClear = keyClear;
    this.keyInvert = keyInvert;
    this.keypad = keypad;
    this.root = root;
    this.sudokuField = sudokuField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Play9Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree without a parent, so the root's layout params are not set by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Play9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies the layout params for the
    // root; adding it to the parent is handled by the check below.
    View root = inflater.inflate(R.layout.play_9, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the single-argument overload never takes
      // this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Play9Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first missing view. The
    // order is appbar, key1 to key9, keyClear, keyInvert, keypad, root, sudokuField, toolbar, so
    // if both keypad and toolbar are absent, keypad is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.key1;
      MaterialButton key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      MaterialButton key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      MaterialButton key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      MaterialButton key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      MaterialButton key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      MaterialButton key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      MaterialButton key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      MaterialButton key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      MaterialButton key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_clear;
      ImageButton keyClear = ViewBindings.findChildViewById(rootView, id);
      if (keyClear == null) {
        break missingId;
      }

      id = R.id.key_invert;
      ImageButton keyInvert = ViewBindings.findChildViewById(rootView, id);
      if (keyInvert == null) {
        break missingId;
      }

      id = R.id.keypad;
      TableLayout keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      // Here root is searched for like any other child rather than cast from rootView, because in
      // this layout it sits below the RelativeLayout.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sudokuField;
      SudokuField sudokuField = ViewBindings.findChildViewById(rootView, id);
      if (sudokuField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups succeeded. The cast to RelativeLayout happens only at
      // this point, so a root of another type fails with ClassCastException after the lookups.
      return new Play9Binding((RelativeLayout) rootView, appbar, key1, key2, key3, key4, key5, key6,
          key7, key8, key9, keyClear, keyInvert, keypad, root, sudokuField, toolbar);
    }
    // Maps the id of the view that was not found to its resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
