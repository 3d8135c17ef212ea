/*
 * Shows a challenge's updates tab as a paged list of stream items, or as an empty state for no
 * updates, not joined or no network. onCreate builds the presenter by hand. onViewCreated sets up
 * the list, adapter and pagination handler, links the presenter to this view and picks the first
 * state, and the presenter calls back through the View methods. Scrolling makes the pagination
 * handler ask for further pages, which go to the presenter's loadPage. Loads in flight are
 * cancelled in onPause, and onResume redraws the list when the set of blocked users has changed.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class ChallengeUpdatesFragment : Fragment(), ChallengeUpdatesPresenter.View {

    @Inject
    lateinit var presenter: ChallengeUpdatesPresenter

    private lateinit var adapter: StreamAdapter

    private lateinit var paginationHandler: RecyclerViewPaginationHandler

    override fun showContent() {
        visible(requireView().findViewById<View>(R.id.list))
        gone(requireView().findViewById<View>(R.id.no_content))
    }

    override fun showEmpty() {
        showEmptyState(R.drawable.ic_empty_community, R.string.challenge_activity_no_content)
    }

    override fun showNotJoined() {
        showEmptyState(R.drawable.ic_empty_community, R.string.challenge_activity_not_joined)
    }

    override fun showNoNetwork() {
        showEmptyState(R.drawable.ic_no_network_connection, velrato.android.coaching.R.string.error_no_network_connection)
    }

    /**
     * Shows the no content view with the given icon and message and hides the list
     */
    fun showEmptyState(iconRes: Int, messageRes: Int) {
        // The same no-content view is used for every empty state; only its icon and message
        // change.
        requireView().findViewById<NoContentView>(R.id.no_content)?.setContent(iconRes, messageRes)
        requireView().findViewById<NoContentView>(R.id.no_content)?.visibility = View.VISIBLE
        gone(requireView().findViewById<View>(R.id.list))
    }

    override fun showItems(items: List<ListItem>) {
        // The adapter gets the presenter's whole list each time, not just the new page.
        adapter.setItems(items)
    }

    override fun getChallenge(): Challenge {
        // The challenge comes from the fragment arguments under "extra_challenge" and is read
        // again on each call; without arguments the !! throws.
        return arguments!!.getSerializable("extra_challenge") as Challenge
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }

    override fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityComponent = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent
        // The presenter and its interactor are built and wired here instead of being injected, so
        // every field that loadPage and onViewCreated use is set before the view exists.
        presenter = ChallengeUpdatesPresenter().apply {
            lifecycle = activityComponent.lifecycleProvider.get()
            retrieveInteractor = ChallengeUpdatesRetrieveInteractor().apply {
                socialUpdateRequester = activityComponent.createSocialUpdateRequester()
            }
            networkDetector = activityComponent.createNetworkDetector()
            blockUserInteractor = BlockUserInteractor()
        }
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_challenge_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.list)?.layoutManager = layoutManager

        adapter = StreamAdapter()
        requireView().findViewById<RecyclerView>(R.id.list)?.adapter = adapter

        // Set up pagination scroll listener
        paginationHandler = RecyclerViewPaginationHandler(requireView().findViewById<RecyclerView>(R.id.list), layoutManager, 10)
        // Each next page the handler reports is loaded by the presenter and appended to the list.
        paginationHandler.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.loadPage(page)
            }
        }
        paginationHandler.handlePagination()

        // Must come before loadPage, which reads the challenge from the view.
        presenter.view = this

        // Not joined takes priority over no network; only a joined challenge with a connection
        // loads page 1.
        if (!getChallenge().joined) {
            presenter.view.showNotJoined()
        } else if (!presenter.networkDetector.isConnected) {
            presenter.view.showNoNetwork()
        } else {
            presenter.loadPage(1)
        }
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes the pending loads but keeps the composite usable, so later loadPage
        // calls can add to it again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Only redraws the current items; nothing is reloaded.
        if (presenter.blockUserInteractor.blockedUsersChanged()) {
            presenter.view.refreshList()
        }
    }
}
