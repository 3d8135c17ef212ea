/*
 * Holds the header row view and gets the accent colour by injection. Also declares the callback
 * used when a different rank type is chosen.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import javax.inject.Inject

class ChallengeLeaderboardHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var accentColor: AccentColor

    init {
        // Injection runs in init, so accentColor is set before any bind reads it.
        Injector.viewComponent(itemView).inject(this)
    }

    interface OnLeaderboardRankTypeChangedListener {

        fun onRankTypeChanged(rankOption: ChallengeLeaderboardRankOption)
    }
}
