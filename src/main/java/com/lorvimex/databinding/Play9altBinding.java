/*
 * Holds typed references to the views of the play_9alt layout: a SudokuField, a TableLayout
 * keypad, nine Button keys and two ImageButton keys under a LinearLayout root. The inflate
 * overloads create the tree from that layout and pass it to bind. bind resolves each view by id in
 * a fixed order and throws as soon as one is missing; only a full set reaches the private
 * constructor. The root field and getRoot both return the top view, which bind obtains by casting
 * rather than by lookup.
 */
package com.lorvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvimex.R;
import com.lorvimex.view.SudokuField;

public final class Play9altBinding implements ViewBinding {
  /**
   * Top view of the tree and the value getRoot returns; the root field refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Filled by bind from the cast top view, so it is the same object as rootView, not a descendant.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SudokuField sudokuField;

  private Play9altBinding(@NonNull LinearLayout rootView, @NonNull Button key1,
      @NonNull Button key2, @NonNull Button key3, @NonNull Button key4, @NonNull Button key5,
      @NonNull Button key6, @NonNull Button key7, @NonNull Button key8, @NonNull Button key9,
      @NonNull ImageButton keyClear, @NonNull ImageButton keyInvert, @NonNull TableLayout keypad,
      @NonNull LinearLayout root, @NonNull SudokuField sudokuField) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Play9altBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the caller must add the returned root somewhere and give
    // it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Play9altBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attachToRoot is false, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.play_9alt, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Play9altBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id naming the first view that was not
    // found. With the order key1 to key9, keyClear, keyInvert, keypad, sudokuField, a layout
    // missing both key4 and keypad reports key4.
    missingId: {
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

      // The top view carries this name, and findChildViewById searches only its descendants, so it
      // is cast instead. A non-LinearLayout root throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sudokuField;
      SudokuField sudokuField = ViewBindings.findChildViewById(rootView, id);
      if (sudokuField == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views.
      return new Play9altBinding((LinearLayout) rootView, key1, key2, key3, key4, key5, key6, key7,
          key8, key9, keyClear, keyInvert, keypad, root, sudokuField);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
