/*
 * Hosts the two progress pages in one content container. A tab selection, or the start-up choice,
 * goes through showPage, which tells the presenter which page is active, tracks the screen and
 * swaps in a fresh fragment. The loading view is shown by showLoading and hidden whenever a page
 * is placed; isLoading reads that same view's visibility. The options menu opens the metric
 * selector.
 */
package velrato.android.virtuagym.presentation.screen.progress.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricsFragment
import velrato.android.common.presentation.progress.selector.view.ProgressMetricsSelectorActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.virtuagym.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Progress: two tabs, the tracked metrics and the body composition, opened on the one the intent asks for.
 */
class ProgressOverviewActivity : BaseActivity(), ProgressOverviewPresenter.View {

    @Inject lateinit var presenter: ProgressOverviewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_overview)
        // Runs after setContentView and before presenter is touched; presenter is lateinit.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(velrato.android.coaching.R.string.progress)
        displayBackArrow(toolbar)

        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.addTab(tabs.newTab().setText(velrato.android.coaching.R.string.progress))
        tabs.addTab(tabs.newTab().setText(R.string.body_composition))
        // The listener is registered before the initial selection, so selecting tab 1 below
        // reaches showBodyComposition through it.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Position 0 is the metrics tab and any other position is body composition, matching
            // the order in which the tabs were added.
            override fun onTabSelected(tab: TabLayout.Tab) = if (tab.position == 0) showOverview() else showBodyComposition()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // With the extra set, selecting tab 1 fires the listener, which shows the body composition
        // page. Otherwise tab 0 is already selected, because TabLayout selects the first tab
        // added, so no callback would come and the overview is shown directly.
        if (intent.getBooleanExtra("extra_show_body_composition_on_start", false)) tabs.getTabAt(1)?.select() else showOverview()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The metrics the overview shows are picked and ordered on the metric selector.
        menu.add(0, R.id.menu_edit, 0, R.string.progress_choose_metrics)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_edit) {
            startActivity(Intent(this, ProgressMetricsSelectorActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showOverview() = showPage(false)

    override fun showBodyComposition() = showPage(true)

    private fun showPage(bodyComposition: Boolean) {
        presenter.bodyComposition = bodyComposition
        presenter.trackScreen()
        val fragment = if (bodyComposition) BodyCompositionFragment() else ProgressMetricsFragment()
        // replace drops whichever page fragment is there, so every switch builds the page anew;
        // commit applies the change asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        // Placing a page always clears the loading view, whichever page it is.
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    /**
     * Loading state is the visibility of the loading view, not a separate flag.
     */
    override fun isLoading(): Boolean = findViewById<View>(R.id.loading).visibility == View.VISIBLE

    override fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }
}
