/*
 * Runs the coach home screen: a pager that does not page by itself and a bottom navigation bar,
 * both built from the navigation items the presenter supplies. Injection has to run in onCreate
 * before the presenter is attached, and the presenter then drives the view through
 * setNavigationItems, progress, error and tab callbacks. Tab taps go through onTabSelected, which
 * moves the pager and the bar together and hands animation state from the old item to the new one.
 * The overridden finish sends Back through the presenter's view. Pausing and resuming start
 * background sync jobs.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.belvevia.certificatetransparency.addNavigationBarPadding
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_coach_home.*
import javax.inject.Inject

class CoachHomeActivity : FitnessBaseActivity(), CoachHomeNavigationPresenter.View, AHBottomNavigation.OnTabSelectedListener {

    @Inject
    lateinit var presenter: CoachHomeNavigationPresenter
    /**
     * Only setNavigationItems replaces this list, and the adapter reads it for both its page count
     * and its page fragments.
     */
    var navigationItems: List<BottomNavigationItem> = emptyList()
        private set
    lateinit var homeAdapter: HomeAdapter

    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_home)

        // Must run before anything touches presenter, primaryColor or syncWorkerManager, since all
        // three are lateinit and are filled here.
        val fitnessActivityComponent = Injector.activityComponent(this)
        fitnessActivityComponent.inject(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white, root_view)

        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white))

        setupPager()

        bottom_navigation_holder.addNavigationBarPadding()
        with(bottom_navigation) {
            setForceTint(true)
            setBehaviorTranslationEnabled(false)
            titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
            setDefaultBackgroundColor(Color.TRANSPARENT)
            accentColor = primaryColor.getColor()
        }

        bottom_navigation.setOnTabSelectedListener(this)
        // Drops every fragment the manager already holds, so pages come from the current
        // navigation items and not from fragments restored from a saved state.
        removeFragments()

        presenter.attachView(this)
    }

    fun removeFragments() {
        supportFragmentManager.fragments.forEach {
            // commitNow applies each removal at once instead of queuing it behind later
            // transactions.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    fun setupPager() {

        homeAdapter = HomeAdapter(supportFragmentManager)
        with(pager) {
            adapter = homeAdapter
            // Keeps up to five pages on each side of the current one alive, so switching tabs
            // keeps their fragments.
            offscreenPageLimit = 5
            setPagingEnabled(false)
        }
    }

    /**
     * The bar is cleared first so that repeated calls replace the items rather than adding to
     * them.
     */
    override fun setNavigationItems(items: List<BottomNavigationItem>) {
        bottom_navigation.removeAllItems()
        this.navigationItems = items
        bottom_navigation.addItems(items)
    }

    override fun showProgress() {
        if (navigationItems.isEmpty()) {
            return
        }

        // Returns early when the first item has no fragment; the first tab is expected to hold the
        // client list.
        val fragment = navigationItems[0].fragment as CoachHomeClientListFragment? ?: return
        // Closes the FAB menu on the client list tab; the safe calls skip this if the fragment has
        // no view or the menu is absent.
        fragment.view?.findViewById<BrandAwareFabMenu>(R.id.fab_collapsed)?.close(false)
    }

    override fun hideProgress() {
        // Rebuilds the pager with a new adapter over the current navigationItems after clearing
        // all fragments.
        removeFragments()
        setupPager()
    }

    override fun showError() {
        // Calls super.finish directly, because the overridden finish below would route back
        // through the presenter instead of closing.
        super.finish()
    }

    override fun showEmptyState() {
        with(pager) {
            setCurrentItem(0, false)
        }

        with(bottom_navigation) {
            setCurrentItem(0, false)
        }
    }

    override fun hideNavigation() {
        // Index of the last tab; with four items this is 3.
        val tabNum = bottom_navigation.itemsCount - 1

        with(pager) {
            setCurrentItem(tabNum, false)
        }

        with(bottom_navigation) {
            setCurrentItem(tabNum, false)
        }
    }

    override fun showNavigation() {
        with(bottom_navigation) {
            setCurrentItem(0, true)
        }
    }

    override fun isCoachAppActive(): Boolean {
        if (navigationItems.isEmpty()) {
            return false
        }

        val fragment = navigationItems[0].fragment as CoachHomeClientListFragment? ?: return false
        // True only when the first tab's FAB menu is both visible and open; requireView throws if
        // that fragment has no view yet.
        return fragment.requireView().findViewById<BrandAwareFabMenu>(R.id.fab_collapsed).visibility == View.VISIBLE && fragment.requireView().findViewById<BrandAwareFabMenu>(R.id.fab_collapsed).isOpened
    }

    override fun isTabSelected(): Boolean {
        return bottom_navigation.currentItem == 0
    }

    /**
     * Back handling: with the FAB menu open it closes the menu; on the first tab it closes the
     * screen; on any other tab it goes back to the first tab.
     */
    override fun finish() {
        if (presenter.view.isCoachAppActive()) {
            presenter.view.showProgress()
        } else if (presenter.view.isTabSelected()) {
            presenter.view.showError()
        } else {
            presenter.view.showNavigation()
        }
    }

    override fun selectTab(position: Int) {
        with(pager) {
            setCurrentItem(position, false)
        }

        with(bottom_navigation) {
            setCurrentItem(position, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from 27 and 31 are handled only when RESULT_OK; the contact picker below is
        // checked whatever the result code, as long as a URI came back.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // club switcher
                27 -> {
                    Logger.d("User has switched club")
                }
                // activity browser
                31 -> {
                    navigationItems.forEach {
                        val learningFragment = it.fragment
                        if (learningFragment is CoachHomeLibraryFragment) {
                            // Every library fragment among the items gets the result, not only the
                            // one on screen.
                            learningFragment.presenter.onActivityBrowserResult(resultCode, data)
                        }
                    }
                }
            }
        }
        // contact picker
        if (requestCode == 13 && data?.data != null) {
            data.data?.let {
                presenter.pickContact(it)
            }
        }
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Taps that arrive before injection are accepted, but nothing else happens.
        if (::presenter.isInitialized) {
            // Clamps to the last tab; position 7 with four items gives 3.
            val tabNum = minOf(position, bottom_navigation.itemsCount - 1)
            // Read before selectTab, which changes the bar's current item.
            val previousTab = bottom_navigation.currentItem
            presenter.view.selectTab(tabNum)

            if (presenter.navigationItems.isNotEmpty()) {
                // The tab that was current before this selection, clamped to the last item.
                val startPosition = minOf(previousTab, presenter.navigationItems.size - 1)
                val endPosition = minOf(tabNum, presenter.navigationItems.size - 1)

                val currentSelectedItem = presenter.navigationItems[startPosition]
                val newSelectedItem = presenter.navigationItems[endPosition]

                // Tapping the tab that is already selected only hides that item's bar; a new tab
                // animates the old item out and binds the new one.
                if (wasSelected) {
                    currentSelectedItem.navItemView?.hideBar()
                } else {
                    currentSelectedItem.navItemView?.let {
                        it.setOutAnimation(currentSelectedItem.outAnimation)
                        it.onDeselected()
                    }
                    newSelectedItem.bindView()
                }
            }

            return true
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground starts the to-background sync job.
        syncWorkerManager.startSync(FitnessSyncWorkerType.TO_BACKGROUND_SYNC.type)
    }

    override fun onResume() {
        super.onResume()
        syncWorkerManager.startSync(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type)

        // The presenter is told after the from-background sync has been started.
        presenter.onViewResumed()
    }

    inner class HomeAdapter(val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return navigationItems.size
        }

        /**
         * Uses a fragment the manager already holds at the same index, if there is one; otherwise
         * it takes the item's fragment, clamped to the last index.
         */
        override fun getItem(position: Int): Fragment {
            val tab = fm.fragments
            if (!tab.isEmpty() && position < tab.size && tab[position] != null) {
                return tab[position]
            }

            val tabNum = minOf(position, navigationItems.size - 1)
            return navigationItems[tabNum].fragment
        }

        /**
         * Saved pager state is ignored, so pages always come from getItem.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // Do Nothing
        }
    }

    companion object
}
