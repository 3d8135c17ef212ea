/*
 * Binds one leaderboard user row with rank, avatar, name, and value with unit. It also adds a
 * click listener for users without coaching features.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_leaderboard_user_item.view.*

class ChallengeLeaderboardUserItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_leaderboard_user_item)
        return ChallengeLeaderboardUserItemViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        val holder = viewHolder as ChallengeLeaderboardUserItemViewHolder
        val userItem = item as ChallengeLeaderboardUserItem

        // A click listener is bound only when the user lacks coaching features. Otherwise the row
        // is never given one here.
        if (!holder.userDetails.hasCoachingFeatures) {
            holder.bindClickListener(userItem)
        }

        // Rank 3 shows as "3.".
        holder.itemView.rank.text = StringBuilder().append(userItem.rank).append('.').toString()

        // The 64x64 thumbnail is loaded into the image, with the gender-neutral drawable given as
        // the fallback.
        holder.imageLoader.loadImageBuilder(userItem.imageId, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64, R.drawable.ic_gender_neutral).into(holder.itemView.image)
        holder.itemView.username.text = userItem.userName
        // A value of 12 with unit "km" shows as "12 km".
        holder.itemView.value.text = StringBuilder().append(userItem.value).append(' ').append(userItem.unit).toString()
    }
}
