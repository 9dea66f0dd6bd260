/*
 * Runs one sudoku game. onCreate either deserializes the saved Sudoku or builds a new one, picks
 * the 9 or 16 layout from the field width, and wires the keys and the board. Key presses and cell
 * taps both end in place, which changes only non-given cells, redraws and reports a solved grid.
 * In invert mode the pressed value is held in chosen until cells are tapped. Every pause
 * serializes the whole Sudoku to saveFile, which both the continue path here and MainMenu rely on.
 */
package com.lorvimex.controller.local.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lorvimex.R
import com.lorvimex.databinding.Play16Binding
import com.lorvimex.databinding.Play9Binding
import com.lorvimex.model.sudoku.Sudoku
import com.lorvimex.model.sudoku.SudokuBuilder
import com.lorvimex.model.sudoku.field.DataCell
import com.lorvimex.view.SudokuField
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The play screen: a new game of [EXTRA_SIZE] or, with [EXTRA_CONTINUE], the saved one. Tap a cell,
 * then a key; in invert mode press a key first, then tap the cells that get it. The game is saved
 * in onPause.
 */
class Play : AppCompatActivity() {
    companion object {
        const val EXTRA_SIZE = "size"
        const val EXTRA_CONTINUE = "continue"

        fun saveFile(context: Context) = File(context.filesDir, "saved_game")
    }

    private lateinit var sudoku: Sudoku<DataCell>
    private lateinit var board: SudokuField
    private lateinit var keyInvert: ImageButton

    /** The value chosen in invert mode (NOT_SET for clear), null until a key is pressed. */
    private var chosen: Int? = null

    /**
     * readObject returns Object, so the cast to the generic Sudoku type cannot be checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sudoku = if (intent.getBooleanExtra(EXTRA_CONTINUE, false)) {
            ObjectInputStream(FileInputStream(saveFile(this))).use { it.readObject() as Sudoku<DataCell> }
        } else {
            // A missing size extra falls back to 9; SudokuBuilder rejects sizes below 4 and sizes
            // that are not squares.
            SudokuBuilder().build(intent.getIntExtra(EXTRA_SIZE, 9))
        }
        val toolbar: Toolbar
        val keyClear: View
        val keys: List<View>
        // Going by the field rather than the extra lets a continued 16 × 16 game get its 16 keys.
        if (sudoku.field.structure.width == 16) {
            val b = Play16Binding.inflate(layoutInflater)
            setContentView(b.getRoot())
            toolbar = b.toolbar; board = b.sudokuField; keyClear = b.keyClear; keyInvert = b.keyInvert
            keys = listOf(b.key1, b.key2, b.key3, b.key4, b.key5, b.key6, b.key7, b.key8, b.key9,
                b.key10, b.key11, b.key12, b.key13, b.key14, b.key15, b.key16)
        } else {
            val b = Play9Binding.inflate(layoutInflater)
            setContentView(b.getRoot())
            toolbar = b.toolbar; board = b.sudokuField; keyClear = b.keyClear; keyInvert = b.keyInvert
            keys = listOf(b.key1, b.key2, b.key3, b.key4, b.key5, b.key6, b.key7, b.key8, b.key9)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        board.setSudoku(sudoku)
        board.setOnCellSelectedListener { cell -> if (keyInvert.isActivated) chosen?.let { place(cell, it) } }
        // Key index i enters i + 1, so key1 at index 0 enters 1 and key16 enters 16.
        keys.forEachIndexed { i, key -> key.setOnClickListener { press(i + 1) } }
        keyClear.setOnClickListener { press(DataCell.NOT_SET) }
        keyInvert.setOnClickListener {
            keyInvert.isActivated = !keyInvert.isActivated
            // Switching mode in either direction forgets the held value, so a key must be pressed
            // again before taps place anything.
            chosen = null
        }
    }

    private fun press(value: Int) {
        if (keyInvert.isActivated) chosen = value else board.selectedCell?.let { place(it, value) }
    }

    private fun place(cell: DataCell, value: Int) {
        // Givens stay fixed whichever path, key press or cell tap, leads here.
        if (cell.isInitial) return
        cell.value = value
        board.invalidate()
        if (sudoku.isSolved) Toast.makeText(this, R.string.solved, Toast.LENGTH_LONG).show()
    }

    override fun onPause() {
        super.onPause()
        ObjectOutputStream(FileOutputStream(saveFile(this))).use { it.writeObject(sudoku) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
