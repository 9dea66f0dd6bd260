/*
 * Opens the manual from the main menu's intent and checks that its pager holds one page per title,
 * that the first page and the title strip show the first text and title, and that the last page
 * shows the last text. shows() searches a view tree depth-first for a TextView with exactly the
 * given text.
 */
package com.lorvimex.controller.local.activity

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorvimex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ManualTest {
    @Test
    fun opensFromMainMenuAndShowsEveryPage() {
        val menu = Robolectric.buildActivity(MainMenu::class.java).setup().get()
        menu.findViewById<View>(R.id.btnManual)!!.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(Manual::class.java.name, intent.component!!.className)

        val manual = Robolectric.buildActivity(Manual::class.java, intent).setup().get()
        val titles = manual.resources.getStringArray(R.array.manual_titles)
        val texts = manual.resources.getStringArray(R.array.manual_texts)
        val pager = manual.findViewById<ViewPager>(R.id.pager)!!
        assertEquals(titles.size, pager.adapter!!.count)
        // There is one text per title, so the pages and both arrays line up by index.
        assertEquals(titles.size, texts.size)
        assertTrue(shows(pager, texts[0]))
        assertTrue(shows(manual.findViewById<View>(R.id.pager_title_strip)!!, titles[0]))

        pager.currentItem = titles.size - 1
        // Runs the main-looper work queued by the page change, so the last page is in place before
        // it is searched.
        ShadowLooper.idleMainLooper()
        assertTrue(shows(pager, texts.last()))
    }

    /** Whether a TextView somewhere under [view] shows [text]. */
    private fun shows(view: View, text: String): Boolean =
        if (view is TextView) view.text == text
        else view is android.view.ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }
}
