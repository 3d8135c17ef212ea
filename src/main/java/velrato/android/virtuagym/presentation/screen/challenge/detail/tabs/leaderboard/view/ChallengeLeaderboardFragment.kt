/*
 * Shows a challenge's leaderboard as a paged list, with a header spinner for choosing the rank
 * type and a no-content panel for empty or offline states. In onViewCreated the list, the
 * pagination handler, the presenter's view and the header item are set up in that order, and only
 * then is reloadRankedUsers called. The presenter then calls back with showRankedUsers to replace
 * the list, appendRankedUsers for each further page, or one of the no-content methods. The
 * challenge comes from the fragment arguments under EXTRA_CHALLENGE.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_challenge_ranking.*
import javax.inject.Inject

class ChallengeLeaderboardFragment : Fragment(), ChallengeLeaderboardPresenter.View {

    companion object {
        private const val EXTRA_CHALLENGE = "extra_challenge"
    }

    @Inject
    lateinit var presenter: ChallengeLeaderboardPresenter

    /**
     * Kept so showRankedUsers can reset it whenever the whole list is replaced.
     */
    var paginationHandler: RecyclerViewPaginationHandler? = null
    val adapter = ChallengeLeaderboardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens before inflation, so presenter is ready by the time onViewCreated uses
        // it.
        Injector.fragmentComponent(this).inject(this)

        return inflater.inflate(R.layout.fragment_challenge_ranking, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This local list shadows the synthetic list property inside this method only.
        val list = requireView().findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(activity)
        // The handler reports an offset through onNextPage, and the presenter loads the page that
        // starts there.
        val paginationHandler = RecyclerViewPaginationHandler(list, (list.layoutManager as LinearLayoutManager), 30).apply {
            pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onNextPage(offset: Int) {
                    presenter.onLoadNextPage(offset)
                }
            }
        }
        this.paginationHandler = paginationHandler
        paginationHandler.handlePagination()
        list.adapter = adapter

        // The view is attached before reloadRankedUsers so results have somewhere to go.
        presenter.view = this

        // Challenges with a goal offer every rank option in enum order. Others offer only
        // in-progress and buddies-progress.
        val options = if (getChallenge().hasGoal) {
            ChallengeLeaderboardRankOption.values().toList()
        } else {
            listOf(
                ChallengeLeaderboardRankOption.RANKING_TYPE_IN_PROGRESS,
                ChallengeLeaderboardRankOption.RANKING_TYPE_BUDDIES_PROGRESS
            )
        }
        // The first option is the initial selection. The header item is set before the reload
        // below starts.
        presenter.headerItem = ChallengeLeaderboardHeaderItem(options, options[0], presenter.createHeaderItemListener())

        presenter.reloadRankedUsers()
    }

    /**
     * This throws if the fragment has no arguments or the stored value is not a Challenge.
     */
    override fun getChallenge(): Challenge =
        arguments!!.getSerializable(EXTRA_CHALLENGE) as Challenge

    override fun showNoParticipants() {
        showNoContent(R.drawable.ic_challenge_stars, R.string.challenge_leaderboard_no_participants)
    }

    override fun showEmptyState() {
        showNoContent(R.drawable.ic_challenge_stars, R.string.challenge_leaderboard_no_filter_results)
    }

    override fun showNoNetwork() {
        showNoContent(R.drawable.ic_no_network_connection, velrato.android.coaching.R.string.error_no_network_connection)
    }

    override fun showContent() {
        hideNoContent()
    }

    override fun showRankedUsers(items: List<ListItem>) {
        // Resetting only on a full replace lets paging start over for the new list, while appends
        // leave the handler's state alone.
        paginationHandler?.reset()
        adapter.setItems(items)
        list.visible()
    }

    override fun appendRankedUsers(items: List<ListItem>) {
        // Appends are notified as a range. With 40 rows and 10 new ones, rows 40 to 49 are
        // reported as inserted.
        val positionStart = adapter.items.size
        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(positionStart, items.size)
    }

    fun showNoContent(@DrawableRes icon: Int, @StringRes text: Int) {
        // Safe calls let this run without effect on views that are already gone.
        no_content?.apply {
            setContent(icon, text)
            visibility = View.VISIBLE
        }
        list?.gone()
    }

    private fun hideNoContent() {
        list.visible()
        no_content.gone()
    }
}
