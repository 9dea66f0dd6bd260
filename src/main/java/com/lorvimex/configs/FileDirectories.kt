/*
 * Shared app-wide settings: two mutable nullable ad flags that start as false, plus fixed tag and
 * directory or file name strings.
 */
package com.lorvimex.configs

object FileDirectories {

    var showPersonalizedAds: Boolean? = false
    var readyForAds: Boolean? = false
    const val MAINTAG = "Sudokuunlimited"
    /* directories for documents */
    const val SUDOKU_UNLIMITED_NOTES = "Sudokuunlimited"
    const val SUDOKU_UNLIMITED_NOTES_TAG = "Sudokuunlimited"
    const val SUDOKU_UNLIMITED_DIRECTORY = "SudokuunlimitedDirectory/"
    const val SUDOKU_UNLIMITED_FOTO_DIRECTORY = "SudokuunlimitedPictures"
    const val SUDOKU_UNLIMITED_ZIPDIR = "SudokuunlimitedZipDir/"
    const val SUDOKU_UNLIMITED__FILENAME = "SudokuunlimitedPictures"
    /**
     * A var, not a const, so it can be reassigned at runtime; it starts as a copy of MAINTAG.
     */
    var APPTAG: String = FileDirectories.MAINTAG

}
