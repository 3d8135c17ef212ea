/*
 * Hosts the user search fragment, forwards search bar text to the shared query subject, and
 * handles clicks on items in the user list. createFragment hands the activity's return-as-result
 * flag to the fragment under a different key. While the activity is resumed it listens for item
 * clicks on the user list bus. A click either puts the item into the result as JSON and finishes,
 * or opens that user's profile.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.google.gson.Gson
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_search_users.*
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class SearchUsersActivity : FragmentWrapperActivity() {

    @Inject
    lateinit var socialSearchBus: SocialSearchBus

    @Inject
    lateinit var userListBus: UserListBus

    @Inject
    lateinit var navigator: Navigator

    private val subscriptions = CompositeSubscription()

    override fun getLayoutResId(): Int = R.layout.activity_search_users

    override fun createFragment(): Fragment {
        // The flag is read under one key and passed on under "extra_search_following_only". A
        // caller asking for a returned user therefore also gets a search limited to followed
        // users.
        val returnUserAsResult = intent.getBooleanExtra("extra_return_user_as_result", false)
        val fragment = SearchUsersFragment()
        val bundle = Bundle()
        bundle.putBoolean("extra_search_following_only", returnUserAsResult)
        bundle.putBoolean("extra_is_in_fragment_wrapper", true)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = Injector.activityComponent(this) as DaggerFitnessActivityComponent

        // These fields are marked for injection but are set by hand here. A new SocialSearchBus
        // still shares the companion subject with the fragment's bus.
        socialSearchBus = SocialSearchBus()
        userListBus = UserListBus()

        navigator = component.createNavigator()

        supportActionBar!!.setTitle(R.string.search)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(query: String?) {
                // A null query is sent as an empty string, because the subject carries non-null
                // Strings.
                SocialSearchBus.queryChangedSubject.onNext(query ?: "")
            }
        })

        fab.setOnClickListener {
            search_bar.open(true)
        }

        ViewRxDataHelpers.addNavigationBarMargin(fab)
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and cleared in onPause, so clicks are handled only while the
        // activity is in the foreground.
        subscriptions.add(userListBus.subscribeToUserListItemClicks(Action1 { item ->
            handleUserClicked(item)
        }))
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    private fun handleUserClicked(item: UserListItem) {
        // When the flag is true, the clicked item is serialized with Gson and returned under
        // "extra_social_search_item" with result code 601, and the activity finishes. Otherwise
        // the user's profile is opened by id.
        if (intent.getBooleanExtra("extra_return_user_as_result", false)) {
            val gson = Gson()
            val result = gson.toJson(item)

            // This local intent shadows the activity's own intent and carries only the result.
            val intent = Intent()
            intent.putExtra("extra_social_search_item", result)

            setResult(601, intent)
            finish()
        } else {
            navigator.openUserProfile(item.id)
        }
    }
}
