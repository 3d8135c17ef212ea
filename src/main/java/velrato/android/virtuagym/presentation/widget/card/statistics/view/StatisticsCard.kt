/*
 * A profile card that shows a user's total calories, exercise minutes, distance and fitness
 * points, with a presenter driving it through the view callbacks below. The inject method builds
 * the presenter and its retrieve interactor by hand from the fitness view component. initView then
 * registers this card as the presenter's view. loadContent reads the presenter's fields, so inject
 * must run before initView, and initView before loadContent. Reading any lateinit field before
 * inject assigns it throws UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.presentation.widget.card.statistics.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.statistics.model.StatisticsCardRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.card.statistics.presenter.StatisticsCardPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.widget_activity_total_statistics.view.*

/**
 * View containing the total stats for a user's profile screen.
 */
class StatisticsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), StatisticsCardPresenter.StatisticsView {
    // Marked for injection but assigned by hand in inject().
    @Inject
    lateinit var presenter: StatisticsCardPresenter
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures

    override fun inject() {
        // The cast throws ClassCastException if Injector returns a different component type.
        val fitnessViewComponent = Injector.fitnessViewComponent(this) as velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
        accentColor = fitnessViewComponent.getAccentColor()
        // Every presenter dependency is set field by field, so a new dependency added to the
        // presenter must also be wired here or it stays unset.
        val presenter = StatisticsCardPresenter()
        presenter.lifecycle = fitnessViewComponent.provideLifecycle()
        presenter.distanceUnit = fitnessViewComponent.getDistanceUnit()
        presenter.distanceConverter = fitnessViewComponent.getDistanceConverter()
        presenter.clubFeatures = fitnessViewComponent.clubFeatures()
        presenter.userDetails = fitnessViewComponent.userDetails()
        presenter.resourceRetriever = fitnessViewComponent.resourceRetriever()
        val interactor = StatisticsCardRetrieveInteractor()
        interactor.userProfileRequester = fitnessViewComponent.userProfileRequester()
        presenter.statisticsCardRetrieveInteractor = interactor
        this.presenter = presenter
        // These are separate lookups from the presenter's copies, and isCardEnabled reads these
        // fields.
        userDetails = fitnessViewComponent.userDetails()
        clubFeatures = fitnessViewComponent.clubFeatures()
    }

    override fun loadContent() {
        // presenter.view is only set in initView, so this method fails if it runs before initView.
        if (!presenter.clubFeatures.isStatisticsEnabled()) {
            presenter.view.hide()
        } else {
            presenter.view.show()
            if (presenter.userDetails.hasCoachingFeatures()) {
                presenter.loadStatisticsForSelectedUser()
            } else {
                // Without coaching features the totals come from the locally stored profile values
                presenter.updateCaloriesBurned(VelratoAppBase.prefs.getLong("profile.total_kcal", 0L))
                // Keys that are missing read as 0, so a profile with nothing stored shows zero for
                // each total.
                presenter.updateMinutesOfExercise(VelratoAppBase.prefs.getLong("profile.total_min", 0L))
                presenter.updateTotalTraveled(VelratoAppBase.prefs.getLong("profile.total_km", 0L))
                presenter.updateFitnessPoints(VelratoAppBase.prefs.getLong("profile.fitnesspoints", 0L))
            }
            // Only the first two distance unit ordinals pick a label, for example ordinal 1 picks
            // stats_profile_distance_new_imp; any other ordinal leaves the label as the layout
            // defines it.
            when (presenter.distanceUnit.ordinal) {
                0 -> presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new)
                1 -> presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp)
            }
        }
    }

    override fun initView() {
        // The synthetic properties used below are found by looking up ids under this card, so this
        // content must end up inside the card before they are read.
        contentView = View.inflate(context, R.layout.widget_activity_total_statistics, null)

        title = resources.getString(R.string.statistics)
        // This must come after inject has assigned presenter.
        presenter.view = this
    }

    override fun show() {
        this.visibility = View.VISIBLE
    }

    // GONE takes the whole card out of the layout, while hideStatisticsContent only blanks the
    // content.
    override fun hide() {
        this.visibility = View.GONE
    }

    override fun showStatisticsContent() {
        ViewRxDataHelpers.visible(statistics_content)
    }

    override fun hideError() {
        ViewRxDataHelpers.gone(error_message)
    }

    override fun hideStatisticsContent() {
        ViewRxDataHelpers.invisible(statistics_content)
    }

    // Sets the message before making the view visible, so the old text never shows.
    override fun showError(message: String) {
        this.error_message.setText(message)
        this.error_message.visibility = View.VISIBLE
    }

    override fun showLoader() {
        ViewRxDataHelpers.visible(loader)
    }

    override fun hideLoader() {
        ViewRxDataHelpers.gone(this.loader)
    }

    override fun setCaloriesBurned(valueText: String) {
        this.calories.text = valueText
    }

    override fun setFitnessPoints(valueText: String) {
        this.fitness_points.text = valueText
    }

    override fun setMinutesOfExercise(valueText: String) {
        this.minutes_of_exercise.text = valueText
    }

    override fun setTotalTraveled(valueText: String) {
        this.total_traveled.text = valueText
    }

    override fun setTotalTraveledLabelText(stringResId: Int) {
        this.total_traveled_label.setText(stringResId)
    }

    // A user with coaching features but no coach client gets false, while users without coaching
    // features always get true.
    override fun isCardEnabled(): Boolean {
        return userDetails.hasCoachClient() || !userDetails.hasCoachingFeatures()
    }
}
