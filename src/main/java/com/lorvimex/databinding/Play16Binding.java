/*
 * Gives typed access to the play_16 layout: an app bar and toolbar, a SudokuField, a TableLayout
 * keypad, sixteen numbered MaterialButton keys, two ImageButton keys, and an inner LinearLayout
 * with the id root. The inflate overloads inflate the layout and pass it to bind. bind performs 22
 * id lookups in a fixed order and stops at the first one that fails, throwing with that id's
 * resource name. Otherwise it passes every view to the private constructor, so all public fields
 * of an instance are non-null.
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

public final class Play16Binding implements ViewBinding {
  /**
   * The outer RelativeLayout returned by getRoot; it is a different view from the public root
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * key1 to key16 are separate fields; nothing here groups them into an array, so code that
   * handles all keys must name each one.
   */
  @NonNull
  public final MaterialButton key1;

  @NonNull
  public final MaterialButton key10;

  @NonNull
  public final MaterialButton key11;

  @NonNull
  public final MaterialButton key12;

  @NonNull
  public final MaterialButton key13;

  @NonNull
  public final MaterialButton key14;

  @NonNull
  public final MaterialButton key15;

  @NonNull
  public final MaterialButton key16;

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

  /**
   * keyClear and keyInvert are ImageButtons rather than MaterialButtons, so the label and icon
   * methods of MaterialButton are not available on them.
   */
  @NonNull
  public final ImageButton keyClear;

  @NonNull
  public final ImageButton keyInvert;

  @NonNull
  public final TableLayout keypad;

  /**
   * A descendant LinearLayout that carries the id root. It is not rootView, and it is not the
   * local variable root inside inflate.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Found by id like the other views. findChildViewById's generic result is cast to SudokuField on
   * assignment, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final SudokuField sudokuField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments are positional and many share the MaterialButton type, so swapping two key
   * arguments still compiles but binds the wrong buttons. The order must match the call in bind.
   */
  private Play16Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton key1, @NonNull MaterialButton key10, @NonNull MaterialButton key11,
      @NonNull MaterialButton key12, @NonNull MaterialButton key13, @NonNull MaterialButton key14,
      @NonNull MaterialButton key15, @NonNull MaterialButton key16, @NonNull MaterialButton key2,
      @NonNull MaterialButton key3, @NonNull MaterialButton key4, @NonNull MaterialButton key5,
      @NonNull MaterialButton key6, @NonNull MaterialButton key7, @NonNull MaterialButton key8,
      @NonNull MaterialButton key9, @NonNull ImageButton keyClear, @NonNull ImageButton keyInvert,
      @NonNull TableLayout keypad, @NonNull LinearLayout root, @NonNull SudokuField sudokuField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.key1 = key1;
    this.key10 = key10;
    this.key11 = key11;
    this.key12 = key12;
    this.key13 = key13;
    this.key14 = key14;
    this.key15 = key15;
    this.key16 = key16;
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
  public static Play16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Play16Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.play_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Play16Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the lexicographic field order key1, key10 to key16, then key2 to key9. If
    // key2 and key10 are both absent, the message names key10, because key10 is checked earlier.
    // The id variable keeps the last id tried, which is the one that failed.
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

      id = R.id.key10;
      MaterialButton key10 = ViewBindings.findChildViewById(rootView, id);
      if (key10 == null) {
        break missingId;
      }

      id = R.id.key11;
      MaterialButton key11 = ViewBindings.findChildViewById(rootView, id);
      if (key11 == null) {
        break missingId;
      }

      id = R.id.key12;
      MaterialButton key12 = ViewBindings.findChildViewById(rootView, id);
      if (key12 == null) {
        break missingId;
      }

      id = R.id.key13;
      MaterialButton key13 = ViewBindings.findChildViewById(rootView, id);
      if (key13 == null) {
        break missingId;
      }

      id = R.id.key14;
      MaterialButton key14 = ViewBindings.findChildViewById(rootView, id);
      if (key14 == null) {
        break missingId;
      }

      id = R.id.key15;
      MaterialButton key15 = ViewBindings.findChildViewById(rootView, id);
      if (key15 == null) {
        break missingId;
      }

      id = R.id.key16;
      MaterialButton key16 = ViewBindings.findChildViewById(rootView, id);
      if (key16 == null) {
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

      // This looks for a descendant with the id root; the RelativeLayout passed in is used only as
      // the search base and cast at the end.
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

      // Runs only after all 22 lookups succeed; the RelativeLayout cast can still throw
      // ClassCastException for a root of another type.
      return new Play16Binding((RelativeLayout) rootView, appbar, key1, key10, key11, key12, key13,
          key14, key15, key16, key2, key3, key4, key5, key6, key7, key8, key9, keyClear, keyInvert,
          keypad, root, sudokuField, toolbar);
    }
    // Reached only by break, so id is always the first id whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
