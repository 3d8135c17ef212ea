/*
 * An image carousel that stacks one full-size ImageView per drawable in images_holder, with a row
 * of dot indicators. Over them lies a ViewPager of AccessTextFragment pages, one per image. The
 * page listener records currentPage and hides every other image, while DepthPageTransformer
 * cross-fades pages and images and slides the indicators. While the fragment is resumed, a
 * five-second interval moves the pager, bouncing between the ends. That timer is cleared on pause
 * and restarted on every page selection. Callers set imageDrawables, titles, subtitles,
 * firstPageBig and autoScroll before the view is created.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.addNavigationBarMargin

import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.viewpager.DisableableViewPager
import velrato.android.common.presentation.widget.viewpager.FixedSpeedScroller
import velrato.android.features.common.R
import velrato.android.logging.Logger

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

open class CarouselFragment : Fragment() {

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    /**
     * Assigned in onViewCreated; its page count follows images.size.
     */
    lateinit var pagerAdapter : ScreenSlidePagerAdapter
    /**
     * Updated from onPageScrolled, which reports the leftmost visible page during a swipe.
     */
    var currentPage: Int = 0
    /**
     * Auto-scroll direction; it turns at the last page and again at page 0.
     */
    var scrollingBackward = false
    var images: MutableList<View> = mutableListOf()
    var indicators: MutableList<View> = mutableListOf()

    /**
     * Holds only the auto-scroll timer subscription.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Slot spacing between indicators, converted to pixels in positionIndicator.
     */
    private val indicatorSizeDp = 17.5f

    var autoScroll = true
    var imageDrawables: List<Drawable> = mutableListOf()
    var titles: MutableList<String> = mutableListOf()
    var subtitles: MutableList<String> = mutableListOf()
    var firstPageBig = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The only dependency; built here from the application component's resource retriever.
        dimensionConverter = DimensionConverter().apply {
            resourceRetriever = CommonInjector.getApplicationComponent().getResourceRetriever()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carousel, container, false)
    }

    private fun positionIndicator(indicator: View, i: Int, positionOffset: Float) {
        val width = dimensionConverter.dpToPx(indicatorSizeDp)

        // Equals width * (i - positionOffset - n/2 + 1.5) for n indicators. With n = 3 and offset
        // 1, slots 0, 1 and 2 land at -w, 0 and +w, a row centred on the holder.
        indicator.translationX = width * i - positionOffset * width -
                indicators.size * 0.5f * width + width * 0.5f + width
    }

    override fun onPause() {
        super.onPause()
        // clear() unsubscribes the timer but leaves the composite usable, so startAutoScroll can
        // add to it again on resume.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }

    private fun startAutoScroll() {
        if (autoScroll) {
            // Periodically scroll to the next page in the carousel
            val subscription = Observable.interval(5, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeSafely {
                        // Bounces between the ends. With three images the pages run 0, 1, 2, 1, 0,
                        // 1, because at page 1 neither branch fires and the direction is kept.
                        if (currentPage >= images.size - 1) {
                            scrollingBackward = true
                        } else if (currentPage == 0) {
                            scrollingBackward = false
                        }
                        val nextPage = if (scrollingBackward) currentPage - 1 else currentPage + 1
                        // Smooth scrolling here goes through the replacement scroller installed in
                        // onViewCreated.
                        requireView().findViewById<DisableableViewPager>(R.id.pager).setCurrentItem(nextPage, true)
                    }
            subscriptions.add(subscription)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears views left from an earlier view, keeping images, indicators and pages aligned by
        // index.
        images.clear()
        indicators.clear()
        var isFirstImage = true
        imageDrawables.forEach { imageDrawable ->
            // Set up all of the carousel images and indicators
            val imageView = ImageView(activity)
            // Images start hidden; the page listener and transformer set their alpha.
            imageView.alpha = 0f
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.setImageDrawable(imageDrawable)
            val indicator = ImageView(activity)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // RelativeLayout.TRUE is -1, so every indicator sits centred on the same spot and only
            // translationX spreads them out.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            indicator.layoutParams = params

            // Only index 0 gets the filled drawable; the transformer moves that indicator to
            // follow the current page.
            indicator.setImageDrawable(ContextCompat.getDrawable(context!!, if (isFirstImage) R.drawable.filled_indicator else R.drawable.empty_indicator))
            isFirstImage = false

            images.add(imageView)
            indicators.add(indicator)
            requireView().findViewById<RelativeLayout>(R.id.images_holder).addView(imageView)
            requireView().findViewById<RelativeLayout>(R.id.indicator_holder).addView(indicator)
        }

        for (i in 0 until indicators.size) {
            // Offset 1 gives the resting layout shown in positionIndicator's example.
            positionIndicator(indicators[i], i, 1f)
        }

        // Set up the ViewPager with the pager adapter.
        pagerAdapter = ScreenSlidePagerAdapter(childFragmentManager)
        val pager = requireView().findViewById<DisableableViewPager>(R.id.pager)
        pager.adapter = pagerAdapter
        // The true argument reverses the pages' drawing order.
        pager.setPageTransformer(true, DepthPageTransformer())
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPage = position
                // Hides all images except currentPage on each scroll frame; the transformer then
                // sets the visible pair.
                for (i in 0 until images.size) {
                    if (i != currentPage) {
                        images[i].alpha = 0f
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Restarting here delays the next auto-scroll by a full five seconds after any
                // selection, manual or automatic.
                subscriptions.clear()
                startAutoScroll()
            }
        })

        try {
            // Replaces ViewPager's private mScroller with a FixedSpeedScroller that uses a
            // decelerate interpolator and 300. If reflection fails, the exception is ignored and
            // the pager keeps its own scroller.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = FixedSpeedScroller(
                    pager.context,
                    DecelerateInterpolator(), 300)
            mScroller.set(pager, scroller)
        } catch (e: Exception) {
        }

        requireView().findViewById<RelativeLayout>(R.id.indicator_holder).addNavigationBarMargin()
        pager.addNavigationBarMargin()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Pager adapter that supplies an AccessTextFragment for each carousel image.
    inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * titles and subtitles need at least this many entries, or getItem throws
         * IndexOutOfBoundsException.
         */
        override fun getCount(): Int = images.size

        override fun getItem(position: Int): Fragment {
            return AccessTextFragment().apply {
                // Only page 0 can use the big layout, and only when firstPageBig is set. They go in
                // the arguments, which a page the system recreates gets back.
                arguments = Bundle().apply {
                    putBoolean("use_big_layout", position == 0 && firstPageBig)
                    putString("title_text", titles[position])
                    putString("subtitle_text", subtitles[position])
                }
            }
        }

        // Logs instead of crashing when the saved pager state cannot be restored
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                super.restoreState(state, loader)
            } catch (e: Exception) {
                // Falls back to fixed text when the exception has no message.
                Logger.d("CustomFragmentStatePagerAdapter ${e.message ?: "restoreState failed"}")
            }
        }
    }

    inner class DepthPageTransformer : ViewPager.PageTransformer {

        /**
         * position is the page's offset in page widths: 0 is centred, -1 is one page left and 1 is
         * one page right.
         */
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width

            if (position < -1) {
                // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
                images[currentPage].alpha = 1f
            } else if (position <= 0) {
                // [-1,0]
                // Use the default slide transition when moving to the left page
                view.alpha = 1f
                view.translationX = 0f
                images[currentPage].alpha = 1f
            } else if (position <= 1) {
                // (0,1]
                // Fade the page out.
                view.alpha = 1 - position
                // The image for the incoming page sits above the current one, since it was added
                // later, so it fades in as position falls. At 0.5, both that page and its image
                // are at half alpha.
                images[currentPage + 1].alpha = 1 - position


                // Moves the filled marker. With three indicators and currentPage 0, it goes from
                // -w at position 1 to -0.5w at 0.5, heading towards slot 1.
                positionIndicator(indicators[0], currentPage, position)
                // Moves the incoming page's indicator the other way. In the same case it goes from
                // 0, its resting slot, to -w, so it trades places with the marker.
                positionIndicator(indicators[currentPage + 1], currentPage - 1, -position)



                // Counteract the default slide transition
                view.translationX = pageWidth * -position
            } else {
                // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
                images[currentPage].alpha = 1f
            }
        }
    }
}
