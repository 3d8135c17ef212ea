/*
 * Runs the screen where the logged-in user writes a social post, optionally with one image, and
 * sends it through the injected presenter. onCreate injects dependencies and fills the author
 * header. When the share preference allows it, it also takes text or an image from an ACTION_SEND
 * intent. It then copies the target id, type and name from the launch intent into the presenter,
 * falling back to the active user. The activity is also the presenter's view: the presenter reads
 * the message, bitmap and spinner position from it and calls back to toggle views, dialogs and
 * snackbars. Image picks and social-search results arrive through onActivityResult and update
 * either the selected bitmap or the presenter's target.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.lifecycle.lifecycleScope

import com.belvevia.certificatetransparency.hide
import com.belvevia.certificatetransparency.setupScrollBehavior
import com.belvevia.certificatetransparency.setupToolbar
import com.belvevia.certificatetransparency.show
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.composepost.presenter.ComposePostPresenter
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model.SearchGroupsItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_compose_post.*

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

/**
 * Serves as the presenter's view and as the image picker's starter and listener, so presenter
 * callbacks and pick results both land on this one instance.
 */
class ComposePostActivity :
    FitnessBaseActivity(),
    ComposePostPresenter.View,
    ImagePickerController.ActivityStarter,
    ImagePickerController.Listener {

    companion object {
        /**
         * Compared in onActivityResult to route social-search results away from image-pick
         * results.
         */
        private const val REQUEST_SOCIAL_SEARCH = 8
        /**
         * Custom result codes from the search screen that tell a picked user from a picked group;
         * any other result code with data is ignored.
         */
        private const val RESULT_USER_SELECTED = 601
        private const val RESULT_GROUP_SELECTED = 602

        /**
         * Launch extras read by targetType, titleText and postType.
         */
        const val EXTRA_ID = "extra_id"
        const val EXTRA_ENTITY_NAME = "extra_name"
        const val EXTRA_TYPE = "extra_type"
        /**
         * Keys written by showTargetSelection into the result intent.
         */
        const val RESULT_EXTRA_ENTITY_TYPE = "result_extra_entity_type"
        const val RESULT_EXTRA_ENTITY_ID = "result_extra_entity_id"
    }

    @Inject lateinit var imagePickerController: ImagePickerController

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var presenter: ComposePostPresenter

    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Null until showDiscardWarning creates it; updateTargetAdapter dereferences it with !!, so it
     * throws if called before the spinner is built.
     */
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Set by showAttachedImage and checked for isShowing in onOptionsItemSelected to block a
     * second send while one is in progress.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True only when the activity was started by an accepted share intent; exposed through
     * hasTarget.
     */
    private var hasSharedContent: Boolean = false
    /**
     * Set by onImageReady and cleared by onImageError and showImagePicker; at send time its
     * presence decides between an image upload and a text-only post.
     */
    private var selectedBitmap: Bitmap? = null
    /**
     * Backing list of the spinner adapter; showDiscardWarning replaces it with the resource
     * options, and target names are inserted at index 0.
     */
    private var toOptions: MutableList<String> = mutableListOf()

    /**
     * Target kind of the post, passed between screens as a Serializable extra.
     */
    enum class Type {
        OWN_USER,
        ANOTHER_USER,
        GROUP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(
            R.layout.activity_compose_post
        )

        // Injection must run before keyboardHelper, imageLoader or presenter are touched, or the
        // lateinit fields throw.
        Injector.get(this).inject(this)

        keyboardHelper.attach(this)

        // Top bar view setup
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar!!.setTitle(R.string.social_post_title)
        toolbar.setupToolbar()
        scroll_view.setupScrollBehavior(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        imageLoader.loadThumb(userDetails.avatarUrl, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
            .centerCrop()
            .into(image)
        username.text = userDetails.fullName

        // Check if opened due to share intent
        val startIntent = intent
        val action = startIntent.action
        val type = startIntent.type

        // Share content is handled only when the preference is on, the action is SEND and a MIME
        // type is present; every other start leaves hasSharedContent false.
        if (VelratoAppBase.prefs.isShareIntentEnabled && Intent.ACTION_SEND == action && type != null) {
            hasSharedContent = true
            if ("text/plain" == type) {
                val sharedText = startIntent.getStringExtra(Intent.EXTRA_TEXT)
                if (sharedText != null && sharedText.isNotEmpty()) {
                    post.setText(sharedText)
                }
            } else if (type.startsWith("image/")) {
                val imageUri = startIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    try {
                        @Suppress("DEPRECATION")
                        val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                        onImageReady(bitmap)
                    } catch (e: IOException) {
                        showUploadError()
                    }
                }
            }
        }

        // The camera button starts a camera pick, the gallery button a gallery pick, and
        // close_image hides the preview and drops the selected bitmap.
        camera_button.setOnClickListener {
            startCameraPick()
        }

        gallery_button.setOnClickListener {
            clearAttachedImage()
        }

        close_image.setOnClickListener {
            showImagePicker()
        }

        // The view must be set before the presenter.view calls below run.
        presenter.view = this
        presenter.targetId = targetType
        presenter.type = postType
        presenter.message = titleText
        // With no EXTRA_ID, targetType is 0, so the post goes to the active user. Example: id 0
        // with type GROUP still becomes OWN_USER, with activeUserId as the target and fullName as
        // the message.
        if (presenter.targetId <= 0 || presenter.type == Type.OWN_USER) {
            // Post to logged in user
            presenter.type = Type.OWN_USER
            presenter.targetId = presenter.userDetails.activeUserId
            presenter.message = presenter.userDetails.fullName
        }
        // A group target shows its name in to_text_view and reveals image_pick_holder. Other
        // targets get the spinner from showDiscardWarning, and ANOTHER_USER additionally calls
        // showTargetMessage.
        if (presenter.type == Type.GROUP) {
            // Post to group
            presenter.view.showWarning(presenter.message)
            presenter.view.showKeyboard()
        } else {
            presenter.view.showDiscardWarning()
            if (presenter.type == Type.GROUP) {
                presenter.prefillMessage()
            } else if (presenter.type == Type.ANOTHER_USER) {
                presenter.showTargetMessage()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.inflateMenu(R.menu.menu_compose)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If a send is already showing its dialog, the send item falls through to the superclass
        // instead of posting again.
        val alreadySending = progressDialog != null && progressDialog!!.isShowing
        when (item.itemId) {
            R.id.send -> {
                if (!alreadySending) {
                    // Empty text consumes the click without sending, even if an image is attached.
                    if (post.text.isNullOrEmpty()) {
                        return true
                    }

                    presenter.firebaseAnalyticsInteractor.trackAction(AnalyticsEvent.ACTION_COMMUNITY_POST)
                    val bitmap = presenter.view.imageBitmap
                    if (bitmap != null) {
                        presenter.uploadPostImage(bitmap)
                    } else {
                        presenter.postMessage()
                    }

                    // The presenter calls are made first; the modal dialog from showAttachedImage
                    // then blocks input, and showProgress hides the keyboard.
                    presenter.view.showAttachedImage()
                    presenter.view.showProgress()

                    return true
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Caps the list after a name is inserted at 0 by dropping index 1, the previously inserted
     * name. Example: four entries plus one insert make five, the old first entry is removed, and
     * the new name is selected at 0.
     */
    fun updateTargetAdapter() {
        if (toOptions.size > 4) {
            toOptions.removeAt(1)
        }

        adapter!!.notifyDataSetChanged()

        to_spinner.setSelection(0)
    }

    override val postType: Type get() {
        // A missing or null extra yields OWN_USER.
        return intent.getSerializableExtra(EXTRA_TYPE) as Type? ?: Type.OWN_USER
    }

    override val targetType: Int get() {
        return intent.getIntExtra(EXTRA_ID, 0)
    }

    override val imageBitmap: Bitmap? get() {
        return selectedBitmap
    }

    override val messageText: String get() {
        return post.text.toString()
    }

    override val titleText: String get() {
        // A missing name becomes an empty string.
        return intent.getStringExtra(EXTRA_ENTITY_NAME) ?: ""
    }

    override val tabIndex: Int get() {
        // Read by the presenter to learn which spinner entry is chosen.
        return to_spinner.selectedItemPosition
    }

    override val coroutineScope: CoroutineScope get() {
        return lifecycleScope
    }

    /**
     * Only hides the soft keyboard; the visible progress comes from showAttachedImage.
     */
    override fun showProgress() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(post.windowToken, 0)
    }

    override fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(post.windowToken, 0)
    }

    override fun showKeyboard() {
        image_pick_holder.show()
    }

    override fun clearAttachedImage() {
        imagePickerController.launchGalleryPick(this)
    }

    fun startCameraPick() {
        imagePickerController.launchCameraPick(this)
    }

    /**
     * An indeterminate dialog is stored so that the send check and hideProgress can reach it.
     */
    override fun showAttachedImage() {
        progressDialog = ProgressDialog.show(
            this,
            resources.getString(velrato.android.coaching.R.string.please_wait),
            resources.getString(R.string.social_sending_post),
            true
        )
    }

    /**
     * Puts the name at the top of the spinner and selects it, as showPreviewMessage does.
     */
    override fun setMessage(groupname: String) {
        toOptions.add(0, groupname)
        updateTargetAdapter()
    }

    /**
     * The reference is kept after dismissing, but isShowing turns false, so sending is allowed
     * again.
     */
    override fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    override fun onImageError() {
        image_holder.hide()
        selectedBitmap = null
    }

    override fun onImageReady(bitmap: Bitmap) {
        image_holder.show()
        post_image.setImageBitmap(bitmap)
        selectedBitmap = bitmap
    }

    override fun showImagePicker() {
        image_holder.hide()
        selectedBitmap = null
    }

    override fun showPreviewMessage(userName: String) {
        toOptions.add(0, userName)
        updateTargetAdapter()
    }

    /**
     * Sets an OK result carrying type and id; it does not finish the activity.
     */
    override fun showTargetSelection(entityType: Type, entityId: Int) {
        val data = Intent()
        data.putExtra(RESULT_EXTRA_ENTITY_TYPE, entityType)
        data.putExtra(RESULT_EXTRA_ENTITY_ID, entityId)
        setResult(Activity.RESULT_OK, data)
    }

    override fun onResume() {
        super.onResume()
        presenter.firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.COMPOSE_POST)
    }

    override fun hasTarget(): Boolean {
        return hasSharedContent
    }

    override fun showUploadError() {
        Snackbar.make(
            post,
            R.string.upload_image_error,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Appends the raw message, so a null message shows as the text "null".
     */
    override fun showError(errorMessage: String?) {
        Snackbar.make(
            post,
            resources.getString(R.string.social_sending_post_error) + " Error: " + errorMessage,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Rebuilds the spinner from the resource array, discarding any names inserted earlier;
     * coaching users see it disabled.
     */
    override fun showDiscardWarning() {
        to_spinner.show()

        if (userDetails.hasCoachingFeatures()) {
            to_spinner.isEnabled = false
        }

        toOptions = resources.getStringArray(R.array.post_to_options).toMutableList()
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, toOptions)
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        to_spinner.adapter = adapter
        to_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // When isPostingToOthers is true, every action sits one position later and position 0
            // is handled on its own. Example: user search is position 2 when posting to others and
            // position 1 otherwise.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val p = presenter
                if (position == 0 && p.isPostingToOthers()) {
                    if (p.type == Type.GROUP) {
                        p.view.showKeyboard()
                    } else {
                        p.view.hideMessageInput()
                    }
                } else if (position == 0 && !p.isPostingToOthers() || position == 1 && p.isPostingToOthers()) {
                    p.view.showKeyboard()
                } else if (position == 1 && !p.isPostingToOthers() || position == 2 && p.isPostingToOthers()) {
                    // Selected user
                    p.navigator.showUserSearch(true)
                } else if (position == 2 && !p.isPostingToOthers() || position == 3 && p.isPostingToOthers()) {
                    // Selected group
                    p.navigator.showGroupSearch(true, true)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    override fun hideMessageInput() {
        image_pick_holder.hide()
    }

    override fun showWarning(targetName: String) {
        to_text_view.show()
        to_text_view.text = targetName
    }

    /**
     * A search result without data resets the spinner to 0, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SOCIAL_SEARCH) {
            if (data != null) {
                when (resultCode) {
                    RESULT_USER_SELECTED -> {
                        // The picked item arrives as JSON under "extra_social_search_item"; a null
                        // user name becomes an empty message.
                        val userListItem = Gson().fromJson(
                            data.getStringExtra("extra_social_search_item"),
                            UserListItem::class.java
                        )
                        presenter.type = Type.ANOTHER_USER
                        presenter.targetId = userListItem.id
                        presenter.message = userListItem.name ?: ""
                        presenter.showTargetMessage()
                    }
                    RESULT_GROUP_SELECTED -> {
                        val groupSearchItem = Gson().fromJson(
                            data.getStringExtra("extra_social_search_item"),
                            SearchGroupsItem::class.java
                        )
                        presenter.type = Type.GROUP
                        presenter.targetId = groupSearchItem.id
                        presenter.message = groupSearchItem.name
                        presenter.prefillMessage()
                    }
                }
            } else {
                to_spinner.setSelection(0)
            }
        } else if (imagePickerController.isImageRequest(requestCode)) {
            // The controller reports back through onImageReady or onImageError on this listener;
            // image_pick_holder is shown afterwards either way.
            imagePickerController.onActivityResult(
                requestCode,
                resultCode,
                data,
                this
            )
            presenter.view.showKeyboard()
        }
    }
}
