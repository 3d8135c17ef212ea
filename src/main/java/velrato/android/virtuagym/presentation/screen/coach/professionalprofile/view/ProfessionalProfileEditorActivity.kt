/*
 * Lets a coach create or edit a professional profile. onCreate wires the presenter by hand from
 * the activity component, sets input filters and listeners, and fills the form. The form is filled
 * from a CoachProfile passed as JSON in the intent extra, or from the logged-in user's details
 * when there is none. The activity implements the presenter's View interface, so the presenter
 * drives fields, dialogs and product rows through it, while birthday, skills, products and the
 * image URL live in presenter state. Saving validates the fields, builds a CoachProfile and
 * launches an update or a create call in the presenter scope, depending on whether an incoming
 * profile exists.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import com.belvevia.certificatetransparency.hideKeyboardOnScroll
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.squareup.picasso.Callback

import dagger.internal.Preconditions

import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter
import velrato.android.virtuagym.presentation.widget.coachproduct.CoachProductItemView
import velrato.android.virtuagym.presentation.widget.dialog.coachfinder.AddEditProductDialog
import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner
import velrato.virtuagym.client.android.R

import java.text.DateFormat
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Screen whose view methods are called back by ProfessionalProfileEditorPresenter. Product rows in
 * the products container must stay in the same order as the presenter's products list, because
 * removals use one shared index for both.
 */
class ProfessionalProfileEditorActivity : BaseActivity(), ProfessionalProfileEditorPresenter.View {
    /**
     * Display names of every CoachSkill in enum declaration order. The skills spinner works with
     * these strings, so selections reach the presenter as names, not enum values.
     */
    private val skillNames = mutableListOf<String>()

