/*
 * Shows a coach's contact entries as a clickable list card and turns taps into calls, emails or
 * web visits. injectDependencies builds the presenter by hand from the view component, initList
 * inflates the layout, wires the adapter and registers this card as the presenter's view, and
 * subscribe starts the presenter's coach detail event handling. The presenter then drives the card
 * through the View callbacks for visibility, title and items. Clicks read presenter.coachProfile
 * and act through presenter.externalActionHandler, and only phone taps pass through a confirmation
 * dialog first.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.internal.Preconditions
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.view.NavigationCardAdapter
import velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_account_navigation_card.view.*
import javax.inject.Inject

class CoachContactInfoCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachContactInfoPresenter.View {

    @Inject
    lateinit var presenter: CoachContactInfoPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var adapter: NavigationCardAdapter

    override fun shouldShowDivider(): Boolean {
        return true
    }

    override fun injectDependencies() {
        // The cast requires the view component to be a DaggerFitnessViewComponent; any other type
        // throws ClassCastException here.
        val injector = Injector.viewComponent(this) as DaggerFitnessViewComponent
        // checkNotNull throws NullPointerException with this message if the component returns
        // null, so a missing accent color fails during injection rather than later.
        accentColor = Preconditions.checkNotNull(
            injector.applicationComponent.accentColor(),
            "Cannot return null from a non-@Nullable component method",
        )

        // The presenter is constructed and filled in here instead of being injected, so each card
        // gets its own presenter holding a newly created CoachDetailsBus instance.
        presenter = CoachContactInfoPresenter().apply {
            lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(injector.viewModule)
            resourceRetriever = Preconditions.checkNotNull(
                injector.applicationComponent.resourceRetriever(),
                "Cannot return null from a non-@Nullable component method",
            )
            externalActionHandler = injector.externalActionHandler()
            coachDetailsBus = CoachDetailsBus()
        }
        dialogFactory = injector.dialogFactory()
    }

    override fun subscribe() {
        presenter.subscribeToCoachDetailsEvents()
    }

    override fun initList() {
        val contentView = View.inflate(context, R.layout.view_account_navigation_card, null)
        setContentView(contentView)

        list.layoutManager = LinearLayoutManager(context)
        // getDimension gives a float pixel size and toInt truncates it, so 12.75 becomes 12 pixels
        // of spacing.
        val spaceInPixels = resources.getDimension(R.dimen.navigation_item_spacing).toInt()
        list.addItemDecoration(VerticalSpaceItemDecoration(spaceInPixels))

        adapter = NavigationCardAdapter(
            object : NavigationCardAdapter.Listener {
                override fun onItemClick(navigationCardItem: NavigationCardItem) {
                    presenter.apply {
                        // Types must match these strings exactly, and any other type is ignored.
                        // Email and website act at once with presenter.coachProfile, so that
                        // profile has to be set before a tap arrives; phone only opens the
                        // confirmation dialog.
                        when (navigationCardItem.type) {
                            "type_phone" -> view.showCallConfirmationDialog()

                            "type_email" -> externalActionHandler.sendEmail(
                                coachProfile.email,
                                null,
                                null,
                            )

                            "type_website" -> externalActionHandler.openWebUrl(coachProfile.link)
                            else -> {}
                        }
                    }
                }
            },
        )
        list.adapter = adapter

        // The view is registered only after the adapter exists; showCards uses the lateinit
        // adapter, which throws if the presenter calls it before initList has run.
        presenter.view = this
    }

    override fun showCard() {
        visibility = View.VISIBLE
    }

    override fun hideCard() {
        // GONE, unlike INVISIBLE, takes the card out of layout so it leaves no empty space.
        visibility = View.GONE
    }

    override fun showCards(cards: List<NavigationCardItem>) {
        adapter.setCards(cards)
    }

    override fun setCardTitle(cardTitle: String) {
        title = cardTitle
    }

    override fun showCallConfirmationDialog() {
        val dialog = dialogFactory.createPromptDialog(
            R.string.confirm_call,
            R.string.dialog_call_confirmation,
        )
        dialog.listener = (
            object : OkCancelDialog.Listener {
                // Cancel uses the dialog's cancel path; OK dials first and then dismisses. A null
                // dialog skips the closing step, but OK still dials.
                override fun onCancel(dialog: Dialog?) {
                    dialog?.cancel()
                }

                override fun onOk(dialog: Dialog?) {
                    presenter.externalActionHandler.dialPhoneNumber(presenter.coachProfile.phone)
                    dialog?.dismiss()
                }
            }
        )
        dialog.show()
    }
}
