/*
 * Reports whether the context's current configuration is in night mode. It masks uiMode with
 * UI_MODE_NIGHT_MASK, and only UI_MODE_NIGHT_YES yields true.
 */
package com.lorvimex.configs

import android.content.Context
import android.content.res.Configuration

class DayNightTools (private val _context: Context) {

    fun NightModeActive(): Boolean {
        val nightModeFlags: Int = _context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> {
                return true
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                return false
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                return false
            }
        }
        // Reached only by a masked value outside the three listed cases, which is also treated as
        // day mode.
        return false
    }


}
