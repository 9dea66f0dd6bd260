package com.lorvimex.controller.local.activity

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @Test
    fun launches() {
        val activity = Robolectric.buildActivity(MainMenu::class.java).setup().get()
        assertNotNull(activity.findViewById(com.lorvimex.R.id.btnSingleplayer))
    }
}
