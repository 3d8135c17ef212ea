/*
 * A home tab screen that shows the user's plan: a calendar, a weekly habits overview, a challenge
 * card and a confirmation banner inside a pull-to-refresh scroll view, plus a toolbar menu entry
 * that opens the full plan screen. Injection happens in onCreate, and onViewCreated hands the
 * fragment to the presenter as its view. The presenter then drives the screen through the View
 * interface, whose short callbacks at the end forward to the screen's own methods. The host bottom
 * navigation calls onSelected and onDeselected, which set the fabShown flag that onResume reads
 * before refreshing widgets. Calendar redirects are stored and replayed on the next onResume.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.view

import com.google.android.material.snackbar.Snackbar
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belvevia.certificatetransparency.statusBarHeightPx
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.virtuagym.client.android.R

import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class HomeMyPlanFragment :
    Fragment(),
    HomeMyPlanPresenter.View,
    BottomNavigationItem.BottomNavItemView {

    /**
     * Filled by the injector in onCreate; onSelected checks isInitialized so it leaves the
     * presenter alone if called before injection.
     */
    @Inject
    lateinit var presenter: HomeMyPlanPresenter

    /**
     * Picks the default toolbar title; onSelected only rebuilds the toolbar once this and the view
     * both exist.
     */
    @Inject
    lateinit var clubFeatures: ClubFeatures
    /**
     * True from onSelected until onDeselected; onResume refreshes the widgets only while it is
     * true, that is, while this tab is the selected one.
     */
    private var fabShown: Boolean = false

    /**
     * Cached title. setupToolbar fills in a default only while this is null, so a greeting set by
     * setGreetingTitle survives later toolbar setups.
     */
    private var actionBarTitle: String? = null

    /**
     * Written by the calendar listener, then consumed and cleared in onResume so each redirect is
     * handled once.
     */
    var redirectData: CalendarWidget.RedirectData? = null

    /**
     * Read by onCreateOptionsMenu; changed only by showMyPlanMenu and hideMyPlanMenu, which then
     * invalidate the menu so it is rebuilt with the new value.
     */
    private var myPlanMenuVisible = false

    /**
     * Cleared in onPause together with the presenter's and the challenge card's subscriptions.
     */
    private val subscriptions = CompositeSubscription()

    override fun showConfirmation(confirmationText: String) {
        // Does nothing when the fragment has no view.
        view?.findViewById<ConfirmationView>(R.id.confirmation_view)?.apply {
            setTitle(confirmationText)
            show()
        }
    }

    override fun onDeselected() {
        // Hides the host's floating button; the nullable cast makes this a no-op when the fragment
        // is detached.
        fabShown = false
        (activity as HomeActivity?)?.findViewById<BrandAwareNavigationFab>(R.id.fab_button)?.gone()
    }

    /**
     * Re-applies the host presenter's current plan visibility: shows the plan when isMyPlanVisible
     * is true, hides it otherwise.
     */
    override fun togglePresenterState() {
        (activity as HomeActivity?)?.presenter?.run {
            if (isMyPlanVisible) {
                showMyPlan()
            } else {
                hideMyPlan()
            }
        }
    }

    override fun refreshHabitsWeek() {
        view?.findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview)?.refresh()
    }

    override fun refreshWidgets() {
        view?.run {
            // Only the habits widget is checked as a sign that the layout is inflated; the
            // calendar and challenge card lookups that follow expect the same layout to hold them.
            if (findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview) != null) {
                findViewById<CalendarWidget>(R.id.calendar_widget).refresh()
                findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview).refresh()
                findViewById<ChallengeCard>(R.id.challenge_card).refresh()
            }
        }
    }

    override fun scrollToCalendar() {
        // requireView throws when there is no view, so this may only run while the layout exists.
        val y = requireView().findViewById<CalendarWidget>(R.id.calendar_widget).y.toInt()

        val statusBarHeight = statusBarHeightPx(resources)

        // Keep the scroll offset from going negative
        val desiredY = Math.max(0, y - statusBarHeight)

        view?.findViewById<NestedScrollView>(R.id.scroll_view)?.scrollTo(0, desiredY)
    }

    override fun hideMyPlanMenu() {
        myPlanMenuVisible = false
        // Rebuilds the options menu so onCreateOptionsMenu reads the new flag.
        activity?.invalidateOptionsMenu()
    }

    override fun onSelected() {
        if (::clubFeatures.isInitialized && view != null) {
            setupToolbar()
        }

        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // Set before the refreshes below, so a later onResume also knows this tab is selected.
        fabShown = true
        (activity as HomeActivity?)?.findViewById<BrandAwareNavigationFab>(R.id.fab_button)?.let {
            it.show()
        }

        // Order here: reload data, habits and calendar data in the presenter, then redraw the
        // widgets through presenter.view, which is this fragment once onViewCreated has run.
        if (::presenter.isInitialized) {
            presenter.refreshData()
            presenter.refreshHabits()
            presenter.loadCalendarData()
            presenter.view.refreshWidgets()

            // Runs only for clubs with scheduling; the suspend call is launched in the presenter's
            // scope and is not awaited.
            if (presenter.clubFeatures.isScheduleEnabled) {
                presenter.coroutineScope.launch {
                    presenter.markUndoneEventActivitiesDone()
                }
            }
        }
    }

    override fun refreshCalendar() {
        val calendarWidget = view?.findViewById<CalendarWidget>(R.id.calendar_widget)
        calendarWidget?.refresh()
    }

    override fun updateDiaryData(diaryData: DiaryModifiedActivitiesData, animate: Boolean) {
        // Passes the redirected diary data to the calendar; requireView throws if the view is
        // gone.
        requireView().findViewById<CalendarWidget>(R.id.calendar_widget).updateDiaryData(diaryData, animate)
    }

    /**
     * Builds the greeting string, a space, the name and an optional trailing comma, then caches it
     * so setupToolbar keeps it rather than the default title.
     */
    override fun setGreetingTitle(name: String, withComma: Boolean) {
        val titleBuilder: StringBuilder = StringBuilder()
        titleBuilder.append(resources.getString(R.string.greeting))
        titleBuilder.append(" ")
        titleBuilder.append(name)
        if (withComma) {
            titleBuilder.append(",")
        }
        actionBarTitle = titleBuilder.toString()
        (activity as BaseActivity).supportActionBar?.title = actionBarTitle
    }

    override fun showHabitIntroduction() {
        // On OK, enables the default habits in the presenter's scope and closes the dialog without
        // waiting for that work.
        val onOkClicked = object : OkDialog.OkClickedListener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.coroutineScope.launch {
                    presenter.enableDefaultHabits()
                }
                dialog?.dismiss()
            }
        }

        activity?.let {
            val dialog: HabitIntroductionDialog = HabitIntroductionDialog(onOkClicked)

            // Shown through a new fragment transaction; an IllegalStateException, as thrown after
            // the activity's state is saved, is swallowed and the dialog does not appear.
            try {
                val fragmentTransaction = it.supportFragmentManager.beginTransaction()
                dialog.show(fragmentTransaction, "habit_introduction")
            } catch (e: IllegalStateException) {
                // Ignore
            }
        }
    }

    override fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    override fun isFabShown(): Boolean {
        return fabShown
    }

    override fun hideHabitsSubtitle() {
        view?.findViewById<TextView>(R.id.habits_subtitle)?.gone()
    }

    /**
     * Scrolls the content back to the top.
     */
    override fun hideBar() {
        view?.findViewById<NestedScrollView>(R.id.scroll_view)?.scrollTo(0, 0)
    }

    /**
     * The default title is the diary string for non-fitness clubs and the plan string otherwise.
     * Each call re-attaches this layout's toolbar as the activity's action bar, sets the cached
     * title and pads the toolbar by the status bar height.
     */
    fun setupToolbar() {
        if (activity != null) {
            if (actionBarTitle == null) {
                actionBarTitle = if (clubFeatures.isNonFitness()) {
                    resources.getString(velrato.android.features.habits.R.string.diary)
                } else {
                    resources.getString(R.string.my_plan)
                }
            }
            (activity as BaseActivity).setSupportActionBar(view?.findViewById(R.id.toolbar))

            (activity as BaseActivity).supportActionBar?.title = actionBarTitle

            requireView().findViewById<BrandAwareToolbar>(R.id.toolbar).addStatusBarPadding()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection here means the presenter exists for onViewCreated, onResume and the option
        // callbacks.
        setHasOptionsMenu(true)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the menu resource into this layout's toolbar, then applies the visibility flag
        // to the my_plan item in the menu passed in; a missing item is skipped.
        val toolbarCommon = requireView().findViewById<BrandAwareToolbar>(R.id.toolbar)
        toolbarCommon.inflateMenu(R.menu.menu_my_plan)
        val item = menu.findItem(R.id.my_plan)
        item?.isVisible = myPlanMenuVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_my_plan, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Logs the analytics action, then opens the plan screen with a push-in transition;
        // returning true consumes the click.
        if (id == R.id.my_plan) {
            presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_MY_PLAN_CLICK)
            presenter.navigator.startActivityWithTransition(
                MyPlanActivity.newInstance(presenter.navigator.activity),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here pairs with onResume, which adds the sync subscription again, so only one
        // is active per resume. The confirmation banner is also reset and the challenge card's
        // subscriptions cleared.
        subscriptions.clear()
        presenter.subscriptions.clear()
        requireView().findViewById<ConfirmationView>(R.id.confirmation_view).resetState()

        requireView().findViewById<ChallengeCard>(R.id.challenge_card).presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Replays a calendar redirect stored while the screen was away, then clears it.
        redirectData?.let {
            presenter.onCalendarRedirect(it)
            redirectData = null
        }

        // Clears any refresh spinner left running from before the pause.
        presenter.view.hideLoading()

        // The menu entry appears when any plan feature, nutrition or habits is enabled.
        if (presenter.clubFeatures.isAnyPlanFeatureEnabled || presenter.clubFeatures.isNutritionEnabled || presenter.clubFeatures.isHabitsEnabled) {
            presenter.view.showMyPlanMenu()
        } else {
            presenter.view.hideMyPlanMenu()
        }
        presenter.refreshHabits()

        // Listens for activity sync completion; kept in the presenter's subscriptions so onPause
        // ends it.
        presenter.subscriptions.add(
            presenter.syncBus.subscribeSyncFinished(
                presenter.subscribeToActivitySyncFinished(CommonSyncTimestampTracker.Options.ACTIVITY)
            )
        )

        presenter.refreshData()

        // Widgets are redrawn on resume only while this tab is selected.
        if (presenter.view.isFabShown()) {
            presenter.view.refreshWidgets()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Shifts the spinner's start and end offsets down by the input spacing in pixels; for
        // example offsets 0 and 64 with 16 px spacing become 16 and 80.
        val halfPadding = resources.getDimension(velrato.android.coaching.R.dimen.input_spacing).toInt()
        view.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).setProgressViewOffset(
            false,
            view.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).progressViewStartOffset + halfPadding,
            view.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).progressViewEndOffset + halfPadding
        )

        view.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(initSwipeToRefresh())
        view.findViewById<ConfirmationView>(R.id.confirmation_view).setBottomMargin(R.dimen.bottom_navigation_confirmation_bottom_padding)
        view.findViewById<CalendarWidget>(R.id.calendar_widget).setListener(initCalendarWidget())

        // Set after the listeners are wired and before the first refreshes, so presenter callbacks
        // reach this screen from here on.
        presenter.view = this

        refreshHabitsWeek()
        refreshCalendar()
    }

    /**
     * A pull asks the presenter to reload; the spinner is cleared later through hideLoading and
     * the callbacks that forward to it.
     */
    private fun initSwipeToRefresh(): SwipeRefreshLayout.OnRefreshListener {
        return SwipeRefreshLayout.OnRefreshListener {
            presenter.refreshData()
        }
    }

    private fun initCalendarWidget(): CalendarWidget.Listener {
        return object : CalendarWidget.Listener {
            override fun onRedirect(redirectData: CalendarWidget.RedirectData) {
                // Handled in onResume, once the screen is shown again
                this@HomeMyPlanFragment.redirectData = redirectData
            }
        }
    }

    override fun showHabitsSubtitle() {
        view?.findViewById<TextView>(R.id.habits_subtitle)?.visible()
    }

    override fun showMyPlanMenu() {
        myPlanMenuVisible = true
        activity?.invalidateOptionsMenu()
    }

    override fun setInAnimation(animation: Int) {
        // Ignore
    }

    override fun setOutAnimation(animation: Int) {
        // Ignore
    }

    /**
     * Ignored, so the toolbar title comes only from setupToolbar and setGreetingTitle.
     */
    override fun setTitle(title: String) {
        // Ignore
    }

    // The presenter's view callbacks, carried out with the screen's own methods above.

    override val isViewAttached: Boolean
        get() = isAdded && view != null

    /**
     * Shows a long snackbar on the root view; skipped when there is no view.
     */
    override fun showError() {
        view?.let { Snackbar.make(it, R.string.error_something_wrong_try_again, Snackbar.LENGTH_LONG).show() }
    }

    override fun refreshPlan() = refreshCalendar()

    override fun refreshHabitsView() = refreshHabitsWeek()

    /**
     * Turns the spinner on; hideSyncIndicator, hideLoadingState and showEmptyState all turn it off
     * through hideLoading.
     */
    override fun showSyncStarted() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
    }

    override fun hideSyncIndicator() = hideLoading()

    override fun showHabitPrompt() = showHabitIntroduction()

    override fun showHabitsLoading() = showHabitsSubtitle()

    override fun hideHabits() = hideHabitsSubtitle()

    override fun hideLoadingState() = hideLoading()

    override fun resetCalendar() = refreshCalendar()

    /**
     * Forwards to updateDiaryData, which requires the view to exist.
     */
    override fun showRedirectedActivities(data: DiaryModifiedActivitiesData, animate: Boolean) = updateDiaryData(data, animate)

    override fun showConfirmationMessage(message: String) = showConfirmation(message)

    /**
     * An empty state only stops the spinner; no separate empty view is shown.
     */
    override fun showEmptyState() = hideLoading()

    /**
     * The isLoading flag is passed as withComma, so the greeting ends with a comma exactly when
     * isLoading is true.
     */
    override fun showGreeting(name: String, isLoading: Boolean) = setGreetingTitle(name, isLoading)

    companion object
}
