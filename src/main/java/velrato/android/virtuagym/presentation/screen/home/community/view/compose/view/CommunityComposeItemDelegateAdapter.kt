/*
 * Delegate adapter for the compose row. The holder injects its presenter and wires the tap once,
 * at creation, because the row shows no item data.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.compose.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.presenter.CommunityComposeItemPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Renders the "write a post" row of the community stream; a tap opens the post composer.
 */
class CommunityComposeItemDelegateAdapter : ViewTypeDelegateAdapter {

    class CommunityComposeItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var presenter: CommunityComposeItemPresenter

        init {
            // Injection comes before the listener, so presenter is set before any tap.
            Injector.viewComponent(view).inject(this)
            view.setOnClickListener { presenter.onComposeClicked() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CommunityComposeItemViewHolder(parent.inflate(R.layout.view_holder_home_community_compose))

    /**
     * Empty: nothing varies per item, and the listener set at creation stays across recycling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {}
}
