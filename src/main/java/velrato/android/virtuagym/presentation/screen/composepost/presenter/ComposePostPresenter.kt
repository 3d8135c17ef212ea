/*
 * Drives a compose-post screen: it picks the timeline a post goes to, sends it through
 * MessageInteractor, then navigates or shows errors through the View. When an image is attached,
 * uploadPostImage runs first, and its Rx success handler stores the returned filename and then
 * calls postMessage, so the message is sent only after the upload response parses. The view, type,
 * targetId and message must be set before the other methods run, since view is lateinit. Posting
 * runs in the view's coroutine scope and reads the text, tab and image filename when the coroutine
 * runs.
 */
package velrato.android.virtuagym.presentation.screen.composepost.presenter

import android.graphics.Bitmap
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.model.MessageInteractor
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity.Type
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import javax.inject.Inject

class ComposePostPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        val imageBitmap: Bitmap?
        val targetType: Int
        val messageText: String
        val tabIndex: Int
        val titleText: String
        val postType: Type
        val coroutineScope: CoroutineScope

        fun hasTarget(): Boolean
        fun finish()
        fun showProgress()
        fun hideProgress()
        fun hideMessageInput()
        fun showKeyboard()
        fun hideKeyboard()
        fun showDiscardWarning()
        fun showImagePicker()
        fun clearAttachedImage()
        fun showAttachedImage()
        fun showError(message: String?)
        fun showUploadError()
        fun setMessage(message: String)
        fun showTargetSelection(type: Type, targetId: Int)
        fun showPreviewMessage(message: String)
        fun showWarning(message: String)
    }

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester

    @Inject
    lateinit var messageInteractor: MessageInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Defaults to posting on the own user's timeline until the screen sets another target type.
     */
    var type = ComposePostActivity.Type.OWN_USER

    lateinit var view: View

    /**
     * Stays null unless UploadPostImageSuccess parses a filename, and is passed as-is to the
     * message calls.
     */
    var uploadedImageFilename: String? = null
    var targetId: Int = 0
    var message = ""

    fun prefillMessage() {
        view.setMessage(message)
        view.showKeyboard()
    }

    /**
     * For the own user the editable input stays visible; for any other target the stored message
     * is shown as a read-only preview.
     */
    fun showTargetMessage() {
        if (type != ComposePostActivity.Type.OWN_USER) {
            view.showPreviewMessage(message)
            view.hideMessageInput()
        }
    }

    fun postMessage() {
        view.coroutineScope.launch {
            try {
                // The selected tab decides whether the post goes to the user's own timeline
                val tabIndex = view.tabIndex
                // Worked cases: type OWN_USER on tab 0 gives true; type GROUP on tab 1 gives true,
                // so the group screen posts to the own timeline; type GROUP on tab 0 gives false
                // and the post goes to the group.
                val postAsOwnUser = tabIndex == 0 && !isPostingToOthers() || tabIndex == 1 && isPostingToOthers()

                // When posting as the own user, the post goes to the own user's timeline, whatever
                // the screen targets.
                val apiType = if (postAsOwnUser) {
                    Type.OWN_USER
                } else {
                    type
                }

                val response = when (apiType) {
                    // Another user's timeline is addressed by targetId, while OWN_USER ignores
                    // targetId and uses the active user id.
                    Type.ANOTHER_USER -> messageInteractor.postMessageToUser(targetId, view.messageText, uploadedImageFilename)
                    Type.OWN_USER -> messageInteractor.postMessageToUser(userDetails.activeUserId, view.messageText, uploadedImageFilename)
                    Type.GROUP -> messageInteractor.postMessageToGroup(targetId, userDetails.activeClubId, view.messageText, uploadedImageFilename)
                }

                // A failed HTTP response shows its status message, while an exception thrown
                // anywhere in the block, from the view or the call, ends in the generic localized
                // error below.
                if (response.isSuccessful) {
                    finishPosting()
                } else {
                    showSendError(response.message())
                }

            } catch (throwable: Throwable) {
                showSendError(resourceRetriever.getString(R.string.social_sending_post_error))
            }
        }
    }

    /**
     * Hides progress but leaves the screen open, so the user can retry the send.
     */
    private fun showSendError(message: String) {
        Logger.logMessage("Sending post error: $message")
        view.showError(message)
        view.hideProgress()
    }

    /** Uploads the attached image first; UploadPostImageSuccess then posts the message with its filename. */
    fun uploadPostImage(bitmap: Bitmap) {
        imageUploadRequester.uploadImage(bitmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadPostImageSuccess(this), Action1<Throwable> { UploadPostImageError(this).call(it) })
    }

    fun isPostingToOthers(): Boolean {
        return type == ComposePostActivity.Type.ANOTHER_USER || type == ComposePostActivity.Type.GROUP
    }

    /**
     * Expects a JSON body whose "result" object holds a "filename" string; invalid JSON or a
     * missing key shows the upload error and no message is posted.
     */
    internal class UploadPostImageSuccess(private val presenter: ComposePostPresenter) : Action1<Any> {
        override fun call(o: Any) {
            val response = o as ApiResponse
            try {
                val json = response.body
                val jsonObject = JSONObject(json)
                val resultObject = jsonObject.getJSONObject("result")
                presenter.uploadedImageFilename = resultObject.getString("filename")
                presenter.postMessage()
            } catch (e: JSONException) {
                Logger.recordException(e)
                presenter.requireView().showUploadError()
            }
        }
    }

    /**
     * Receives the Rx error as Any and casts it back, so only a Throwable may reach it.
     */
    internal class UploadPostImageError(private val presenter: ComposePostPresenter) : Action1<Any> {
        override fun call(o: Any) {
            val throwable = o as Throwable
            Logger.recordException(throwable)
            presenter.requireView().showUploadError()
        }
    }

    private fun finishPosting() {
        val view = view
        // Navigation uses the screen's type, not the type the post was sent as, so a post moved to
        // the own timeline from a group screen still opens that group's timeline.
        if (view.hasTarget()) {
            when (type) {
                ComposePostActivity.Type.ANOTHER_USER, ComposePostActivity.Type.OWN_USER -> navigator.openUserTimeline(targetId)
                ComposePostActivity.Type.GROUP -> navigator.openGroupTimeline(targetId)
            }
        } else {
            view.showTargetSelection(type, targetId)
        }
        // Progress is hidden and the screen closed on both branches.
        view.hideProgress()
        view.finish()
    }

    private fun requireView(): View = view
}
