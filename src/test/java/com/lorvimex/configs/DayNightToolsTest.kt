/*
 * Switches Robolectric's resource qualifiers between notnight and night, and checks that a fresh
 * DayNightTools built after each switch reports NightModeActive to match.
 */
package com.lorvimex.configs

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DayNightToolsTest {
    @Test
    fun nightModeFollowsConfiguration() {
        RuntimeEnvironment.setQualifiers("notnight")
        assertFalse(DayNightTools(RuntimeEnvironment.getApplication()).NightModeActive())
        RuntimeEnvironment.setQualifiers("night")
        assertTrue(DayNightTools(RuntimeEnvironment.getApplication()).NightModeActive())
    }
}
