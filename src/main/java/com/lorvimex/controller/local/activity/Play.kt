package com.lorvimex.controller.local.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/** SKELETON: replaced by the real play screen. */
class Play : AppCompatActivity() {
    companion object {
        const val EXTRA_SIZE = "size"
        const val EXTRA_CONTINUE = "continue"

        fun saveFile(context: Context) = File(context.filesDir, "saved_game")
    }
}
