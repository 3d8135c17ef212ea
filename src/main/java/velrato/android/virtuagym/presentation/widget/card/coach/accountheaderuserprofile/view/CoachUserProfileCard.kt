/*
 * Header card that shows the coach's picture and name by acting as CoachUserProfilePresenter's
 * View. onContentReady attaches the card to the presenter and sends taps on the picture to it.
 * refresh lets the presenter load, and the presenter then pushes the avatar, the name and the
 * loading state back through the View methods. Every view is looked up with !!, so
 * card_coach_user_profile must contain profile_picture, user_name and loading, or these calls
 * throw.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Header card of the coach's account tab: the coach's picture and name. A tap on the picture asks for a new
 * profile picture.
 */
class CoachUserProfileCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), CoachUserProfilePresenter.View {

    @Inject lateinit var presenter: CoachUserProfilePresenter
    @Inject lateinit var imageLoader: ImageLoader

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        setContentView(R.layout.card_coach_user_profile)
    }

    override fun onContentReady() {
        presenter.view = this
        findViewById<View>(R.id.profile_picture)!!.setOnClickListener { presenter.onProfilePictureClicked() }
    }

    fun refresh() = presenter.refresh()

    override fun setProfilePicture(userAvatar: String) {
        // The avatar is requested at the 220x220 thumbnail quality and center-cropped into the
        // picture view; the gender-neutral drawable is passed to the loader along with it.
        imageLoader.loadImageBuilder(userAvatar, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220, R.drawable.ic_gender_neutral)
            .centerCrop().into(findViewById<ImageView>(R.id.profile_picture)!!)
    }

    override fun setUserName(userDisplayName: String) {
        findViewById<TextView>(R.id.user_name)!!.text = userDisplayName
    }

    override fun showLoading() {
        findViewById<View>(R.id.loading)!!.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no space.
        findViewById<View>(R.id.loading)!!.visibility = View.GONE
    }
}
