/*
 * Renders the club banner row as an auto-flipping ViewPager. On each bind, every banner of the
 * item is serialized to JSON into a new ClubBannerItemFragment, and the fragment list replaces the
 * pager adapter's pages. An Rx interval timer is then restarted to advance the page every five
 * seconds. The ViewHolder keeps the timer subscription, page count and current page; it stops the
 * timer when its view leaves the window and restarts it when the view returns.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.inflate
import com.google.gson.Gson
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenBannerItem
import velrato.virtuagym.client.android.R
import java.util.concurrent.TimeUnit
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory
import javax.inject.Inject
import rx.Observable
import rx.Subscription

/**
 * Custom homescreen delegate adapter for the club banners
 *
 */
class CustomHomeScreenItemBannerDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_club_banners)
        return ViewHolder(view)
    }

    /**
     * Rebinding replaces every page but keeps currentPage, which the timer's wrap rule below
     * brings back into range.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val banner = holder as ViewHolder
        banner.item = item as CustomHomeScreenBannerItem

        val fragments = ArrayList<Fragment>()
        for (bannerItem in banner.item.banners) {
            val fragment = ClubBannerItemFragment()

            val args = Bundle()
            val gson = Gson()
            val itemJson = gson.toJson(bannerItem)
            args.putString(ClubBannerItemFragment.EXTRA_ITEM_JSON, itemJson)

            fragment.arguments = args

            fragments.add(fragment)
        }

        // Together with POSITION_NONE in ClubBannerAdapter, notifyDataSetChanged forces the pager
        // to rebuild all pages from the new list.
        banner.adapter.fragments = fragments
        banner.adapter.notifyDataSetChanged()
        banner.pageCount = banner.item.banners.size   
        
        // Unsubscribe the previous 'interval' call
        if (banner.subscription == null || !banner.subscription!!.isUnsubscribed) {
            // Stops the timer from the previous bind so only one interval moves this pager; a
            // subscription that is already stopped is left alone.
            banner.subscription?.unsubscribe()
        }

        startFlipping(banner)
    }

    /**
     * Every tick advances currentPage and wraps past the last page: with pageCount 3 it goes 0, 1,
     * 2, 0, and with 0 or 1 pages it stays 0. A stale currentPage of 4 after rebinding to 2 pages
     * falls to the else branch and resets to 0.
     */
    private fun startFlipping(banner: ViewHolder) {
        banner.subscription = Observable.interval(FLIP_INTERVAL_MILLIS, TimeUnit.MILLISECONDS).applySchedulers().subscribeSafely({
            if (banner.currentPage < banner.pageCount - 1) {
                // Scroll to the next page in list
                banner.currentPage++
            } else {
                // Scroll to the first page in the list if we've reached the end of the listed pages
                banner.currentPage = 0
            }
            val newPage = banner.currentPage
            // The pager is looked up on each tick, and the call throws if the layout has no
            // banners_pager.
            val viewPager: ViewPager? = banner.itemView.findViewById<View>(R.id.banners_pager) as ViewPager?
            viewPager!!.setCurrentItem(newPage)
        })
    }

    /**
     * A ViewHolder that displays the multiple banners
     *
     */


    internal inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val adapter: ClubBannerAdapter
        var pageCount: Int = 0
        var currentPage: Int = 0
        lateinit var item: CustomHomeScreenBannerItem
        @Inject lateinit var activity: AppCompatActivity
        /**
         * Null until the first bind; the attach listener restarts flipping only if this
         * subscription was stopped, so an unbound holder never starts a timer.
         */
        internal var subscription: Subscription? = null

        init {
            // The fragment manager comes from the hosting activity, obtained through the view's
            // injection component, so banner fragments are added to the activity's manager.
            activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(Injector.obtain<DaggerFitnessViewComponent>(view).viewModule)
            val fragmentManager = activity.supportFragmentManager
            adapter = ClubBannerAdapter(fragmentManager)

            val viewPager: ViewPager? = itemView.findViewById<View>(R.id.banners_pager) as ViewPager?
            viewPager!!.adapter = adapter

            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (subscription?.isUnsubscribed == true) {
                        startFlipping(this@ViewHolder)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    subscription?.unsubscribe()
                }
            })
        }
    }

    companion object {
        private const val FLIP_INTERVAL_MILLIS = 5000L //5 seconds
    }
}
