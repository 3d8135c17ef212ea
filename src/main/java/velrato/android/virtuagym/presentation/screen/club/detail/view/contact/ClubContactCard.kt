/*
 * Shows a club's contact card as a list of navigation rows, and turns taps on those rows into
 * navigation, an options dialog or an external action. injectDependencies wires a fresh
 * ClubContactItemPresenter with the component's collaborators, and initViews builds the list and
 * its adapter. setData then stores the item on the presenter, picks which rows to show and passes
 * them back through the presenter's view to showCards. Tapping the contact row calls
 * showContactOptions, whose dialog maps the chosen index back to a ClubContactOption and hands it
 * to the presenter's externalActionHandler. All shared state lives on the presenter, so setData
 * must run before any row is tapped.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.view.NavigationCardAdapter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_club_contact_item.view.*
import javax.inject.Inject

class ClubContactCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs),
    ClubContactItemPresenter.View {

    @Inject
    lateinit var presenter: ClubContactItemPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var adapter: NavigationCardAdapter

    override fun shouldShowCardHeader(): Boolean {
        return true
    }

    override fun injectDependencies() {
        val component = Injector.obtain<DaggerFitnessViewComponent>(this)
        accentColor = component.applicationComponent.accentColor()

        // The presenter is built here and its fields are filled from the component by hand,
        // replacing any instance set through @Inject. clubFeatures must be set here, or the bare
        // read of it in setData throws for an uninitialized lateinit.
        presenter = ClubContactItemPresenter().apply {
            navigator = component.navigator()
            userDetails = component.userDetails()
            externalActionHandler = component.externalActionHandler()
            clubFeatures = component.clubFeatures()
        }

        imageLoader = component.imageLoader()
        dialogFactory = component.dialogFactory()
    }

    override fun initViews() {
        setContentView(View.inflate(context, R.layout.view_holder_club_contact_item, null))

        list.layoutManager = LinearLayoutManager(context)

        val itemSpacing = resources.getDimensionPixelSize(R.dimen.navigation_item_spacing)
        list.addItemDecoration(VerticalSpaceItemDecoration(itemSpacing))
        // Rows are told apart by their type string, which must match the strings passed to
        // NavigationCardItem in setData; a type that matches no branch does nothing.
        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClick(navigationCardItem: NavigationCardItem) {
                when (navigationCardItem.type) {
                    "schedule_type" -> {
                        // Users with coaching features get the general schedule, and others get
                        // the schedule of this club only; both start at the current time.
                        if (presenter.userDetails.hasCoachingFeatures()) {
                            presenter.navigator.openSchedule(filter = null, startDate = Timestamp.now())
                        } else {
                            presenter.navigator.openClubSchedule(clubId = presenter.item.clubId,
                                filter = null, day = Timestamp.now())
                        }
                    }
                    "contact_type" -> presenter.view.showContactOptions(presenter.item.options)
                    "club_account_type" -> presenter.navigator.openClubAccount(
                        integrationToken = null
                    )
                }
            }
        })

        list.adapter = adapter
    }

    override fun showContactOptions(options: List<ClubContactOption>) {
        val names = options.map { resources.getString(it.nameResId) }
        // The dialog index lines up with options because names is mapped from options in the same
        // order. For example, options [CALL, EMAIL] puts their labels at 0 and 1, and index 1
        // sends an email to item.email.
        val onClickListener = DialogInterface.OnClickListener { dialogInterface, index ->
            if (dialogInterface != null) dialogInterface.dismiss()
            when (options[index]) {
                ClubContactOption.CALL -> presenter.externalActionHandler.dialPhoneNumber(presenter.item.phone)
                ClubContactOption.EMAIL -> {
                    presenter.externalActionHandler.sendEmail(presenter.item.email, null, null)
                }
                ClubContactOption.WEBSITE -> presenter.externalActionHandler.openWebUrl(presenter.item.website)
                ClubContactOption.FACEBOOK -> presenter.externalActionHandler.openWebUrl(presenter.item.facebookPageUrl)
            }
        }
        dialogFactory.createOptionsDialog(names, onClickListener).show()
    }

    /**
     * view and item are set first because the row handlers and the dialog read them back from the
     * presenter later.
     */
    fun setData(item: ClubContactItem) {
        presenter.view = this
        presenter.item = item

        val cards = ArrayList<NavigationCardItem>()

        val clubContactItem = presenter.item
        // The contact row appears when any of the four channels is non-empty; TextUtils.isEmpty
        // treats null as empty, so this holds exactly when item.options is non-empty.
        if (!TextUtils.isEmpty(clubContactItem.email) ||
            !TextUtils.isEmpty(clubContactItem.website) ||
            !TextUtils.isEmpty(clubContactItem.phone) ||
            !TextUtils.isEmpty(clubContactItem.facebookPageUrl)) {

            cards.add(NavigationCardItem(R.drawable.ic_chat, R.string.contact, null, null, null, "contact_type"))
        }

        if (clubContactItem.hasSchedule && !presenter.userDetails.isPro) {
            // Schedule is not visible for PRO users
            cards.add(NavigationCardItem(R.drawable.ic_clock, R.string.schedule, null, null, null, "schedule_type"))
        }

        // Fails early when club features were not injected
        presenter.clubFeatures
        // The club account row needs the stored preference to be true (absent counts as false) and
        // a user with neither coaching features nor PRO.
        if (VelratoAppBase.prefs.getBoolean("feature.enable_club_account_info", false)) {
            // Coach and PRO users can't see the club account
            if (!presenter.userDetails.hasCoachingFeatures() && !presenter.userDetails.isPro) {
                cards.add(NavigationCardItem(R.drawable.ic_person, R.string.clubinfo_account, null, null, null, "club_account_type"))
            }
        }

        // This goes through presenter.view, which is this card, and ends in showCards. For
        // example, a non-PRO user whose club has a phone and a schedule, with the preference off,
        // gets [contact, schedule].
        presenter.view.showCards(cards)
    }

    /**
     * Needs adapter, which only initViews assigns; because adapter is lateinit, calling this
     * before initViews throws.
     */
    override fun showCards(cards: List<NavigationCardItem>) {
        adapter.setCards(cards)
    }

}
