/*
 * Shows an account navigation card whose entries depend on a stored feature flag and on the club's
 * features, and routes taps on them to its presenter. injectDependencies builds the presenter and
 * the feedback presenter by hand from the view component. setUpList inflates the layout, creates
 * the adapter and then makes this card the presenter's view. loadNavigationItems builds the item
 * list and sends it through that view into showItems. The presenter later calls back into
 * showLoading, hideLoading, showError and showContent, so setUpList has to run before any item
 * list is shown.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.internal.Preconditions
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.presenter.AccountNavigationCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class AccountNavigationCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), AccountNavigationCardPresenter.View {

    @Inject lateinit var presenter: AccountNavigationCardPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var feedbackDialogPresenter: FeedbackOptionsPresenter

    /**
     * Kept so hideLoading can dismiss what showLoading opened; a second showLoading overwrites it,
     * so only the latest dialog gets dismissed.
     */
    private var loadingDialog: LoadingDialog? = null
    private lateinit var adapter: NavigationCardAdapter

    override fun isAlwaysVisible(): Boolean = true

    override fun injectDependencies() {
        // The cast throws ClassCastException if the view component is any other type.
        val fitnessComponent = Injector.getViewComponent(this) as DaggerFitnessViewComponent
        // checkNotNull throws NullPointerException with this message when the component returns no
        // accent color.
        accentColor = Preconditions.checkNotNull(fitnessComponent.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")

        // The presenter is assembled directly, and every collaborator comes from the same
        // fitnessComponent, so they share its user details, navigator and lifecycle.
        presenter = AccountNavigationCardPresenter().apply {
            lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(fitnessComponent.viewModule)
            userDetails = fitnessComponent.userDetails()
            clubFeatures = fitnessComponent.clubFeatures()
            navigator = fitnessComponent.navigator()
            networkDetector = NetworkDetector().apply {
                context = Preconditions.checkNotNull(fitnessComponent.applicationComponent.context(), "Cannot return null from a non-@Nullable component method")
            }
            coachMembershipInteractor = CoachMembershipInteractor()
            // The requester gets its own CoachProfileMapper, separate from the presenter's
            // coachProfileMapper below, though both take the same userDetails.
            coachProfileRequester = CoachProfileRequester().apply {
                apiClient = fitnessComponent.apiClient()
                coachApiClient = fitnessComponent.coachApiClient()
                mapper = CoachProfileMapper().apply {
                    userDetails = fitnessComponent.userDetails()
                }
            }
            coachProfileMapper = CoachProfileMapper().apply {
                userDetails = fitnessComponent.userDetails()
            }
        }
        dialogFactory = fitnessComponent.dialogFactory()
        feedbackDialogPresenter = FeedbackOptionsPresenter().apply {
            lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(fitnessComponent.viewModule)
            activity = ViewModule_ProvidesActivityFactory.providesActivity(fitnessComponent.viewModule)
            externalActionHandler = fitnessComponent.externalActionHandler()
            dialogFactory = fitnessComponent.dialogFactory()
            userDetails = fitnessComponent.userDetails()
            clubRepository = fitnessComponent.clubRepository()
            // injectInit runs last, after every field of the feedback presenter has been set.
            FeedbackOptionsPresenter_MembersInjector.injectInit(this)
        }
    }

    override fun loadNavigationItems() {
        // Inside apply, clubFeatures, coachMembershipInteractor and view resolve to the
        // presenter's properties.
        presenter.apply {
            val cards = arrayListOf<NavigationCardItem>()
            // A missing preference key counts as false, which hides the professional-profile
            // entry.
            if (VelratoAppBase.prefs.getBoolean("feature.enable_coach_finder", false)) {
                cards.add(NavigationCardItem(R.drawable.ic_suitcase, R.string.professional_profile, subtitleResId = R.string.professional_profile_subtitle, type = "profile_type"))
            }
            // Freemium clubs get membership and FAQ entries, and the rest get a single feedback
            // entry, so the list holds one to three items; for example, flag on plus freemium
            // gives three.
            if (clubFeatures.isFreemiumCoaching()) {
                // Title shows the coach's current membership tier
                val titleResId: Int = when (coachMembershipInteractor.getMembershipType().ordinal) {
                    0 -> R.string.upgrade_to_premium
                    1 -> R.string.tier_silver
                    2 -> R.string.tier_gold
                    3 -> R.string.tier_diamond
                    else -> throw NoWhenBranchMatchedException()
                }
                cards.add(NavigationCardItem(R.drawable.ic_spaceship_icon, titleResId, subtitleResId = R.string.manage_membership, type = "membership_type"))
                cards.add(NavigationCardItem(R.drawable.ic_chat, R.string.faq, subtitleResId = R.string.faq_subtitle, type = "faq_type"))
            } else {
                cards.add(NavigationCardItem(R.drawable.ic_send, R.string.menu_give_feedback, subtitleResId = R.string.give_feedback_subtitle, type = "feedback_type"))
            }
            // This goes through presenter.view, which setUpList set to this card, so it arrives in
            // showItems below.
            view.showItems(cards)
        }
    }

    override fun showItems(cards: List<NavigationCardItem>) {
        // adapter is lateinit, so this throws if setUpList has not run yet.
        adapter.setCards(cards)
    }

    override fun setUpList() {
        val content = View.inflate(context, R.layout.view_account_navigation_card, null)
        setContentView(content)

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)

        // getDimension returns pixels as a float, and toInt truncates them, so 12.75 becomes 12.
        val itemSpacing = resources.getDimension(R.dimen.navigation_item_spacing).toInt()
        findViewById<RecyclerView>(R.id.list).addItemDecoration(VerticalSpaceItemDecoration(itemSpacing))

        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClick(navigationCardItem: NavigationCardItem) {
                presenter.onItemClick(navigationCardItem)
            }
        })

        findViewById<RecyclerView>(R.id.list).adapter = adapter
        // The view is assigned only after the adapter exists, so the presenter's callbacks can
        // reach a ready list.
        presenter.view = this
    }

    override fun showError() {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun showLoading() {
        // If createLoadingDialog returns null, show is skipped and loadingDialog becomes null, so
        // hideLoading then does nothing.
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.loading_profile))?.apply { show() }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showContent() {
        // Here, showing content means opening the feedback options dialog.
        feedbackDialogPresenter.showFeedbackDialog()
    }
}
