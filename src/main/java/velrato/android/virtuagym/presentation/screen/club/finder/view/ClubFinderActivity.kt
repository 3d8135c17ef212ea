/*
 * Searches clubs through ClubRequester and publishes each result on the club finder bus. onCreate
 * injects dependencies and registers with ClubFinderAnimatorHandler. It adds the list fragment
 * only on a first creation, subscribes to search-dialog results and list taps, then searches with
 * an empty query and the intent's service ids. Every result replaces clubs and posts
 * ClubDataUpdated carrying this activity, so listeners read the list from it. onDestroy clears
 * every subscription and detaches from the handler. The remaining public methods give the handler
 * the club area's height and translation animators.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.postToBus
import com.belvevia.certificatetransparency.listenToBus
import com.belvevia.certificatetransparency.subscribeSafely
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderList
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListItem
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListItemClicked
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Finds clubs offering the given services: a list of found clubs with a search (name and services), over
 * the club area whose position the list and footer animations move; a tap opens the club.
 */
class ClubFinderActivity : BaseActivity() {

    /** Posted whenever [clubs] changed, so the list shows the activity's clubs. */
    class ClubDataUpdated(val activity: ClubFinderActivity)

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var clubRequester: ClubRequester
    @Inject lateinit var clubDetailItemMapper: ClubDetailItemMapper

    var clubs: List<ClubFinderListItem> = emptyList()
        private set

    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_finder)
        Injector.activityComponent(this).inject(this)
        // The handler reads positions and animators from this activity, so it is set here before
        // any animation and cleared again in onDestroy.
        ClubFinderAnimatorHandler.getInstance().activity = this
        // A recreated activity gets its list fragment back from the fragment manager; replacing it
        // again would throw the restored one away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.club_list_container, ClubFinderList()).commit()
        }
        findViewById<View>(R.id.search_button).setOnClickListener { ClubFinderSearchDialog().show(supportFragmentManager, null) }

        subscriptions.add(listenToBus(ClubFinderBus.onSearchDialogResult, Action1<ClubFinderSearchDialog.SearchResult> { search(it.searchValue, it.selectedServiceKeys) }))
        subscriptions.add(listenToBus(ClubFinderBus.sOnClubListItemClicked, Action1<ClubFinderListItemClicked> {
            navigator.openClubDetail(clubDetailItemMapper.mapClub(it.item.club))
        }))
        // A missing extra becomes an empty list, so the first search always runs, with an empty
        // query and no service ids.
        search("", intent.getStringArrayListExtra(EXTRA_SERVICE_IDS) ?: ArrayList())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes the bus listeners and any search still running, so none of them
        // reach this destroyed activity.
        subscriptions.clear()
        ClubFinderAnimatorHandler.getInstance().activity = null
    }

    /**
     * Every call adds a new subscription. Results map one-to-one to list items and replace clubs
     * as a whole, even when the result is empty.
     */
    private fun search(query: String, serviceIds: List<String>) {
        subscriptions.add(clubRequester.searchClubs(query, serviceIds).applySchedulers().subscribeSafely { found ->
            clubs = found.map { ClubFinderListItem(it) }
            postToBus(ClubFinderBus.sOnClubDataUpdated, ClubDataUpdated(this))
        })
    }

    /** The club area is shown only in the footer's height when the list is moved down. */
    fun usesAlternateFooter(): Boolean = clubs.isEmpty()

    /**
     * Height in pixels of the club area; a view reports 0 until it has been laid out.
     */
    fun getBottomPosition(): Int = findViewById<View>(R.id.club_area).height

    /**
     * The explicit start of 0 makes the slide always begin at the resting place, even if the area
     * was partly moved, and end position pixels lower.
     */
    fun getToBottomAnimator(position: Int): Animator =
        ObjectAnimator.ofFloat(findViewById(R.id.club_area), View.TRANSLATION_Y, 0f, position.toFloat())

    /**
     * With a single value the animator starts from the current translation, so the area returns to
     * its resting place from wherever it is.
     */
    fun getToTopAnimator(): Animator =
        ObjectAnimator.ofFloat(findViewById(R.id.club_area), View.TRANSLATION_Y, 0f)

    companion object {
        // Key of the intent extra that onCreate reads as an ArrayList of service id strings.
        const val EXTRA_SERVICE_IDS = "extra_service_ids"
    }
}
