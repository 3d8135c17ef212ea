/*
 * Holds one leaderboard row and gives it an image loader, navigator and user details taken from
 * the view component found for the row's view; the click listener reads the navigator from here.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem

import javax.inject.Inject

class ChallengeLeaderboardUserItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    init {
        // The fields are filled by hand at construction, so they are ready before any bind; the
        // cast fails if the view's component is of another type.
        val component = Injector.viewComponent(itemView) as DaggerFitnessViewComponent
        imageLoader = component.createImageLoader()
        navigator = component.createNavigator()
        userDetails = component.createUserDetails()
    }

    /**
     * Call on every bind: each call replaces the row's listener, so a click opens the profile of
     * the item bound last.
     */
    fun bindClickListener(item: ChallengeLeaderboardUserItem) {
        itemView.setOnClickListener(ChallengeLeaderboardUserItemClickListener(this, item))
    }
}
