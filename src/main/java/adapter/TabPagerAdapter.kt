/*
 * Supplies the pages of a ViewPager2 tab layout: the page count comes from the titles array, and
 * createFragment builds a new fragment for each position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hilt.PhotoFragment
import app.ui.VideoFragment
import com.example.statussaver.R
import saved.SavedFragment
import whatsapp.WhatsAppFragment

/**
 * The main screen's pages, in tab order: image statuses, video statuses, saved files and the
 * direct chat. [titles] holds the tab title of each page.
 */
class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = titles.size

    /**
     * Every position from 3 up falls to the else branch, so a fifth title with no branch of its
     * own would show a second WhatsAppFragment page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PhotoFragment()
        1 -> VideoFragment()
        2 -> SavedFragment()
        else -> WhatsAppFragment()
    }

    companion object {
        @JvmField
        val titles = intArrayOf(R.string.tab_images, R.string.tab_videos, R.string.tab_saved, R.string.tab_direct_chat)
    }
}
