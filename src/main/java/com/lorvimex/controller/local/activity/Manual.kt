/*
 * Shows the manual as swipeable pages. The adapter takes its page count from the manual_titles
 * array and fills page i with title i, text i and image i. Each of the three sources must
 * therefore have an entry for every index below the title count.
 */
package com.lorvimex.controller.local.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.lorvimex.R
import com.lorvimex.databinding.ManualBinding
import com.lorvimex.databinding.ManualObjectBinding

/** The manual: one page per entry of manual_titles, manual_texts and the images below. */
class Manual : AppCompatActivity() {

    private val images = intArrayOf(
        R.drawable.manual_page1, R.drawable.manual_page2, R.drawable.manual_page3,
        R.drawable.manual_page4, R.drawable.manual_page5
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ManualBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // This is not null because the toolbar was just set as the action bar; the up arrow it
        // enables is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val titles = resources.getStringArray(R.array.manual_titles)
        val texts = resources.getStringArray(R.array.manual_texts)
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = titles.size

            override fun getPageTitle(position: Int) = titles[position]

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page is inflated straight into the container. destroyItem removes this same
                // view, and isViewFromObject matches it by identity because the view itself is the
                // page's key.
                val page = ManualObjectBinding.inflate(layoutInflater, container, true)
                page.image.setImageResource(images[position])
                page.text1.text = texts[position]
                return page.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                container.removeView(item as View)

            override fun isViewFromObject(view: View, item: Any) = view === item
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
