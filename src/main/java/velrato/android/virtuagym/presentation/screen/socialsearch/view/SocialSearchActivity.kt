/*
 * Hosts a two-tab search screen for members and groups. It injects the presenter, sends search bar
 * text to the presenter's bus, builds the tab pager and picks the first tab from the launching
 * intent. When the screen was started to pick an item, the presenter calls back with the chosen
 * item's JSON, which is returned to the caller before the activity closes with a slide-out
 * animation. Item-click subscriptions are made again on every resume, and the presenter is told
 * about each pause.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.view

import android.os.Bundle
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.addNavigationBarMargin
import velrato.android.coaching.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.socialsearch.model.SocialSearchType
import velrato.android.virtuagym.presentation.screen.socialsearch.presenter.SocialSearchPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_social_search.*

class SocialSearchActivity : BaseActivity(), SocialSearchPresenter.SocialSearchView {

    companion object {
    }

    @Inject
    lateinit var presenter: SocialSearchPresenter

    override fun isSelectMode(): Boolean {
        // Defaults to false when the extra is absent, which means ordinary browsing rather than
        // picking an item for a caller.
        return intent.getBooleanExtra("extra_is_started_for_result", false)
    }

    override fun returnItemJson(itemJson: String, resultCode: Int) {
        // Reuses the intent that started this activity as the result, so its original extras go
        // back to the caller along with the selected item's JSON.
        val intent = intent
        intent.putExtra("extra_social_search_item", itemJson)
        setResult(resultCode, intent)
        finish()
    }

    override fun finish() {
        // Every finish, including the one in returnItemJson, gets the slide-out exit animation.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(velrato.virtuagym.client.android.R.layout.activity_social_search)

        (Injector.obtain(this) as DaggerFitnessActivityComponent).inject(this)

        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(s: String?) {
                // A null query is sent as an empty string, so the bus never receives null.
                presenter.socialSearchBus.queryChanged(s ?: "")
            }
        })

        setSupportActionBar(toolbar)

        // Not null here because the toolbar was just set as the support action bar.
        supportActionBar!!.setTitle(velrato.virtuagym.client.android.R.string.search)
        displayBackArrow(toolbar)

        toolbar.addStatusBarPadding()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // The adapter fixes the page order, with members at index 0 and groups at index 1. The
        // flag only affects the groups page.
        pager.adapter = SocialSearchPageAdapter(this, supportFragmentManager, intent.getBooleanExtra("extra_show_only_groups_allowed_to_post", false))
        tab_layout.setupWithViewPager(pager)

        val selectedTab = intent.getSerializableExtra("extra_selected_tab") as SocialSearchType

        // Maps the requested type to the adapter's page index. Any other value leaves the pager on
        // its initial item.
        if (selectedTab == SocialSearchType.MEMBER) {
            pager.currentItem = 0
        } else if (selectedTab == SocialSearchType.GROUP) {
            pager.currentItem = 1
        }

        fab.setOnClickListener { search_bar.open(true) }

        fab.addNavigationBarMargin()

        // The view is attached last, after the search bar, toolbar and pager are set up.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Subscribed on every resume, paired with the presenter's onPause call.
        presenter.subscribeSearchGroupsItemClicked()
        presenter.subscribeSearchUsersItemClicked()

        // The screen is tracked each time it comes back to the foreground, not only when it is
        // first created.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SOCIAL_SEARCH)
    }
}
