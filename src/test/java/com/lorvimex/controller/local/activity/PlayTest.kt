/*
 * Drives Play through touches on its board and clicks on its keys, checking entered values, saving
 * and resuming, and the solved message. tap() hits a cell's centre and returns the cell the board
 * then has selected; cells() taps all 81 cells to sort givens from blanks, which leaves (8, 8)
 * selected. Resumed games read the file that Play.saveFile names.
 */
package com.lorvimex.controller.local.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lorvimex.R
import com.lorvimex.model.sudoku.SudokuBuilder
import com.lorvimex.model.sudoku.field.DataCell
import com.lorvimex.view.SudokuField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.FileOutputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class PlayTest {

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), Play::class.java)

    /** Touches the board in the middle of cell (x, y) and returns that cell. */
    private fun Play.tap(x: Int, y: Int): DataCell {
        val board = findViewById<SudokuField>(R.id.sudokuField)!!
        // Assumes a square board of nine equal cells: with a width of 900, cell (2, 3) is touched
        // at (250, 350).
        val side = board.width / 9f
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
            (x + 0.5f) * side, (y + 0.5f) * side, 0)
        board.dispatchTouchEvent(event)
        return board.selectedCell
    }

    private fun Play.key(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Index 10 becomes (1, 1): x is the position within a run of nine and y is the run.
     */
    private fun Play.cells(initial: Boolean) = (0 until 81).map { it % 9 to it / 9 }
        .filter { (x, y) -> tap(x, y).isInitial == initial }

    @Test
    fun keysSetCellsInBothModesButNeverGivens() {
        val play = Robolectric.buildActivity(Play::class.java, intent().putExtra(Play.EXTRA_SIZE, 9)).setup().get()
        val (gx, gy) = play.cells(true).first()
        val given = play.tap(gx, gy)
        val value = given.value
        play.key(R.id.key5)
        assertEquals(value, given.value)

        val blanks = play.cells(false)
        val (bx, by) = blanks[0]
        val blank = play.tap(bx, by)
        play.key(R.id.key5)
        assertEquals(5, blank.value)
        play.key(R.id.key_clear)
        assertEquals(DataCell.NOT_SET, blank.value)

        // In the inverted mode the number is picked first and each tap writes it into the tapped
        // cell, while a given still keeps its value.
        play.key(R.id.key_invert)
        assertTrue(play.findViewById<View>(R.id.key_invert)!!.isActivated)
        play.key(R.id.key7)
        assertEquals(listOf(7, 7, value), listOf(blanks[1], blanks[2], gx to gy).map { (x, y) -> play.tap(x, y).value })
    }

    @Test
    fun aSavedGameContinuesWithItsEnteredValues() {
        val controller = Robolectric.buildActivity(Play::class.java, intent().putExtra(Play.EXTRA_SIZE, 9)).setup()
        val (x, y) = controller.get().cells(false).first()
        controller.get().tap(x, y)
        controller.get().key(R.id.key3)
        // Pausing is the only step before the new activity is built, so the game has been saved by
        // the time onPause has run.
        controller.pause()

        val play = Robolectric.buildActivity(Play::class.java, intent().putExtra(Play.EXTRA_CONTINUE, true)).setup().get()
        assertEquals(3, play.tap(x, y).value)
    }

    @Test
    fun fillingTheLastCellTellsTheBoardIsSolved() {
        val sudoku = SudokuBuilder().build(9)
        // The base pattern gives a full valid grid; cell (0, 0) gets (0 + 0 + 0) % 9 + 1 = 1, so
        // key1 restores the one missing value.
        for (x in 0 until 9) for (y in 0 until 9) sudoku.field.getCell(x, y).value = (3 * (y % 3) + y / 3 + x) % 9 + 1
        sudoku.field.getCell(0, 0).value = DataCell.NOT_SET
        // The cell is cleared and marked not initial because keys leave givens unchanged, as the
        // first test shows.
        sudoku.field.getCell(0, 0).isInitial = false
        ObjectOutputStream(FileOutputStream(Play.saveFile(RuntimeEnvironment.getApplication()))).use { it.writeObject(sudoku) }
        val play = Robolectric.buildActivity(Play::class.java, intent().putExtra(Play.EXTRA_CONTINUE, true)).setup().get()
        play.tap(0, 0)
        play.key(R.id.key1)
        assertEquals(play.getString(R.string.solved), ShadowToast.getTextOfLatestToast())
    }
}
