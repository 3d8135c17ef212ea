/*
 * A custom card that shows a coach's profile header: photo, name, profession, gender icon,
 * connection checkmark and bio. The constructor injects the dependencies, inflates the layout,
 * attaches this view to the presenter and subscribes to coach details. The presenter then drives
 * the card through the View interface methods. A long bio starts at three lines, and clicking the
 * card asks the presenter to expand it.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.profileheader.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.android.common.data.Gender
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderCardPresenter
import kotlinx.android.synthetic.main.widget_coach_profile_header_card.view.*
import javax.inject.Inject

class CoachProfileHeaderCard : BaseCardView, CoachProfileHeaderCardPresenter.View {

    /**
     * These are lateinit, so the injection at the start of the constructor must run before the
     * presenter or image loader is used.
     */
    @Inject lateinit var presenter: CoachProfileHeaderCardPresenter
    @Inject lateinit var imageLoader: ImageLoader

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Injector.get(this).injectCoachProfileHeaderCard(this)
        val root = inflate(context, velrato.virtuagym.client.android.R.layout.widget_coach_profile_header_card, null)
        setContentView(root)
        // The view is attached before subscribing, so presenter callbacks have a view to update.
        presenter.attachView(this)
        presenter.subscribeToCoachDetails()
    }

    override fun injectDependencies() {
        Injector.get(this).injectCoachProfileHeaderCard(this)
    }

    override fun subscribeToEvents() {
        presenter.subscribeToCoachDetailsEvents()
    }

    override fun isCardClickable(): Boolean {
        return true
    }

    override fun showConnectedCheckmark() {
        connected_with_coach_checkmark.visibility = View.VISIBLE
    }

    override fun hideConnectedCheckmark() {
        // INVISIBLE rather than GONE keeps the checkmark's space, so the layout does not shift.
        connected_with_coach_checkmark.visibility = View.INVISIBLE
    }

    override fun showExpandedBio() {
        show_more_text.gone()

        // The CHANGING transition is installed before maxLines is raised, so the bio's height
        // change animates instead of jumping.
        val transition = LayoutTransition()
        coach_profile_container.layoutTransition = transition
        coach_profile_container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // 500 lines works as "no practical limit" for a fully shown bio.
        coach_bio_text.maxLines = 500
    }

    override fun setInitialExpandedState() {

        // lineCount counts only laid-out text, so this needs the bio to be set and measured first.
        val willBioOverflow = coach_bio_text.lineCount > 3

        if (willBioOverflow) {
            // Limit the bio to three lines; clicking the card expands it
            coach_bio_text.maxLines = 3

            show_more_text.text = resources.getString(velrato.virtuagym.client.android.R.string.full_bio)
            show_more_text.visible()

            // The click is routed through the presenter rather than expanding the bio here
            // directly.
            setCardClickListener {
                presenter.showExpandedBio()
                presenter.collapseCard()
            }

        } else {
            // A bio of three lines or fewer needs no expansion, so the card's click listener is
            // removed.
            collapseCard()
        }
    }

    override fun collapseCard() {
        removeCardClickListener()
    }

    override fun setCoachName(name: String) {
        coach_name.text = name
    }

    override fun setCoachBio(bio: String?) {
        coach_bio_text.text = bio
        coach_bio_text.visible()
    }

    override fun setCoachProfilePicture(imageId: String) {
        imageLoader
                .load(imageId, ImageQualityPath.COACH_HOME_THUMB_220_220)
                .placeholder(velrato.virtuagym.client.android.R.drawable.ic_gender_neutral)
                .into(profile_picture)
    }

    override fun setCoachProfession(profession: String) {
        coach_profession.text = profession
    }

    /**
     * This is not part of the presenter's View interface; callers set it for shared-element
     * transitions on the picture holder.
     */
    fun setPictureTransitionName(transitionName: String) {
        coach_picture_holder.transitionName = transitionName
    }

    override fun setGender(gender: Gender) {
        gender_icon.setImageDrawable(ContextCompat.getDrawable(context, gender.drawableResId))
        gender_icon.visibility = View.VISIBLE
    }

    companion object
}
