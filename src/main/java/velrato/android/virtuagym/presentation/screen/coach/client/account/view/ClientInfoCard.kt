/*
 * A card view on the client account screen that lists navigation entries for the selected client's
 * general info, address and bank details. initViews inflates the layout, wires the list and
 * adapter, and registers the card as the presenter's view. loadContent then reads the selected
 * client from the presenter's repository and asks the presenter to build the cards, which come
 * back through showCards into the adapter. Tapping an entry starts the matching edit activity
 * through the presenter's navigator. The card reports the CREATE_MEMBER member permission as its
 * requirement.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter.Companion.ADDRESS_INFO_TYPE
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter.Companion.BANK_DETAILS_TYPE
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter.Companion.GENERAL_INFO_TYPE
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.view.NavigationCardAdapter
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_client_info_card.view.*

class ClientInfoCard : BaseCardView, ClientInfoCardPresenter.View {

    // Filled by injectDependencies, together with the other @Inject fields.
    @Inject
    lateinit var presenter: ClientInfoCardPresenter

    // Created in initViews. A showCards call before that point throws because this lateinit is
    // still unset.
    private lateinit var adapter: NavigationCardAdapter

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    // Populates every @Inject field of this card from the view component. It must run before any
    // of those fields is read.
    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun hasRequiredPermission(): Boolean {
        // Returns the repository's answer for CREATE_MEMBER and checks no other permission.
        return memberPermissionsRepository.hasPermission(MemberPermissionsOption.CREATE_MEMBER)
    }

    override fun loadContent() {
        // The subscription is stored in the presenter's container. A null selected client is
        // skipped, so no cards are shown in that case. populateCards calls presenter.view, so
        // initViews must already have run.
        presenter.subscriptions.add(presenter.coachClientRepository.findSelected().applySchedulers().subscribeSafely({ selectedCoachClient ->
            selectedCoachClient?.let {
                presenter.populateCards(selectedCoachClient)
            }
        }))
    }

    override fun initViews() {
        // The layout is inflated without a parent and then handed to setContentView.
        val view = View.inflate(context, R.layout.view_client_info_card, null)
        setContentView(view)
        list.layoutManager = LinearLayoutManager(context)
        // The dimension resource is converted to whole pixels and used as the vertical gap between
        // items.
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.navigation_item_spacing)
        list.addItemDecoration(VerticalSpaceItemDecoration(spacingInPixels))
        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClick(navigationCardItem: NavigationCardItem) {
                // The when has no else branch, so an item with any other type does nothing when
                // tapped.
                when (navigationCardItem.type) {
                    GENERAL_INFO_TYPE -> {
                        // Each Intent uses the navigator's activity as its context and adds no
                        // extras.
                        presenter.navigator.startActivity(Intent(presenter.navigator.activity, EditClientBasicInfoActivity::class.java))
                    }
                    ADDRESS_INFO_TYPE -> {
                        presenter.navigator.startActivity(Intent(presenter.navigator.activity, EditClientAddressActivity::class.java))
                    }
                    BANK_DETAILS_TYPE -> {
                        presenter.navigator.startActivity(Intent(presenter.navigator.activity, EditClientBankActivity::class.java))
                    }
                }
            }
        })

        list.adapter = adapter

        // This is set after the adapter exists, so cards the presenter pushes later can reach it.
        presenter.view = this
    }

    override fun showCards(cards: List<NavigationCardItem>) {
        // Forwards the presenter's list to the adapter unchanged.
        adapter.setCards(cards)
    }

}