    @Inject lateinit var presenter: ProfessionalProfileEditorPresenter
    @Inject lateinit var imageLoader: ImageLoader
    private lateinit var loadingDialog: LoadingDialog
    @Inject lateinit var dialogFactory: DialogFactory
    private lateinit var errorDialog: MessageDialog
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professional_profile_editor)

        // Every collaborator below is built from this one activity component, so presenter and
        // activity share the same factory methods.
        val component = Injector.getActivityComponent(this) as DaggerFitnessActivityComponent
        // The presenter's dependencies are set one by one. They must all be assigned before the
        // presenter.apply block at the end of onCreate uses userDetails, resourceRetriever and the
        // rest.
        presenter = ProfessionalProfileEditorPresenter().apply {
            this.lifecycle = component.lifecycleProvider.get()
            this.networkDetector = component.createNetworkDetector()
            this.userDetails = component.createUserDetails()
            component.createImageLoader()
            // checkNotNull throws a NullPointerException with the given message if the component
            // returns null, so a missing resource retriever fails here rather than at first use.
            this.resourceRetriever = Preconditions.checkNotNull(
                component.applicationComponent.resourceRetriever(),
                "Cannot return null from a non-@Nullable component method"
            )
            this.imagePickerController = component.createImagePickerController()
            this.bitmapResizer = BitmapResizer()
            this.userProfileImageInteractor = component.createUserProfileImageInteractor()
            // The remote interactor gets its own requester, mapper and userDetails instance,
            // separate from the presenter's userDetails.
            this.coachProfileRemoteInteractor = CoachProfileRemoteInteractor().apply {
                this.coachProfileRequester = component.createCoachProfileRequester()
                this.mapper = component.createCoachProfileMapper()
                this.userDetails = component.createUserDetails()
            }
            this.navigator = component.createNavigator()
            this.analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        }

        imageLoader = component.createImageLoader()
        dialogFactory = component.createDialogFactory()
        accentColor = Preconditions.checkNotNull(
            component.applicationComponent.accentColor(),
            "Cannot return null from a non-@Nullable component method"
        )
        keyboardHelper = AdjustResizeKeyboardHelper()
        // Attaches the resize helper to this activity before any view setup.
        keyboardHelper.attach(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayCancel(findViewById<BrandAwareToolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.professional_profile)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        findViewById<ScrollView>(R.id.coach_profile_content_holder).hideKeyboardOnScroll()

        // Every text field gets a character cap via LengthFilter, which drops typed or pasted
        // input past the limit (for example the 41st character of profession). All except phone
        // and email also block emoji. Email uses the EMAIL filter type instead, and phone has only
        // the length cap.
        findViewById<TextInputEditText>(R.id.first_name).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(50)
        )
        findViewById<EditText>(R.id.last_name).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(50)
        )
        findViewById<EditText>(R.id.profession).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(40)
        )
        findViewById<EditText>(R.id.bio).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(3000)
        )
        findViewById<EditText>(R.id.email).filters = arrayOf(
            CustomInputFilter(InputFilterType.EMAIL),
            InputFilter.LengthFilter(60)
        )
        findViewById<EditText>(R.id.phone_number).filters = arrayOf(
            InputFilter.LengthFilter(42)
        )
        findViewById<EditText>(R.id.link).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(100)
        )

        // Building the names from resources in enum order keeps the spinner items aligned with the
        // strings that setSkills later selects.
        for (skill in CoachSkill.values()) {
            skillNames.add(resources.getString(skill.nameResId))
        }
        findViewById<MultiSelectSpinner>(R.id.skills_spinner).apply {
            this.setItems(skillNames)
            this.setListener(object : MultiSelectSpinner.Listener {
                override fun onItemsSelected(selectedItems: List<String>) {
                    presenter.onSkillsSelected(selectedItems)
                }
            })
            this.setEmptyText(this@ProfessionalProfileEditorActivity.resources.getString(R.string.none))
        }

        findViewById<RoundedImageView>(R.id.profile_picture).setOnClickListener {
            presenter.onProfileImageClicked()
        }

        // Typing is disabled so the date picker is the only way to set the birthday. The first tap
        // on an unfocused field gives it focus instead of firing a click, so both the click and
        // the focus listener open the picker.
        findViewById<EditText>(R.id.birthday).apply {
            this.showSoftInputOnFocus = false
            this.setOnClickListener { presenter.onBirthdayClicked() }
            this.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    presenter.onBirthdayClicked()
                }
            }
        }

        findViewById<RelativeLayout>(R.id.add_product_holder).setOnClickListener {
            presenter.onAddProductClicked()
        }

        // Inside this block, view refers to presenter.view. It must be assigned first, or the
        // following set* calls would not reach this activity.
        presenter.apply {
            this.view = this@ProfessionalProfileEditorActivity
            // Reading coachProfile parses the intent extra. A non-null result means an existing
            // profile is being edited.
            val coachProfile = this@ProfessionalProfileEditorActivity.coachProfile
            this.profile = coachProfile
            if (coachProfile != null) {
                // The thumbnail id is kept as the presenter's profileImage, so saving without
                // picking a new picture sends the same value back.
                profileImage = coachProfile.thumbId
                view.setProfileImage(profileImage)
                view.setFirstName(coachProfile.firstName)
                view.setLastName(coachProfile.lastName)
                presenter.updateBirthdayFromProfile()
                view.setProfession(coachProfile.jobTitle)
                view.setBio(coachProfile.bio)
                skills = coachProfile.skills
                // setSkills selects spinner entries by display string, so the names here come from
                // the same string resources used to build skillNames.
                if (skills.isEmpty()) {
                    view.clearSkills()
                } else {
                    val skillNamesList: MutableList<String> = ArrayList(skills.size)
                    skills.forEach { skill -> skillNamesList.add(resourceRetriever.getString(skill.nameResId)) }
                    view.setSkills(skillNamesList)
                }
                // The presenter keeps the profile's product list as its own state. Later add and
                // remove operations change this list, and it is sent back on save.
                products = coachProfile.products
                // Each row is inserted before the container's last child, so rows appear in list
                // order.
                products.forEach { product -> view.addProductView(product) }
                view.setEmail(coachProfile.email)
                view.setPhoneNumber(coachProfile.phone)
                view.setLink(coachProfile.link)
            } else {
                // New profile: the avatar and name come from the logged-in user, and skills start
                // empty.
                profileImage = userDetails.avatarUrl
                view.setProfileImage(profileImage)
                view.setFirstName(userDetails.firstName)
                view.setLastName(userDetails.lastName)
                presenter.updateBirthdayFromProfile()
                view.clearSkills()
            }
        }
    }

    /**
     * After super.finish, overridePendingTransition replaces the exit animation with the
     * slide-to-bottom pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save menu is inflated straight into the toolbar rather than into the menu argument.
        findViewById<BrandAwareToolbar>(R.id.toolbar).inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.apply {
                view.hideKeyboard()
                // All six checks run before any error is shown, so every invalid field is flagged
                // at once, not just the first.
                val isFirstNameValid = view.firstName.isNotEmpty()
                val isLastNameValid = view.lastName.isNotEmpty()
                // birthday is presenter state, set from the picker through updateBirthday or from
                // the profile through updateBirthdayFromProfile. It is null until one of them
                // supplies a date.
                val isBirthdayValid = birthday != null
                // Profession needs at least two characters, so "PT" passes and "P" fails. Email
                // may be left empty, but if it is filled in it must pass EmailValidator.
                val isProfessionValid = view.profession.length >= 2
                val isBioValid = view.bio.isNotEmpty()
                val email = view.email
                val isEmailValid = email.isEmpty() || EmailValidator.isValidEmail(email)
                // True only when no check is false, that is, when all six pass.
                val isInputValid = listOf(
                    isFirstNameValid,
                    isLastNameValid,
                    isBirthdayValid,
                    isProfessionValid,
                    isBioValid,
                    isEmailValid
                ).contains(false).not()
                if (!isInputValid) {
                    if (!isFirstNameValid) view.showFirstNameError()
                    if (!isLastNameValid) view.showLastNameError()
                    if (!isBirthdayValid) view.showBirthdayError()
                    if (!isProfessionValid) view.showProfessionError()
                    if (!isBioValid) view.showBioError()
                    if (!isEmailValid) view.showEmailError()
                    // Returning true marks the menu item as handled even though nothing was saved.
                    return true
                }
                // Without a connection, nothing is written and only an error dialog appears.
                if (networkDetector.isConnected) {
                    view.showLoading(resourceRetriever.getString(R.string.social_sending_profile))
                    // The user's name and birthday are written to userDetails before the coroutine
                    // is launched.
                    userDetails.setName(view.firstName, view.lastName)
                    if (birthday != null) {
                        userDetails.setBirthday(birthday!!)
                    }
                    // coachProfile is parsed again from the intent. Editing keeps the stored
                    // userId and memberId. A new profile uses the logged-in user id converted to
                    // Long, with memberId 0.
                    val isEditing = view.coachProfile != null
                    val userId = if (isEditing) profile!!.userId else userDetails.loggedInUserId.toLong()
                    val memberId = if (isEditing) profile!!.memberId else 0L
                    // The gender initial always comes from userDetails, and the image is whatever
                    // profileImage currently holds, either the original or a newly picked one.
                    val coachProfileToSave = CoachProfile(
                        userId,
                        memberId,
                        view.firstName,
                        view.lastName,
                        view.profession,
                        profileImage,
                        userDetails.gender.initial,
                        view.bio,
                        view.phoneNumber,
                        view.email,
                        view.link,
                        skills,
                        products
                    )
                    // Both calls run in presenterScope, so this method returns before the network
                    // work finishes.
                    if (isEditing) {
                        presenterScope.launch { updateCoachProfile(coachProfileToSave) }
                    } else {
                        presenterScope.launch { createCoachProfile(coachProfileToSave) }
                    }
                } else {
                    view.showErrorMessage(resourceRetriever.getString(R.string.error_action_requires_network))
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Parsed with a new Gson on every read, so each access returns a fresh object. It is null
     * whenever the extra is absent.
     */
    override val coachProfile: CoachProfile?
        get() = intent.getStringExtra(EXTRA_COACH_PROFILE)?.let {
            Gson().fromJson(
                it,
                CoachProfile::class.java
            )
        }

    override val bio: String
        get() = findViewById<EditText>(R.id.bio).text.toString()

    override val profession: String
        get() = findViewById<EditText>(R.id.profession).text.toString()

    override val firstName: String
        get() = findViewById<TextInputEditText>(R.id.first_name).text.toString()


    override val lastName: String
        get() = findViewById<EditText>(R.id.last_name).text.toString()

    override val email: String
        get() = findViewById<EditText>(R.id.email).text.toString()

    override val phoneNumber: String
        get() = findViewById<EditText>(R.id.phone_number).text.toString()

    override val link: String
        get() = findViewById<EditText>(R.id.link).text.toString()

    override fun setLastName(lastName: String) {
        findViewById<EditText>(R.id.last_name).setText(lastName)
    }

    override fun setFirstName(firstName: String) {
        findViewById<TextInputEditText>(R.id.first_name).setText(firstName)
    }

    override fun setBio(bio: String?) {
        findViewById<EditText>(R.id.bio).setText(bio)
    }

    override fun setEmail(email: String?) {
        findViewById<EditText>(R.id.email).setText(email)
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        findViewById<EditText>(R.id.phone_number).setText(phoneNumber)
    }

    override fun setProfession(profession: String) {
        findViewById<EditText>(R.id.profession).setText(profession)
    }

    override fun setLink(link: String?) {
        findViewById<EditText>(R.id.link).setText(link)
    }

    override fun setBirthday(birthdayDate: String) {
        findViewById<EditText>(R.id.birthday).setText(birthdayDate)
    }

    /**
     * Returns the system's locale-dependent date format for this device.
     */
    override fun getDateFormat(): DateFormat {
        return android.text.format.DateFormat.getDateFormat(applicationContext)
    }

    /**
     * Shows the add/edit dialog for the given product. Which branch runs on save depends on
     * presenter.isAddingProduct, which onItemClicked sets to false before editing an existing row.
     */
    override fun showAddProductDialog(product: CoachProfileProduct) {
        AddEditProductDialog().apply {
            this.product = product
            listener = object : AddEditProductDialog.Listener {
                override fun onProductSaved(product: CoachProfileProduct) {
                    // Adding appends to the presenter list and adds a row, keeping both in the
                    // same order. Editing replaces no list entry and only rebinds the existing
                    // rows.
                    if (presenter.isAddingProduct) {
                        presenter.apply {
                            products.add(product)
                            view.addProductView(product)
                        }
                    } else {
                        presenter.view.clearProductViews()
                    }
                }
            }
        }.also { addProductDialog ->
            supportFragmentManager.beginTransaction().apply {
                // commitAllowingStateLoss does not throw if the activity state is already saved.
                // The dialog may then be lost if the activity is recreated.
                disallowAddToBackStack()
                add(addProductDialog, "Product")
                commitAllowingStateLoss()
            }
        }
    }

    override fun setSkills(skills: List<String>) {
        findViewById<MultiSelectSpinner>(R.id.skills_spinner).setSelection(skills)
    }

    override fun clearSkills() {
        // An empty selection makes the spinner show its empty text, which is set to the "none"
        // string in onCreate.
        findViewById<MultiSelectSpinner>(R.id.skills_spinner).setSelection(mutableListOf<String>())
    }

    /**
     * A null URL leaves the current image and loader as they are. Otherwise Picasso loads the
     * 220x220 thumbnail with a gender-neutral placeholder.
     */
    override fun setProfileImage(imageUrl: String?) {
        if (imageUrl != null) {
            imageLoader.loadImageBuilder(imageUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220, R.drawable.ic_gender_neutral)
                .into(findViewById<RoundedImageView>(R.id.profile_picture), object : Callback {
                    // The loader is hidden on success and on error alike, so the spinner started
                    // by showPictureLoader always stops.
                    override fun onSuccess() {
                        findViewById<BrandAwareLoader>(R.id.picture_loader).visibility = View.GONE
                    }

                    override fun onError() {
                        findViewById<BrandAwareLoader>(R.id.picture_loader).visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Clears the current picture before showing the loader so the old image is not visible during
     * the upload.
     */
    override fun showPictureLoader() {
        findViewById<RoundedImageView>(R.id.profile_picture).setImageDrawable(null)
        findViewById<BrandAwareLoader>(R.id.picture_loader).visibility = View.VISIBLE
    }

    override fun showImagePickerDialog() {
        val options = resources.getStringArray(R.array.image_pick_options)
        // Option index 0 opens the camera and any other index opens the gallery. Inside apply,
        // this is the presenter, which is passed to the picker controller.
        dialogFactory.createSelectionDialog(arrayListOf(*options), DialogInterface.OnClickListener { dialog, which ->
            presenter.apply {
                if (which == 0) {
                    imagePickerController.openCamera(this)
                } else {
                    imagePickerController.openGallery(this)
                }
            }
            dialog.dismiss()
        }, null).show()
    }

    override fun showProfessionError() {
        findViewById<EditText>(R.id.profession).error = getString(R.string.field_mandatory)
    }

    override fun showFirstNameError() {
        findViewById<TextInputEditText>(R.id.first_name).error = getString(R.string.field_mandatory)
    }

    override fun showLastNameError() {
        findViewById<EditText>(R.id.last_name).error = getString(R.string.field_mandatory)
    }

    override fun showBioError() {
        findViewById<EditText>(R.id.bio).error = getString(R.string.field_mandatory)
    }

    override fun showEmailError() {
        // Unlike the other errors, this message comes from the coaching module's string resources.
        findViewById<EditText>(R.id.email).error = getString(velrato.android.coaching.R.string.email_invalid)
    }

    override fun showBirthdayError() {
        findViewById<EditText>(R.id.birthday).error = getString(R.string.field_mandatory)
    }

    override fun focusProfession() {
        findViewById<EditText>(R.id.profession).requestFocus()
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    override fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun showBirthdayPicker(selectedDate: Calendar, maxDate: Timestamp) {
        dialogFactory.createDatePickerDialog().also { datePickerDialog ->
            datePickerDialog.listener = object : OkCancelDialog.Listener {
                override fun onCancel(dialog: Dialog?) {
                    dialog?.cancel()
                }

                // The dialog argument is cast to DatePickerDialog to read the chosen date. Focus
                // then moves to profession, so the birthday field loses focus and its focus
                // listener fires again on the next tap.
                override fun onOk(dialog: Dialog?) {
                    presenter.apply {
                        updateBirthday((dialog as DatePickerDialog).selectedCalendar)
                        view.focusProfession()
                        dialog.dismiss()
                    }
                }
            }
            // The initial date and the upper limit come from the presenter. maxDate stops later
            // dates from being picked.
            datePickerDialog.setDateFromCalendar(selectedDate)
            datePickerDialog.maxDate = maxDate
            datePickerDialog.tintColor = accentColor.getColor()
            datePickerDialog.show()
        }
    }

    override fun setResultIntent(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Each call creates a new dialog and replaces the stored one. It cannot be cancelled, so the
     * user cannot dismiss it while the profile is being sent.
     */
    override fun showLoading(loadingText: String) {
        loadingDialog = LoadingDialog(this, loadingText).apply {
            this.tintColor = accentColor.getColor()
            this.setCancelable(false)
            this.show()
        }
    }

    override fun hideLoading() {
        // The lateinit check makes hideLoading a no-op if showLoading has never run.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Each error creates a new dialog and replaces the stored reference.
        errorDialog = MessageDialog(this, message = errorMessage).apply {
            this.show()
        }
    }

    override fun addProductView(product: CoachProfileProduct) {
        CoachProductItemView(this@ProfessionalProfileEditorActivity, product,
            object : CoachProductItemView.Listener {
                override fun onItemClicked(product: CoachProfileProduct) {
                    presenter.isAddingProduct = false
                    presenter.view.showAddProductDialog(product)
                }

                // Finds the first product equal to the clicked one. The same index is then used
                // for the presenter list and the container, which relies on rows being at
                // positions 0 to n-1 in list order.
                override fun onCloseClicked(product: CoachProfileProduct) {
                    var productIndex = 0
                    presenter.apply {
                        for (i in 0 until products.size) {
                            if (product == products[i]) {
                                productIndex = i
                                break
                            }
                        }
                        products.removeAt(productIndex)
                        view.removeProductView(productIndex)
                    }
                }
            }).also { productItemView ->
            val positionInViewGroup = findViewById<LinearLayout>(R.id.my_products_container).childCount - 1
            findViewById<LinearLayout>(R.id.my_products_container).addView(productItemView, positionInViewGroup)
        }
    }

    override fun removeProductView(productIndex: Int) {
        // The removal happens between beginning a delayed transition on the product holder and
        // ending its transitions.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.product_holder))
        findViewById<LinearLayout>(R.id.my_products_container).removeViewAt(productIndex)
        TransitionManager.endTransitions(findViewById<ConstraintLayout>(R.id.product_holder))
    }

    override fun clearProductViews() {
        // Visits every child except the last, casts each to CoachProductItemView and rebinds it.
        // No rows are removed.
        for (i in 0 until findViewById<LinearLayout>(R.id.my_products_container).childCount - 1) {
            (findViewById<LinearLayout>(R.id.my_products_container).getChildAt(i) as CoachProductItemView).bindProduct()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the presenter after the base class handles it.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // The presenter's subscriptions are cleared each time the screen pauses.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_PROFILE_EDITOR)
    }

    companion object {
        /**
         * Intent extra key whose value is a CoachProfile serialized as a JSON string, which the
         * coachProfile getter parses.
         */
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
    }
}
