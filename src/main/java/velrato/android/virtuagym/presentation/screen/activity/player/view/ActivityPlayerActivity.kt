/*
 * Runs a workout player screen. A ViewPager2 shows one page fragment per planned activity, built
 * from a serialized flow config in the launching intent. Above the control sheet sits a timeline
 * strip of thumbnails grouped into sections, and the sheet itself holds a progress ring, a
 * countdown and pause/done buttons. The activity implements ActivityPlayerPresenter.View: the
 * presenter and its nested playerPresenter drive it through calls such as onPlaylistItemChanged,
 * showRestItem and showRemainingValue, and page swipes, button taps, timeline clicks and menu taps
 * go back to the presenter. Injection happens in onCreate right after setContentView, and
 * presenter.start() runs only after views, adapter and listeners are wired.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.belvevia.certificatetransparency.*
import com.google.android.material.bottomsheet.BottomSheetBehavior

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityplayeritem.ActivityPlayerItem
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemView
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter

import kotlinx.android.synthetic.main.activity_activity_player.*

import java.io.Serializable

import javax.inject.Inject

import velrato.virtuagym.client.android.R

/**
 * Passive view for the player: it holds almost no playback state of its own. Progress-ring end
 * callbacks reach into presenter.playerPresenter.activityPlayerController to advance the playlist.
 */
class ActivityPlayerActivity : BaseActivity(), ActivityPlayerPresenter.View {
    @Inject
    lateinit var presenter: ActivityPlayerPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    /**
     * Assigned inside a runnable posted from onCreate, so it stays uninitialized until the main
     * looper reaches that runnable. onCountdownFinished and showCountdownLayout read it and must
     * not run before then, or the lateinit access throws.
     */
    private lateinit var sheetBehavior: ThreePhaseBottomSheetBehavior<*>

