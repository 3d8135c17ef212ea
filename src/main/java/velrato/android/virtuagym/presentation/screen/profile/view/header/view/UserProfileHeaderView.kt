/*
 * Renders the profile header for UserProfileHeaderItemPresenter. The init block inflates the
 * layout, looks up the four child views, injects the presenter and image loader, and wires the
 * avatar tap to the presenter. The presenter then drives the view through its View interface.
 * showFollowOptions reads the presenter's current item, so it relies on bind having set that item
 * first.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** The profile header: avatar (tap for the image options or the full image), name, place and the own/other profile state. */
class UserProfileHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), UserProfileHeaderItemPresenter.View {

    @Inject lateinit var presenter: UserProfileHeaderItemPresenter
    @Inject lateinit var imageLoader: ImageLoader

    private val avatar: ImageView
    private val name: TextView
    private val location: TextView
    private val state: TextView

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_user_profile_header, this)
        avatar = findViewById(R.id.avatar)
        name = findViewById(R.id.name)
        location = findViewById(R.id.location)
        state = findViewById(R.id.profile_state)
        // Injection must happen before any presenter or imageLoader call; both are lateinit and
        // throw if read before they are set.
        Injector.viewComponent(this).inject(this)
        avatar.setOnClickListener { presenter.onAvatarClicked() }
    }

    override fun showName(name: String) { this.name.text = name }

    override fun showAvatar(imageId: String) {
        imageLoader.loadThumb(imageId, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220).into(avatar)
    }

    override fun showLocation(location: String) {
        this.location.text = location
        // An empty location, meaning no city or country left after the presenter's filtering,
        // hides the row instead of leaving a blank line.
        this.location.visibility = if (location.isEmpty()) GONE else VISIBLE
    }

    override fun setImage(bitmap: Bitmap) = avatar.setImageBitmap(bitmap)

    override fun showEditProfile() = state.setText(R.string.profile_edit_image_hint)

    override fun showFollowOptions() {
        // The label reflects userFollowing as it is now. The presenter flips that flag only after
        // a successful follow call and then calls this again, so the text changes only once the
        // server has answered.
        state.setText(if (presenter.item.userProfile.userFollowing) R.string.profile_following else R.string.profile_not_following)
        state.setOnClickListener { presenter.onFollowClicked() }
    }
}
