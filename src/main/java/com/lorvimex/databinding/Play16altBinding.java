/*
 * Holds typed references to the views of the play_16alt layout: a SudokuField, a TableLayout
 * keypad, sixteen numbered Button keys and two ImageButton keys. Both inflate overloads build the
 * view tree from that layout and pass it to bind. bind looks up each required descendant by id,
 * stops at the first one that is absent, and otherwise hands the full set to the private
 * constructor. The root LinearLayout is exposed both through getRoot and through the root field,
 * which hold the same object. Every field is final, so a binding stays tied to the one tree it was
 * built from.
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

public final class Play16altBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind stores this same object in root
   * as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button key1;

  @NonNull
  public final Button key10;

  @NonNull
  public final Button key11;

  @NonNull
  public final Button key12;

  @NonNull
  public final Button key13;

  @NonNull
  public final Button key14;

  @NonNull
  public final Button key15;

  @NonNull
  public final Button key16;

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
   * Not found by lookup: bind fills it by casting the view passed in, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SudokuField sudokuField;

  private Play16altBinding(@NonNull LinearLayout rootView, @NonNull Button key1,
      @NonNull Button key10, @NonNull Button key11, @NonNull Button key12, @NonNull Button key13,
      @NonNull Button key14, @NonNull Button key15, @NonNull Button key16, @NonNull Button key2,
      @NonNull Button key3, @NonNull Button key4, @NonNull Button key5, @NonNull Button key6,
      @NonNull Button key7, @NonNull Button key8, @NonNull Button key9,
      @NonNull ImageButton keyClear, @NonNull ImageButton keyInvert, @NonNull TableLayout keypad,
      @NonNull LinearLayout root, @NonNull SudokuField sudokuField) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Play16altBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Play16altBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false lets it create layout params that fit
    // the parent's type without adding the view; adding is done separately below, and only on
    // request.
    View root = inflater.inflate(R.layout.play_16alt, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Play16altBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id holding the first view that was not found. Lookups run key1, key10 to key16, then
    // key2 to key9, so a layout missing both key12 and key3 reports key12.
    missingId: {
      id = R.id.key1;
      Button key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key10;
      Button key10 = ViewBindings.findChildViewById(rootView, id);
      if (key10 == null) {
        break missingId;
      }

      id = R.id.key11;
      Button key11 = ViewBindings.findChildViewById(rootView, id);
      if (key11 == null) {
        break missingId;
      }

      id = R.id.key12;
      Button key12 = ViewBindings.findChildViewById(rootView, id);
      if (key12 == null) {
        break missingId;
      }

      id = R.id.key13;
      Button key13 = ViewBindings.findChildViewById(rootView, id);
      if (key13 == null) {
        break missingId;
      }

      id = R.id.key14;
      Button key14 = ViewBindings.findChildViewById(rootView, id);
      if (key14 == null) {
        break missingId;
      }

      id = R.id.key15;
      Button key15 = ViewBindings.findChildViewById(rootView, id);
      if (key15 == null) {
        break missingId;
      }

      id = R.id.key16;
      Button key16 = ViewBindings.findChildViewById(rootView, id);
      if (key16 == null) {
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

      // The root view is cast instead of searched for, because findChildViewById searches only
      // below rootView. A root that is not a LinearLayout throws ClassCastException here rather
      // than the NullPointerException below.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sudokuField;
      SudokuField sudokuField = ViewBindings.findChildViewById(rootView, id);
      if (sudokuField == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views, so each @NonNull field receives a
      // real view.
      return new Play16altBinding((LinearLayout) rootView, key1, key10, key11, key12, key13, key14,
          key15, key16, key2, key3, key4, key5, key6, key7, key8, key9, keyClear, keyInvert,
          keypad, root, sudokuField);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in the
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
