/*
 * Keeps the state of the professional profile form and reacts to its events. The view calls
 * createCoachProfile or updateCoachProfile from a coroutine, and both end in onProfileSent. That
 * either closes the screen with the profile as result or shows an error. To change the picture,
 * ImagePickerController calls startActivityForResult here and later onImageReady, which uploads
 * the image and stores its file name in profileImage. view is lateinit and must be set before any
 * handler runs.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter

import android.content.Intent
import android.graphics.Bitmap
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.virtuagym.client.android.R
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * Creates or edits the coach's professional profile. The screen fills the form and validates it;
 * this holds the profile's state (picture, birthday, skills, products) and sends it.
 */
class ProfessionalProfileEditorPresenter @Inject constructor() : ScreenPresenter(),
    ImagePickerController.ActivityStarter, ImagePickerController.Listener {

    /**
     * The presenter reads field values through the view's properties and writes values back
     * through its setters.
     */
    interface View {
        val coachProfile: CoachProfile?
        val bio: String
        val profession: String
        val firstName: String
        val lastName: String
        val email: String
        val phoneNumber: String
        val link: String
        fun setLastName(lastName: String)
        fun setFirstName(firstName: String)
        fun setBio(bio: String?)
        fun setEmail(email: String?)
        fun setPhoneNumber(phoneNumber: String?)
        fun setProfession(profession: String)
        fun setLink(link: String?)
        fun setBirthday(birthdayDate: String)
        fun getDateFormat(): DateFormat
        fun showAddProductDialog(product: CoachProfileProduct)
        fun setSkills(skills: List<String>)
        fun clearSkills()
        fun setProfileImage(imageUrl: String?)
        fun showPictureLoader()
        fun showImagePickerDialog()
        fun showProfessionError()
        fun showFirstNameError()
        fun showLastNameError()
        fun showBioError()
        fun showEmailError()
        fun showBirthdayError()
        fun focusProfession()
        fun hideKeyboard()
        fun showBirthdayPicker(selectedDate: Calendar, maxDate: Timestamp)
        fun setResultIntent(intent: Intent)
        fun showLoading(loadingText: String)
        fun hideLoading()
        fun showErrorMessage(errorMessage: String)
        fun addProductView(product: CoachProfileProduct)
        fun removeProductView(productIndex: Int)
        fun clearProductViews()
    }

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var imagePickerController: ImagePickerController
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var userProfileImageInteractor: UserProfileImageInteractor
    @Inject lateinit var coachProfileRemoteInteractor: CoachProfileRemoteInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View
    /**
     * Holds the image uploads.
     */
    val subscriptions = CompositeSubscription()

    /** The profile being edited; null when a new profile is created. */
    var profile: CoachProfile? = null
    /**
     * File name from the last successful upload; it is shown again when a later upload fails.
     */
    var profileImage: String? = null
    /**
     * Null until a date is picked or a stored birthday is loaded.
     */
    var birthday: Calendar? = null
    var skills: List<CoachSkill> = emptyList()
    var products: MutableList<CoachProfileProduct> = mutableListOf()
    /**
     * Set to true by onAddProductClicked.
     */
    var isAddingProduct = false

    fun onSkillsSelected(selectedItems: List<String>) {
        // Skills are matched by display text: a skill is selected when its resolved name equals
        // one of the selected labels. The result follows the declaration order of CoachSkill, not
        // the order of selection, and labels that match no skill are dropped.
        skills = CoachSkill.values().filter { selectedItems.contains(resourceRetriever.getString(it.nameResId)) }
    }

    fun onProfileImageClicked() {
        view.showImagePickerDialog()
    }

    fun onBirthdayClicked() {
        // Opens on the chosen birthday, or on today if none is chosen, with now as the latest date
        // allowed.
        view.showBirthdayPicker(birthday ?: Calendar.getInstance(), Timestamp.now())
    }

    fun onAddProductClicked() {
        isAddingProduct = true
        // A new product takes the currency sign of the coach's other products, else her club's.
        val currencySign = products.firstOrNull { it.currencySign != null }?.currencySign
            ?: VelratoAppBase.prefs.preferences.getString("primary_club.currency_sign", null)
        view.showAddProductDialog(CoachProfileProduct("", null, currencySign))
    }

    /** The stored birthday of the user; none is shown while it is unset (epoch). */
    fun updateBirthdayFromProfile() {
        val stored = userDetails.birthday
        // For example, a stored value of 0 millis leaves birthday null and the field empty.
        if (stored.toMillis() != 0L) updateBirthday(stored.toCalendar())
    }

    fun updateBirthday(date: Calendar) {
        birthday = date
        // Stores the calendar and shows it in the view's own date format.
        view.setBirthday(view.getDateFormat().format(date.time))
    }

    suspend fun createCoachProfile(coachProfile: CoachProfile) {
        // A null response counts as a failure, just like an unsuccessful one; the same holds for
        // updateCoachProfile.
        onProfileSent(coachProfile, coachProfileRemoteInteractor.postProfile(coachProfile)?.isSuccessful == true)
    }

    suspend fun updateCoachProfile(coachProfile: CoachProfile) {
        onProfileSent(coachProfile, coachProfileRemoteInteractor.putProfile(coachProfile)?.isSuccessful == true)
    }

    /** A sent profile goes back to the caller as the result, the profile itself (the coach detail reads it as Serializable). */
    private fun onProfileSent(coachProfile: CoachProfile, successful: Boolean) {
        view.hideLoading()
        if (successful) {
            // The result carries the profile the form built, not anything read from the server's
            // response.
            view.setResultIntent(Intent().putExtra(ProfessionalProfileEditorActivity.EXTRA_COACH_PROFILE, coachProfile))
            navigator.closeScreen()
        } else {
            view.showErrorMessage(resourceRetriever.getString(R.string.error_something_wrong_try_again))
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Lets ImagePickerController launch the gallery or camera through the navigator; the
        // result comes back through onActivityResult.
        navigator.startActivityForResult(intent, requestCode, null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes that are not from the image picker are ignored.
        if (imagePickerController.isImageRequest(requestCode)) {
            imagePickerController.onActivityResult(requestCode, resultCode, data, this)
        }
    }

    /** The picked picture is scaled down and uploaded; its file name becomes the profile picture. */
    override fun onImageReady(bitmap: Bitmap) {
        view.showPictureLoader()
        // The image is scaled to fit 500 by 500 before upload, and the outcome is handled on the
        // main thread.
        subscriptions.add(userProfileImageInteractor.imageUploaderInteractor.uploadImage(bitmapResizer.resize(bitmap, 500f, 500f))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fileName ->
                profileImage = fileName
                view.setProfileImage(fileName)
            }, { view.setProfileImage(profileImage) }))
    }

    /**
     * Picker errors leave the current picture as it is.
     */
    override fun onImageError() {}
}