    /**
     * Read once, on first access. The launcher must supply this extra, because the non-null cast
     * throws if it is absent. It is the source for page count, start page, player items and the
     * summary thumbnail.
     */
    private val playerFlowConfig: ActivityPlayerFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG) as ActivityPlayerFlowConfig
    }

    /**
     * Passed unchanged to every page fragment the adapter creates.
     */
    private val detailFlowConfig: ActivityFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig
    }

    /**
     * Defaults to false when the launching intent has no such extra; exposed to the presenter
     * through shouldAutoPlay.
     */
    private val autoPlay: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ACTIVITY_DETAIL_AUTO_PLAY, false)
    }

    /**
     * Filled from the default display the first time it is read, then cached for the activity's
     * lifetime.
     */
    val displayMetrics: DisplayMetrics by lazy {
        val displaymetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        displaymetrics
    }

    /**
     * Last position reported by the pager's page-change callback.
     */
    private var selectedPage: Int = 0
    /**
     * Read by onPrepareOptionsMenu. show/hideInstructionsItem change it and then invalidate the
     * menu so the new value takes effect.
     */
    private var instructionsVisible: Boolean = false

    /**
     * The order matters: layout first so synthetic view references resolve, then injection, then
     * view wiring, and presenter.start() last so the presenter finds a fully prepared view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activity_player)

        // Must come before any listener or call that touches presenter, navigator or the other
        // injected fields.
        Injector.getComponent(this).inject(this)

        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        setupBackArrow()

        toolbar.elevation = 0f

        // API 26 and up use the shared helper. Older versions set the navigation bar color and
        // layout/light flags directly on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        } else {
            setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        // The adapter is attached before setCurrentItem so the start index refers to existing
        // pages. Passing false jumps there without a scroll animation.
        activity_details_pager.adapter = ActivityDetailViewPagerAdapter()
        activity_details_pager.setCurrentItem(getFlowConfig().startIndex, false)
        // Registered after the initial jump. Every later selection, whether from a swipe or from
        // setCurrentPage and goToNextPage, is reported to the presenter.
        activity_details_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPage = position
                presenter.onPageSelectedFromViewPager(position)
            }
        })

        // Prepares the timeline's finish checkmark; its click handling is attached later in
        // setupTimeline.
        player_timeline.initCheckmark()
        player_pause_button.setOnClick { presenter.switchPlayingState() }
        // The done button reuses the pause button's click, so both end in
        // presenter.switchPlayingState().
        player_done_button.setOnClick { player_pause_button.callOnClick() }

        // When the countdown widget starts counting, the pause button becomes visible at once,
        // without the fade used by fadeInButtons, and the presenter moves on to the next playlist
        // item.
        player_countdown.listener = object : ActivityPlayerCountdown.Listener {
            override fun onCountdownStarted() {
                player_pause_button.background = null
                player_pause_button.alpha = 1f
                presenter.playNextItem()
            }
        }

        // Consume clicks so they do not reach the views behind the sheet
        player_control_container.setOnClickListener { }

        // Deferred by posting to the container's message queue, so the behavior is looked up only
        // after the current onCreate work has finished.
        screen_container.post {
            sheetBehavior = ThreePhaseBottomSheetBehavior.from(player_control_container)
        }

        // Both presenters get this activity as their view before start(), since start may call
        // back into it right away.
        presenter.view = this
        presenter.playerPresenter.view = this
        presenter.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu into the toolbar itself rather than into the passed Menu.
        toolbar.inflateMenu(R.menu.menu_activity_detail)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val instructionsItem = menu.findItem(R.id.menu_item_instructions)
        // mutate() gives this item its own drawable state, so tinting it black does not change
        // other users of the same icon resource.
        val instructionsIcon = instructionsItem.icon.mutate()
        tintWith(instructionsIcon, Color.BLACK)
        instructionsItem.isVisible = instructionsVisible

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The instructions item is consumed here; every other item falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_instructions -> {
                presenter.onInstructionsItemClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Playback is stopped before the player presenter is told about the pause. onResume notifies
     * the player presenter first, then resumes the main presenter.
     */
    override fun onPause() {
        super.onPause()
        presenter.playerPresenter.stopPlayback()
        presenter.playerPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.playerPresenter.onResume()
        presenter.resume()
    }

    /**
     * Undoes showCountdownLayout. It restores the toolbar icon and its click, re-enables pager
     * swipes and the timeline checkmark, clears the state title, and drops the sheet from half
     * expanded to collapsed.
     */
    override fun onCountdownFinished() {
        stopCountdown()

        state_title.text = null
        hideStateTitle()

        // Show toolbar icon back when countdown is finished
        toolbar_icon.animate()
                .alpha(1f)
                .setStartDelay(0)
                .setDuration(200)
                .start()

        // Needed because showCountdownLayout removed the toolbar icon's click listener.
        setupBackArrow()

        fadeOutRestOverlay()
        fadeOutDetails()
        activity_details_pager.isUserInputEnabled = true
        // The page visible when the countdown ends gets scrolling back and its video reset; it is
        // null if that page's fragment does not exist yet.
        currentPageFragment()?.let {
            it.enableScrolling()
            it.presenter.resetVideo()
        }
        player_timeline.setCheckMarkClickable(true)

        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Acts only on RESULT_OK with data. The edited data must be under "extra_editable_data", or
     * the non-null cast throws. The presenter is updated first, then the same result is forwarded
     * to the visible page fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == RESULT_OK) {
            data.run {
                val editableData = getSerializableExtra("extra_editable_data") as ActivityEditableData
                presenter.onActivityEditableDataChanged(editableData)
                val page = currentPageFragment()
                page?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The exit transition is applied after every finish, including the one in showTrainingSummary.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun setTitle(title: String) {
        activity_title.text = title
    }

    override fun showInstructionsItem() {
        instructionsVisible = true
        invalidateOptionsMenu()
    }

    override fun hideInstructionsItem() {
        instructionsVisible = false
        invalidateOptionsMenu()
    }

    /**
     * Animates to the page. The page-change callback from onCreate then reports it to the
     * presenter.
     */
    override fun setCurrentPage(index: Int) {
        activity_details_pager.setCurrentItem(index, true)
    }

    /**
     * Returns a new list copied from the flow config on each call, so callers may modify it
     * without touching the config.
     */
    override fun getPlayerItems(): List<ActivityPlayerItem> {
        return getFlowConfig().playerItems.toMutableList()
    }

    override fun openInstructions(activityDefinition: ActivityDefinition) {
        navigator.openActivityInstructions(activityDefinition)
    }

    override fun showBecomeProMessage(messageId: Int) {
        navigator.showDialog(messageId)
    }

    /**
     * Wires timeline listeners and, the first time only, builds one item view per section.
     * Consecutive activities marked linkedToNextInOrder share a section; a section closes at the
     * first activity that is not linked. Example: A(linked), B(unlinked), C(unlinked) gives
     * children [empty, AB, C]. The list starts with one empty view, so section numbers start at 1
     * and match the child index that updateTimelineSelection compares against.
     */
    override fun setupTimeline(timelineActivities: List<ActivityInfo>, current: ActivityPlaylistItem) {
        val timelineListener = object : ActivityPlayerTimelineView.Listener {
            override fun onCheckmarkClicked() {
                presenter.onTimelineDoneClicked()
            }
        }
        val timelineItemListener = object : ActivityPlayerTimelineView.ItemListener {
            override fun onItemClicked(activityInfo: ActivityInfo) {
                // Maps the clicked thumbnail to a pager page by matching localId against the
                // player items. A miss gives -1 and is ignored; a hit moves the pager, which then
                // notifies the presenter.
                val selectedIndex = presenter.view.getPlayerItems().indexOfFirst { playerItem ->
                    playerItem.localId == activityInfo.activity!!.localId
                }

                if (selectedIndex >= 0) {
                    presenter.view.setCurrentPage(selectedIndex)
                }
            }
        }
        player_timeline.listener = timelineListener
        player_timeline.itemListener = timelineItemListener
        player_timeline.activityInfos = timelineActivities

        // Views are created only while the list is empty. Later calls keep the existing views and
        // only refresh the listeners, activityInfos, scroll and layout.
        val activityList = player_timeline.findViewById<LinearLayout>(R.id.activity_list)
        if (activityList.childCount == 0) {
            // 1-based section counter; index 0 of activity_list is the empty leading view added
            // below.
            var currentSection = 1
            val currentScrollPositions: MutableList<ActivityPlayerTimelineItemView> =
                mutableListOf(player_timeline.createTimelineItemView())
            var currentView: ActivityPlayerTimelineItemView =
                player_timeline.createTimelineItemView()
            // Every activity gets a thumbnail in the open section view. The current one also
            // records its global index and section, and its position inside the group when
            // grouped.
            player_timeline.activityInfos.forEachIndexed { index, item ->

                val isCurrent = current.activityInfo == item

                // The current activity is found with ==, so ActivityInfo's equals decides the
                // match.
                if (isCurrent) {
                    player_timeline.currentActivityIndex = index
                    player_timeline.currentSectionIndex = currentSection
                }

                val imageView =
                    ActivityPlayerTimelineItemImage(currentView.context, item, currentView.itemListener)

                // Loads the thumbnail at the 180x180 quality path, falling back to the default
                // activity drawable if loading fails.
                imageView.imageLoader
                        .loadThumb(item.definition.thumbId, ImageQualityPath.ACTIVITY_THUMB_180_180)
                        .error(R.drawable.ic_activity_default)
                        .into(imageView.findViewById<ImageView>(R.id.activity_image))

                if (isCurrent) {
                    imageView.markCurrent()
                }

                currentView.addView(imageView)

                // An item counts as grouped if it links forward or if it is not the first
                // thumbnail in its section view. For B in the example, childCount is 2, so
                // currentSubIndex becomes 1.
                if (item.activity!!.linkedToNextInOrder || currentView.childCount > 1) {

                    player_timeline.hasGroupedItems = true

                    if (isCurrent) {
                        player_timeline.currentSubIndex = currentView.childCount - 1
                        currentView.highlight(true, player_timeline.currentSubIndex)
                    }
                }

                // An unlinked item closes the section. The view is queued for display, a fresh
                // view starts, and the section counter advances.
                if (!item.activity!!.linkedToNextInOrder) {
                    currentScrollPositions.add(currentView)
                    currentView = player_timeline.createTimelineItemView()
                    currentSection += 1
                }
            }

            // Only closed sections are attached, in order, after the leading empty view.
            currentScrollPositions.forEach {
                player_timeline.findViewById<LinearLayout>(R.id.activity_list).addView(it)
            }
        }

        player_timeline.scrollToCurrentItem()
        player_timeline.updateLayout()
    }

    /**
     * The ring is styled for the prompt and filled to 100 before the counter starts, with the
     * seconds shown as its starting text.
     */
    override fun startCountdown(countdownTime: Int) {
        player_countdown.startTime = countdownTime
        setProgressStyle(STRENGTH_COOLDOWN_PROMPT_MODE)
        setProgress(100f)
        player_countdown.startCounter(countdownTime.toString(), countdownTime)
    }

    override fun stopCountdown() {
        player_countdown.stopCounter()
    }

    /**
     * Waits 800 ms, then looks up the current page when the runnable runs, so it scrolls whichever
     * page is visible at that moment.
     */
    override fun scrollPageToTopDelayed() {
        activity_details_pager.postDelayed({
            currentPageFragment()?.scrollToTop()
        }, 800)
    }

    /**
     * Recomputes the current index, section and sub-index with the same grouping rule as
     * setupTimeline, but without rebuilding views. currentChildIndex is the 1-based position
     * inside the section and resets after each unlinked item. If the current item is not grouped,
     * currentSubIndex keeps its previous value.
     */
    override fun updateTimelineSelection(current: ActivityPlaylistItem) {
        var currentChildIndex = 0
        var currentSection = 1
        player_timeline.activityInfos.forEachIndexed { index, activityInfo ->
            val isCurrent = current.activityInfo == activityInfo
            currentChildIndex++

            if (isCurrent) {
                player_timeline.currentActivityIndex = index
                player_timeline.currentSectionIndex = currentSection

                if (activityInfo.activity!!.linkedToNextInOrder || currentChildIndex > 1) {
                    player_timeline.currentSubIndex = currentChildIndex - 1
                }
            }

            if (!activityInfo.activity!!.linkedToNextInOrder) {
                currentSection += 1
                currentChildIndex = 0
            }
        }

        // Child 0 is the empty leading view, so section n is child n and only that child is
        // highlighted. Sections with one thumbnail always use sub-index 0.
        player_timeline.findViewById<LinearLayout>(R.id.activity_list).children.forEachIndexed { childIndex, child ->
            if (child is ActivityPlayerTimelineItemView) {
                var index = 0
                if (child.childCount > 1) {
                    index = player_timeline.currentSubIndex
                }
                child.highlight(player_timeline.currentSectionIndex == childIndex, index)
            }
        }

        player_timeline.scrollToCurrentItem()
        player_timeline.updateLayout()
    }

    /**
     * currentSetIndex is shown as given, so callers pass it 1-based. Rep sets show "reps" with the
     * strength-cooldown ring style; any other type shows seconds with the action style. With
     * weights, the amount goes left and the weight and unit go right; otherwise the amount alone
     * is centered.
     */
    override fun showUpcomingSet(currentSetIndex: Int, setCount: Int, upcomingSet: StrengthSet, usesWeights: Boolean) {

        set_value.text = getString(R.string.upcoming_set, currentSetIndex, setCount)

        val middleValue = upcomingSet.amount.toString()
        val middleLabelId: Int
        if (upcomingSet.type == SetType.REPS) {
            middleLabelId = R.string.reps_as_text_short
            setProgressStyle(STRENGTH_COOLDOWN_MODE)
        } else {
            middleLabelId = R.string.second_short
            setProgressStyle(ACTION_MODE)
        }

        if (usesWeights) {
            showLeftAndRightValues(middleValue, middleLabelId, upcomingSet.weight.formatValue(), upcomingSet.weight.unit.nameResId)
        } else {
            showMiddleValue(middleValue, middleLabelId)
        }
    }

    /**
     * Called for each tick of remaining time. The digits fade in after a 400 ms delay whenever
     * they are not fully opaque, for example after showCountdownLayout set them to 0.
     */
    override fun showRemainingValue(remainingValueText: String, progressValue: Float) {
        Logger.d("Player | $remainingValueText | $progressValue%")

        // Fade in the digits
        if (progress_bar_inner_value.alpha < 1f) {
            progress_bar_inner_value.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setStartDelay(400)
                    .start()
        }

        // Plain text is set directly; only text containing a colon gets spans.
        if (remainingValueText.contains(":")) {
            // Put the text into something that can be manipulated (spans)
            val sb = SpannableStringBuilder(remainingValueText)

            // Add colon locations into list
            val colonIndices: MutableList<Int> = mutableListOf()
            // Collects every colon position. For "1:05" the list is [1], and the span below covers
            // [1, 2).
            remainingValueText.forEachIndexed { index, c -> if (c.toString() == ":") colonIndices.add(index) }

            // Go through colons and set each one into an individual spanner, in order to change the spacing around them
            colonIndices.forEach {
                sb.setSpan(
                        ColonSpacingSpan(),
                        it,
                        it + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Set the text back with the spans
            progress_bar_inner_value.setText(sb, TextView.BufferType.SPANNABLE)
        } else {
            progress_bar_inner_value.text = remainingValueText
        }

        // Only an exact 100 attaches a completion callback. When the ring finishes filling,
        // playback advances to the next item unless the current item is a rest item.
        if (progressValue == 100f) {
            setProgress(progressValue) {
                val playerPresenter = presenter.playerPresenter
                if (playerPresenter.playlist.currentItem() !is ActivityRestPlaylistItem) {
                    playerPresenter.activityPlayerController.playNext()
                }
            }
        } else {
            setProgress(progressValue)
        }
    }

    /**
     * Applies the requested style, then animates. When the animation ends, the controller is
     * stopped and advanced to the next item.
     */
    override fun animateRemainingProgressTo(progressValue: Float, progressStyle: Int) {
        setProgressStyle(progressStyle)
        setProgress(progressValue) {
            val activityPlayerController = presenter.playerPresenter.activityPlayerController
            activityPlayerController.stop()
            activityPlayerController.playNext()
        }
    }

    /**
     * Sets the timeline checkmark to the done icon in the positive color, and returns the current
     * page to its level display by showing the level icon and value and hiding the page's own done
     * checkmark and text.
     */
    override fun showDoneCheckmark() {
        val checkmark = player_timeline.findViewById<ImageView>(R.id.checkmark_button)
        checkmark.show()
        checkmark.setImageResource(R.drawable.ic_done_outline_circle)
        checkmark.setColorFilter(
                ContextCompat.getColor(this, R.color.positive),
                PorterDuff.Mode.SRC_ATOP
        )

        currentPageFragment()?.let {
            val view = it.requireView()
            view.findViewById<BrandAwareImageView>(R.id.level_icon).show()
            view.findViewById<TextView>(R.id.level_value).show()

            view.findViewById<ImageView>(R.id.done_checkmark).hide()
            view.findViewById<TextView>(R.id.done_text).hide()
        }
    }

    /**
     * finish() runs first, so the player is off the back stack before the summary opens. The
     * summary receives the plan thumbnail from the flow config.
     */
    override fun showTrainingSummary(activityInfos: List<ActivityInfo>) {
        // Pop current activity off the backstack
        finish()
        navigator.openTrainingSummary(
                activityInfos,
                getFlowConfig().planThumbId,
                AnalyticsScreen.ACTIVITY_PLAYER
        )
    }

    /**
     * Writes the flag straight into the presenter's selected editable data, then asks the
     * presenter to apply it.
     */
    override fun setDone(done: Boolean) {
        presenter.selectedActivityEditableData.isDone = done
        presenter.updateDoneState(true)
    }

    /**
     * Resets the timeline checkmark to the neutral undone icon and hides the page's level display.
     * Only the done branch animates, and only there is onAnimationEnd passed on, to
     * animateSparkles. The not-done branch, and the case with no current page, never call it.
     */
    override fun showDoneAnimation(done: Boolean, onAnimationEnd: () -> Unit) {

        val checkmark = player_timeline.findViewById<ImageView>(R.id.checkmark_button)
        checkmark.show()
        checkmark.setImageResource(R.drawable.ic_undone_outline_circle)
        checkmark.setColorFilter(
                ContextCompat.getColor(this, R.color.neutral),
                PorterDuff.Mode.SRC_ATOP
        )

        currentPageFragment()?.let {
            val view = it.requireView()
            view.findViewById<BrandAwareImageView>(R.id.level_icon).hide()
            view.findViewById<TextView>(R.id.level_value).hide()

            // Starting values for the pop-in: the checkmark is invisible at half size and the
            // sparkles are opaque at zero size, so the animations below grow them from there.
            if (done) {
                it.requireView().findViewById<ImageView>(R.id.done_checkmark).show()
                view.findViewById<ImageView>(R.id.done_checkmark).alpha = 0f
                view.findViewById<ImageView>(R.id.done_checkmark).scaleX = 0.5f
                view.findViewById<ImageView>(R.id.done_checkmark).scaleY = 0.5f


                // Show sparkles
                view.findViewById<ImageView>(R.id.sparkles).show()
                view.findViewById<ImageView>(R.id.sparkles).scaleX = 0f
                view.findViewById<ImageView>(R.id.sparkles).scaleY = 0f
                view.findViewById<ImageView>(R.id.sparkles).alpha = 1f

                // Pop in the done checkmark, then grow the sparkles
                view.findViewById<ImageView>(R.id.done_checkmark).animate().alpha(1f).scaleX(1f).scaleY(1f)
                        .setDuration(400)
                        .setInterpolator(OvershootInterpolator(3f))
                        .setStartDelay(250)
                        .start()
                view.findViewById<TextView>(R.id.done_text).show()

                // Animate the sparkles
                it.animateSparkles(onAnimationEnd)
            } else {
                view.findViewById<ImageView>(R.id.done_checkmark).show()
                view.findViewById<TextView>(R.id.done_text).show()
            }
        }
    }

    override fun hideCheckmark() {
        player_timeline.findViewById<ImageView>(R.id.checkmark_button).hide()
    }

    /**
     * Dims the rest overlay to half opacity, brings back the buttons and labels the upcoming
     * activity. Its values depend on the type of the item after the rest; other types show no
     * values.
     */
    override fun showRestItem(item: ActivityRestPlaylistItem) {

        showStateTitle()
        rest_overlay.animate().alpha(0.5f)
                .setStartDelay(0)
                .setDuration(200)
                .start()

        fadeInButtons()

        state_title.text = resources.getString(R.string.activity_player_up_next)

        val activityAfterRestInfo = item.next.activityInfo
        val activityName = activityAfterRestInfo.definition.name
        activity_title.text = activityName

        when (item.next) {
            is CardioActivityPlaylistItem -> {
                showDurationAndVelocity(activityAfterRestInfo.activity!!.duration, activityAfterRestInfo.activity!!.speed, activityAfterRestInfo.definition.hasDistance)
            }
            is StrengthActivityPlaylistItem -> {

                // setIndex is 0-based and is used for the lookup; it is raised by one below only
                // for display.
                var index = item.next.setIndex

                val set = activityAfterRestInfo.activity!!.getSet(index)

                // The diagnostic record is made before the non-null assertion below, so user id,
                // index, set count, remote id and planned time reach the log.
                if (set == null) {
                    val message = "Set for next playlist item is null" +
                            " - user id : " + userDetails.loggedInUserId +
                            " - index : " + index +
                            " - amount : " + activityAfterRestInfo.activity!!.sets.size +
                            " - id : " + (activityAfterRestInfo.activity?.remoteId ?: 0L) +
                            " - planner for : " + (activityAfterRestInfo.activity?.plannedFor?.toMillis() ?: 0L)

                    Logger.recordException(NullPointerException(message))
                }

                index += 1

                showUpcomingSet(
                        index,
                        activityAfterRestInfo.activity!!.sets.size,
                        set!!,
                        activityAfterRestInfo.definition.usesWeights)
            }
            else -> {
            }
        }
        // Makes the details visible again; fadeOutDetails is its counterpart.
        activity_details_container.animate()
                .alpha(1f)
                .setDuration(200)

        // Set last so it overrides the style showUpcomingSet or showDurationAndVelocity just
        // applied.
        setProgressStyle(TRANSITION_MODE)
    }

    /**
     * Rep sets use the strength-cooldown ring style; other set types use the action style.
     * Progress 0 is clamped to 0.01 by setProgress.
     */
    override fun showPlayingItem(currentPlaylistItem: ActivityPlaylistItem) {
        if (currentPlaylistItem.activityInfo.activity!!.setType == SetType.REPS) {
            setProgressStyle(STRENGTH_COOLDOWN_MODE)
        } else {
            setProgressStyle(ACTION_MODE)
        }
        setProgress(0F)
        hideStateTitle()
        fadeOutDetails()
        fadeInButtons()
    }

    override fun getFlowConfig(): ActivityPlayerFlowConfig {
        return playerFlowConfig
    }

    override fun shouldAutoPlay(): Boolean {
        return autoPlay
    }

    /**
     * Rest items keep a full ring and switch to the rest layout. Cardio and strength items clear
     * the overlay, reset the ring, publish the item on the player bus, show their values and may
     * restart the page video. Any other item type changes only the page.
     */
    override fun onPlaylistItemChanged(previous: ActivityPlaylistItem, next: ActivityPlaylistItem, nextIndex: Int) {
        val activityInfo = next.activityInfo

        when {
            next is ActivityRestPlaylistItem -> {
                setProgressStyle(COUNTDOWN_MODE)
                setProgress(100f)

                showRestItem(next)
            }
            next is CardioActivityPlaylistItem -> {
                fadeOutRestOverlay()
                setProgressStyle(COUNTDOWN_MODE)
                setProgress(0F)

                playerBus.publishCardioActivity(next)

                // This call switches the style to ACTION_MODE right after COUNTDOWN_MODE was set
                // above.
                showDurationAndVelocity(activityInfo.activity!!.duration, activityInfo.activity!!.speed, activityInfo.definition.hasDistance)
                hideStateTitle()
                fadeOutDetails()
                if (next.activityInfo.definition.hasYoutubeVideo) {
                    restartVideo()
                }
            }
            next is StrengthActivityPlaylistItem -> {
                fadeOutRestOverlay()
                setProgressStyle(COUNTDOWN_MODE)
                setProgress(0F)

                // Strength items are published on the bus before the set values are drawn.
                playerBus.publishStrengthActivity(next)

                val index = next.setIndex

                // setIndex is 0-based; the display gets index + 1. The set must exist, or the
                // assertion throws.
                showUpcomingSet(index + 1, activityInfo.activity!!.sets.size,
                        activityInfo.activity!!.getSet(index)!!, activityInfo.definition.usesWeights)
                hideStateTitle()
                fadeOutDetails()
                // && binds tighter than ||: the video restarts after a rest when the activity is
                // timed, or whenever the definition has a YouTube video.
                val shouldRestart = next.activityInfo.isTimed() && previous is ActivityRestPlaylistItem || next.activityInfo.definition.hasYoutubeVideo
                if (shouldRestart) {
                    restartVideo()
                }
            }
        }

        /**
         * If this is a different activity, show the correct page.
         */
        if (!previous.isSameActivity(next)) {
            // The outgoing page is looked up before the pager moves, so its video is the one
            // reset. The jump is not animated.
            currentPageFragment()?.presenter?.resetVideo()
            activity_details_pager.setCurrentItem(nextIndex, false)
        }
    }

    override fun restartVideo() {
        currentPageFragment()?.let {
            it.presenter.restartVideo()
        }
    }

    /**
     * Example: with 5 items on page 4, the next index 5 is not below 5, so the pager stays put.
     */
    override fun goToNextPage() {
        // Don't allow the page to increment past max index of the list
        val nextPageIndex = activity_details_pager.currentItem + 1
        if (nextPageIndex < getPlayerItems().size) {
            activity_details_pager.setCurrentItem(nextPageIndex, true)
        }
    }

    /**
     * Clears the set label and shows the duration in the VERY_SHORT format. With velocity, the
     * duration goes left and "value unit" goes right; otherwise the duration alone is centered.
     * Always applies ACTION_MODE.
     */
    override fun showDurationAndVelocity(duration: Duration, velocity: Velocity, showVelocity: Boolean) {

        setProgressStyle(ACTION_MODE)

        set_value.text = ""

        val progressValue = durationFormatter.format(duration, DurationFormatter.DurationFormat.VERY_SHORT)

        // Show speed
        if (showVelocity) {
            val speedUnit = getString(velocity.unit.nameResId)
            showLeftAndRightValues(progressValue, R.string.duration, velocity.value.toString() + " " + speedUnit, R.string.speed)
        } else {
            showMiddleValue(progressValue, R.string.duration)
        }
    }

    /**
     * The title slides down 10 dp while the state title fades in. The fade starts from the slide's
     * start action, so both run together over 200 ms.
     */
    private fun showStateTitle() {
        activity_title.animate()
                .translationY(dpToPx(10, this).toFloat())
                .withStartAction {
                    state_title.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .setStartDelay(0)
                            .start()
                }
                .setStartDelay(0)
                .setDuration(200)
                .start()
    }

    /**
     * Mirrors showStateTitle: the fade-out starts the title's return to its original position.
     */
    private fun hideStateTitle() {
        state_title.animate()
                .alpha(0f)
                .withStartAction { activity_title.animate().translationY(0f).setStartDelay(0).setDuration(200).start() }
                .setStartDelay(0)
                .setDuration(200)
                .start()
    }

    /**
     * Prepares the pre-start countdown. It locks navigation by hiding the toolbar icon, removing
     * its click, disabling pager swipes and the timeline checkmark, and hides both buttons with
     * their clicks off. The ring is reset with its digits invisible and the sheet half expanded.
     * onCountdownFinished, fadeInButtons and showRemainingValue undo these parts.
     */
    override fun showCountdownLayout() {
        state_title.text = resources.getString(R.string.activity_player_countdown_title)

        showStateTitle()

        toolbar_icon.animate()
                .alpha(0f)
                .setStartDelay(0)
                .setDuration(200)
                .start()

        activity_details_pager.isUserInputEnabled = false

        currentPageFragment()?.let { it.scrollToTop() }

        toolbar_icon.setOnClickListener(null)

        player_timeline.setCheckMarkClickable(false)

        setProgressStyle(COUNTDOWN_MODE)
        setProgress(0F)
        progress_bar_inner_value.alpha = 0f
        activity_details_container.alpha = 1F
        player_pause_button.isClickable = false
        player_pause_button.background = null
        player_pause_button.alpha = 0f
        player_done_button.isClickable = false
        player_done_button.background = null
        player_done_button.alpha = 0f

        sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * Serializable so it can travel as an intent extra. startIndex picks the first page, and
     * planThumbId is forwarded to the training summary.
     */
    class ActivityPlayerFlowConfig(val playerItems: List<ActivityPlayerItem>, val startIndex: Int, val planThumbId: String) : Serializable

    /**
     * Also used after the countdown to restore the click that showCountdownLayout cleared.
     */
    private fun setupBackArrow() {
        toolbar_icon.setImageResource(R.drawable.ic_arrow_back_black_24dp)

        toolbar_icon.setOnClick { finish() }
    }

    private fun fadeOutRestOverlay() {
        rest_overlay.animate()
                .alpha(0f)
                .setStartDelay(0)
                .setDuration(200)
                .start()
    }

    /**
     * Only buttons that are fully transparent are faded in. Their clickability and ripple
     * background return only when the 200 ms fade ends, so a button that is already visible keeps
     * its current clickability.
     */
    private fun fadeInButtons() {
        if (player_pause_button.alpha == 0f) {
            player_pause_button.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .withEndAction {
                        player_pause_button.isClickable = true
                        player_pause_button.setBackgroundResource(R.drawable.bg_ripple_rounded)
                    }
                    .start()
        }
        if (player_done_button.alpha == 0f) {
            player_done_button.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .withEndAction {
                        player_done_button.isClickable = true
                        player_done_button.setBackgroundResource(R.drawable.bg_ripple_rounded)
                    }
                    .start()
        }
    }

    /**
     * Counterpart of the fade-in in showRestItem; both use 200 ms.
     */
    private fun fadeOutDetails() {
        activity_details_container.animate()
                .alpha(0F)
                .setDuration(200)
    }

    /**
     * Clamps to [0.01, 100]: 0 becomes 0.01 and 120 becomes 100. endCallback defaults to a no-op
     * and is handed to the progress bar.
     */
    private fun setProgress(progressValue: Float, endCallback: () -> Unit = {}) {
        progress_bar.setProgress(progressValue.coerceIn(0.01f, 100.0f), endCallback)
    }

    /**
     * Left/right and middle layouts exclude each other: this one hides the middle pair with
     * gone().
     */
    private fun showLeftAndRightValues(leftText: String, leftLabelId: Int, rightText: String, rightLabelId: Int) {
        left_value_value.text = leftText
        left_value_label.setText(leftLabelId)

        left_value_value.show()
        left_value_label.show()

        right_value_value.text = rightText
        right_value_label.setText(rightLabelId)

        right_value_label.show()
        right_value_value.show()

        middle_value_value.gone()
        middle_value_label.gone()
    }

    /**
     * Inverse of showLeftAndRightValues: the side pairs are set to gone.
     */
    private fun showMiddleValue(text: String, labelId: Int) {
        middle_value_value.text = text
        middle_value_label.setText(labelId)

        middle_value_value.show()
        middle_value_label.show()

        left_value_value.gone()
        left_value_label.gone()
        right_value_label.gone()
        right_value_value.gone()
    }

    /**
     * Brand color fading to 80% alpha, rebuilt on every read so it reflects the current
     * primaryColor.
     */
    private val primaryGradient: IntArray
        get() {
            return intArrayOf(primaryColor.color, ColorConverter.withAlphaPercent(primaryColor.color, 80))
        }

    /**
     * Same two-stop gradient as primaryGradient, but based on the tertiary text color.
     */
    private val defaultGradient: IntArray
        get() {
            val defaultColor = ContextCompat.getColor(this, R.color.fg_text_tertiary)
            return intArrayOf(defaultColor, ColorConverter.withAlphaPercent(defaultColor, 80))
        }

    /**
     * Each code sets the ring's interpolator, animation duration in ms and gradient. Action and
     * transition modes use linear 1000 ms animations, a one-second pace; the others ease in and
     * out. Unknown codes change nothing, so the previous style stays.
     */
    private fun setProgressStyle(progressStyle: Int) {
        when (progressStyle) {
            COUNTDOWN_MODE -> {
                progress_bar.interpolator = AccelerateDecelerateInterpolator()
                progress_bar.animationDuration = 100
                progress_bar.setGradient(defaultGradient)
            }
            REST_ENABLED_MODE -> {
                progress_bar.interpolator = AccelerateDecelerateInterpolator()
                progress_bar.animationDuration = 800
                progress_bar.setGradient(defaultGradient)
            }
            STRENGTH_COOLDOWN_PROMPT_MODE -> {
                progress_bar.interpolator = AccelerateDecelerateInterpolator()
                progress_bar.animationDuration = 600
                progress_bar.setGradient(defaultGradient)
            }
            STRENGTH_COOLDOWN_MODE -> {
                progress_bar.interpolator = AccelerateDecelerateInterpolator()
                progress_bar.animationDuration = 800
                progress_bar.setGradient(primaryGradient)
            }
            ACTION_MODE -> {
                progress_bar.interpolator = LinearInterpolator()
                progress_bar.animationDuration = 1000
                progress_bar.setGradient(primaryGradient)
            }
            TRANSITION_MODE -> {
                progress_bar.interpolator = LinearInterpolator()
                progress_bar.animationDuration = 1000
                progress_bar.setGradient(defaultGradient)
            }
            STRENGTH_PLANK_MODE -> {
                progress_bar.interpolator = AccelerateDecelerateInterpolator()
                progress_bar.animationDuration = 400
                progress_bar.setGradient(primaryGradient)
            }
            STRENGTH_REST_MODE -> {
                progress_bar.interpolator = AccelerateDecelerateInterpolator()
                progress_bar.animationDuration = 400
                progress_bar.setGradient(defaultGradient)
            }
            else -> {
            }
        }
    }

    /**
     * Relies on FragmentStateAdapter tagging its fragments "f" plus the item id, which by default
     * is the position. Returns null when that page's fragment has not been created.
     */
    fun currentPageFragment(): ActivityPlayerPageFragment? {
        return supportFragmentManager.findFragmentByTag("f" + activity_details_pager.currentItem) as ActivityPlayerPageFragment?
    }

    /**
     * The three public keys name the launch-intent extras. The private codes select the ring
     * styles in setProgressStyle.
     */
    companion object {
        const val EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG = "extra_activity_player_flow_config"
        const val EXTRA_ACTIVITY_DETAIL_AUTO_PLAY = "extra_activity_detail_auto_play"
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        private const val COUNTDOWN_MODE = 1
        private const val REST_ENABLED_MODE = 2
        private const val STRENGTH_COOLDOWN_PROMPT_MODE = 3
        private const val STRENGTH_COOLDOWN_MODE = 4
        private const val ACTION_MODE = 5
        private const val TRANSITION_MODE = 6
        private const val STRENGTH_PLANK_MODE = 7
        private const val STRENGTH_REST_MODE = 8
    }

    /**
     * One page per player item. It is an inner class so it can read the activity's flow configs,
     * and each fragment receives the shared detailFlowConfig.
     */
    inner class ActivityDetailViewPagerAdapter : FragmentStateAdapter(this@ActivityPlayerActivity) {

        override fun getItemCount(): Int = getFlowConfig().playerItems.size

        override fun createFragment(position: Int): Fragment {
            return getFlowConfig().playerItems[position].let {
                ActivityPlayerPageFragment.newInstance(it.localId, it.definitionRemoteId, detailFlowConfig)
            }
        }
    }
}
