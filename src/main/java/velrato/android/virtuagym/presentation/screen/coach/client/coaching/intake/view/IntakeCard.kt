/*
 * Shows a client's intake summary on a card: the main goal as a single chip with an optional
 * description below it, and whether the mandatory questionnaire is filled in or pending. It acts
 * as the view of an IntakePresenter, which it builds by hand in injectDependencies from the
 * component returned by Injector.obtain. initView inflates the layout, wires the edit action to
 * EditIntakeActivity, shows the questionnaire as pending and registers the card with the
 * presenter. Because initView reads presenter, injectDependencies has to run first. After that,
 * the presenter drives the card through the view methods.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addChip
import dagger.internal.Preconditions
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model.IntakeModel
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_intake_card.view.*
import javax.inject.Inject

class IntakeCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), IntakePresenter.IntakeView {

    @Inject
    lateinit var presenter: IntakePresenter

    override fun injectDependencies() {
        (Injector.obtain(this) as DaggerFitnessViewComponent).let({
            // Dagger's checkNotNull throws a NullPointerException with this message if the
            // component returns null for the accent color.
            accentColor = Preconditions.checkNotNull(it.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
            // The presenter and its collaborators are assembled here from component methods rather
            // than by member injection, so any new dependency of IntakePresenter has to be set in
            // this block too.
            presenter = IntakePresenter().apply {
                lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(it.viewModule)
                intakeModel = IntakeModel().apply {
                    medicalInfoRepository = it.medicalInfoRepository()
                    dataMapper = MedicalInfoDataMapper().apply {
                        coachClientRepository = it.coachClientRepository()
                        mapper = MedicalInfoMapper()
                    }
                    it.userDetails()
                }
                navigator = it.navigator()
                medicalInfoFactory = MedicalInfoFactory().apply {
                    coachClientRepository = it.coachClientRepository()
                }
                clubFeatures = it.clubFeatures()
                goalRetrieveInteractor = it.goalRetrieveInteractor()
                // The goal interactor gets its repository and goal retriever from the same
                // component methods as the presenter.
                coachClientGoalInteractor = CoachClientGoalInteractor().apply {
                    medicalInfoRepository = it.medicalInfoRepository()
                    goalRetrieveInteractor = it.goalRetrieveInteractor()
                }
                analyticsInteractor = it.firebaseAnalyticsInteractor()
            }
        })
    }

    override fun initView() {
        contentView = View.inflate(context, R.layout.widget_intake_card, null)
        // The edit action opens EditIntakeActivity, using the navigator's activity as the Intent's
        // context.
        setActionButton(resources.getString(R.string.menu_edit), {
            presenter.navigator.navigateTo(Intent(presenter.navigator.activity, EditIntakeActivity::class.java))
        })
        title = resources.getString(R.string.intake)
        // Until the presenter reports otherwise, the questionnaire reads as pending in the warning
        // color.
        setMandatoryQuestionnaire(false)
        // Registering as the presenter's view comes last, once the layout and default state are in
        // place.
        presenter.view = this
    }

    override fun isContentVisible(): Boolean = true

    override fun showMandatoryQuestionnaire() {
        forms_label.visible()
        mandatory_intake_label.visible()
        mandatory_intake_value.visible()
    }

    override fun getSelectedGoalPosition(): Int {
        return -1
    }

    override fun setSelectedMainGoal(position: Int) {
    }

    /**
     * Shows the no-goal label instead of the chip and re-anchors the description below that label.
     * setMainGoalText does the reverse, so the description sits under whichever of the two is
     * shown.
     */
    override fun clearMainGoal() {
        main_goal_holder.gone()
        main_goal_no_goal.visible()
        (main_goal_description.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.main_goal_no_goal
    }

    override fun setMainGoalDescription(description: String?) {
        // Null and an empty string both take the gone() branch.
        if (!description.isNullOrEmpty()) {
            main_goal_description.text = description
            main_goal_description.visible()
        } else {
            main_goal_description.gone()
        }
    }

    override fun setMainGoalText(text: String) {
        main_goal_no_goal.gone()

        // Clearing the holder first keeps it at exactly one chip when the main goal is set again.
        main_goal_holder.removeAllViews()
        main_goal_holder.addChip(text)

        main_goal_holder.visible()
        (main_goal_description.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.main_goal_holder
    }

    /**
     * true shows the filled-in text in the positive color, and false shows the pending text in the
     * warning color.
     */
    override fun setMandatoryQuestionnaire(isSet: Boolean) {
        if (isSet) {
            mandatory_intake_value.text = resources.getString(R.string.filled_in)
            mandatory_intake_value.setTextColor(resources.getColor(R.color.positive))
        } else {
            mandatory_intake_value.text = resources.getString(R.string.pending)
            mandatory_intake_value.setTextColor(resources.getColor(R.color.warning))
        }
    }

    override fun setGoalOptions(goalOptions: List<Goal>) {
    }

    override fun onViewDetached() {
    }

}
