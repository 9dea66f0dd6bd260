/*
 * Holds typed references to the views of the play_9neu layout. The tree has a LinearLayout root, a
 * FrameLayout adViewContainer, two LinearLayouts lay1 and lay3, a SudokuField, a TableLayout
 * keypad, nine Button keys and two ImageButton keys. inflate builds the tree and calls bind, which
 * finds each child by id and throws on the first one absent. Otherwise the private constructor
 * receives the full set. rightLayout is not a child: it is the top view itself, so it and getRoot
 * return the same object.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvimex.R;
import com.lorvimex.view.SudokuField;

public final class Play9neuBinding implements ViewBinding {
  /**
   * Top LinearLayout of the tree, returned by getRoot; rightLayout holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button key1;

  @NonNull
  public final Button key2;

  @NonNull
  public final Button key3;

  @NonNull
  public final Button key4;

  @NonNull
  public final Button key5;

  @NonNull
  public final Button key6;

  @NonNull
  public final Button key7;

  @NonNull
  public final Button key8;

  @NonNull
  public final Button key9;

  @NonNull
  public final ImageButton keyClear;

  @NonNull
  public final ImageButton keyInvert;

  @NonNull
  public final TableLayout keypad;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay3;

  /**
   * Set by bind from the cast top view rather than by lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SudokuField sudokuField;

  private Play9neuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button key1, @NonNull Button key2,
      @NonNull Button key3, @NonNull Button key4, @NonNull Button key5, @NonNull Button key6,
      @NonNull Button key7, @NonNull Button key8, @NonNull Button key9,
      @NonNull ImageButton keyClear, @NonNull ImageButton keyInvert, @NonNull TableLayout keypad,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay3, @NonNull LinearLayout rightLayout,
      @NonNull SudokuField sudokuField) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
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
    this.lay1 = lay1;
    this.lay3 = lay3;
    this.rightLayout = rightLayout;
    this.sudokuField = sudokuField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Play9neuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving layout params for the caller's
    // container to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Play9neuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params; whether to add
    // the view is decided just below.
    View root = inflater.inflate(R.layout.play_9neu, parent, false);
    if (attachToParent) {
      // Reaching this requires a non-null parent; the one-argument overload passes false and skips
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Play9neuBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing view. The
    // order is ad_view_container, key1 to key9, key_clear, key_invert, keypad, lay1, lay3,
    // sudokuField. If both lay1 and sudokuField are absent, lay1 is reported.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.key1;
      Button key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      Button key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      Button key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      Button key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      Button key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      Button key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      Button key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      Button key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      Button key9 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the top view is cast instead of searched
      // for. A root that is not a LinearLayout throws ClassCastException here, not the
      // NullPointerException below.
      LinearLayout rightLayout = (LinearLayout) rootView;

      id = R.id.sudokuField;
      SudokuField sudokuField = ViewBindings.findChildViewById(rootView, id);
      if (sudokuField == null) {
        break missingId;
      }

      // Only reached after all sixteen lookups returned non-null views.
      return new Play9neuBinding((LinearLayout) rootView, adViewContainer, key1, key2, key3, key4,
          key5, key6, key7, key8, key9, keyClear, keyInvert, keypad, lay1, lay3, rightLayout,
          sudokuField);
    }
    // Converts the id of the first view not found into its resource name, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
