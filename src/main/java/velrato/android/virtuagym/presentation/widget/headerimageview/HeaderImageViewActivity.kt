/*
 * Base screen that shows a cover image header above scrolling content, held either in a
 * RecyclerView or a NestedScrollView. onCreate inflates a shared layout, takes the image loader
 * and user details from the activity's component, and then calls the subclass hooks in this order:
 * initViews, initContentViews, initHeaderContent. Both scroll containers send their vertical
 * deltas to updateTitleAlpha, which sums them in scrollOffset and cross-fades the image title
 * against the toolbar title. Once the cover image has been measured, both containers get a top
 * padding so that content starts below the header.
 */
package velrato.android.virtuagym.presentation.widget.headerimageview

import android.os.Bundle
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

abstract class HeaderImageViewActivity : BaseActivity() {

    /**
     * Running sum of vertical scroll deltas from both containers. At zero or below, the image
     * title is fully shown and the toolbar title is hidden.
     */
    private var scrollOffset: Float = 0f

    /**
     * onCreate assigns both fields directly from the component, so reading them before super-class
     * setup in onCreate throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Each call repeats the lookup and makes the list visible, which lets a subclass choose the
     * list over the scroll view.
     */
    fun getListView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.list).apply {
            visible(this)
        }
    }

    /**
     * Called after pull-to-refresh is disabled and before the toolbar is set up, so a subclass can
     * re-enable refreshing here.
     */
    open fun initViews() {}

    /**
     * initContentViews runs after the refresh listener is attached; initHeaderContent runs last,
     * before the posted padding code runs; getDimensionRatio is read once, for the cover image's
     * ConstraintLayout ratio.
     */
    abstract fun initContentViews()
    abstract fun initHeaderContent()
    abstract fun getDimensionRatio(): DimensionRatio

    /**
     * The placeholder is used only as the error image; when it is null, a failed load shows no
     * fallback. The overlay is shown right away and does not wait for the load to finish.
     */
    fun loadCoverImage(imageId: String, placeholderResId: Int?) {
        val request = imageLoader.loadThumb(imageId, ImageQualityPath.IMAGE_1280_720)
        request.centerCrop()

        placeholderResId?.let {
            request.error(it)
        }
        request.into(findViewById<ImageView>(R.id.cover_image))
        visible(findViewById<ImageView>(R.id.picture_overlay))
    }

    /**
     * A ViewStub replaces itself when inflated, so this works only once per activity.
     */
    fun inflateButtonStub(layoutResId: Int) {
        findViewById<ViewStub>(R.id.button_stub).apply {
            layoutResource = layoutResId
        }.inflate()
    }

    open fun onRefresh() {}

    fun setCoverImageResource(imageResourceId: Int) {
        findViewById<ImageView>(R.id.cover_image).setImageResource(imageResourceId)
        visible(findViewById<ImageView>(R.id.picture_overlay))
    }

    fun setImageTitle(title: String) {
        findViewById<TextView>(R.id.image_title).text = title
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    /**
     * Ends the spinner that a pull started through onRefresh.
     */
    fun stopRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.header_image_view_layout)

        (Injector.getComponent(this) as DaggerFitnessActivityComponent).let {
            imageLoader = it.createImageLoader()
            userDetails = it.createUserDetails()
        }

        // Pull-to-refresh is off unless a subclass turns it on.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false
        initViews()

        setSupportActionBar(findViewById(R.id.toolbar))
        displayBackArrow(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).addStatusBarPadding()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val spinnerOffset = findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).progressViewStartOffset

        // Passes the current start and end offsets back in with scale set to false, so only the
        // scaling flag changes.
        findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).setProgressViewOffset(false, spinnerOffset, findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).progressViewEndOffset)
        findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { onRefresh() }

        initContentViews()

        // The delta is the change since the last event; scrolling from 300 to 340 adds 40.
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            updateTitleAlpha(this, scrollY - oldScrollY)
        }
        findViewById<RecyclerView>(R.id.list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateTitleAlpha(this@HeaderImageViewActivity, dy)
            }
        })

        findViewById<ImageView>(R.id.cover_image).apply {
            val params: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = getDimensionRatio().ratio
            layoutParams = params
        }

        // execute once the cover image has been measured
        findViewById<ImageView>(R.id.cover_image).post {
            // Measured height is known only after layout, hence the post. For a cover of 720, a
            // list y of 56 and a spacing of 16, the padding is 648.
            val dynamicOffset = findViewById<ImageView>(R.id.cover_image).measuredHeight - findViewById<RecyclerView>(R.id.list).y - resources.getDimensionPixelSize(velrato.android.coaching.R.dimen.workout_card_spacing)
            findViewById<RecyclerView>(R.id.list).setPadding(
                    findViewById<RecyclerView>(R.id.list).paddingLeft,
                    dynamicOffset.toInt(),
                    findViewById<RecyclerView>(R.id.list).paddingRight,
                    findViewById<RecyclerView>(R.id.list).paddingBottom)

            // Uses the same offset, so either container starts at the same height.
            findViewById<NestedScrollView>(R.id.scroll_view).setPadding(
                    findViewById<NestedScrollView>(R.id.scroll_view).paddingLeft,
                    dynamicOffset.toInt(),
                    findViewById<NestedScrollView>(R.id.scroll_view).paddingRight,
                    findViewById<NestedScrollView>(R.id.scroll_view).paddingBottom)
        }

        initHeaderContent()
    }

    companion object {
        @JvmStatic
        fun updateTitleAlpha(self: HeaderImageViewActivity, delta: Int) {
            self.scrollOffset += delta
            if (self.scrollOffset > 0) {
                // Null text counts as blank here too.
                if (self.findViewById<TextView>(R.id.image_title).text?.isNotBlank() != true) {
                    // title is blank, so just fade in the toolbar title over the cover image height
                    val alpha = min(1f, self.scrollOffset / self.findViewById<ImageView>(R.id.cover_image).height.toFloat())
                    self.findViewById<TextView>(R.id.toolbar_title).alpha = alpha
                } else {
                    // fade the toolbar title in while the image title fades out
                    self.findViewById<TextView>(R.id.toolbar_title).alpha = min(1f, self.scrollOffset / self.findViewById<TextView>(R.id.image_title).height.toFloat())
                    // With a title height of 60 and offset 30, both titles sit at 0.5; from offset
                    // 60 on, the toolbar title is 1 and the image title is 0.
                    self.findViewById<TextView>(R.id.image_title).alpha = max(0f, (1f - self.scrollOffset / self.findViewById<TextView>(R.id.image_title).height.toFloat()))
                }
            } else {
                // Scrolled back to the top or above it: restore the starting state.
                self.findViewById<TextView>(R.id.image_title).alpha = 1f
                self.findViewById<TextView>(R.id.toolbar_title).alpha = 0f
            }
        }
    }
}
