/*
 * Drives a user profile screen built on HeaderImageViewActivity and serves as the presenter's
 * View, turning presenter callbacks into menu visibility, list items, toolbar text and
 * image-picker launches. onCreate injects dependencies and seeds the presenter's section map with
 * empty header, stats and messages lists. initContentViews wires a paginated RecyclerView whose
 * page requests go back to the presenter. onResume starts the first load only while the profile is
 * unloaded and subscribes to image-click and like events; onPause clears those subscriptions, so
 * they are rebuilt on every resume. Menu visibility lives in three flags, and each setter calls
 * invalidateOptionsMenu so onPrepareOptionsMenu reapplies them.
 */
package velrato.android.virtuagym.presentation.screen.profile.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.addNavigationBarMargin

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.screen.profile.presenter.UserProfilePresenter
import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.user_profile_button_layout.*
import kotlinx.android.synthetic.main.header_image_view_layout.list

import javax.inject.Inject

class UserProfileActivity : HeaderImageViewActivity(), UserProfilePresenter.View, ImagePickerController.ActivityStarter {

    /**
     * Read by onPrepareOptionsMenu; all start false, so block, unblock and report stay hidden
     * until showBlockedState, showDefaultState or showToolbar sets them.
     */
    var blockUserVisible = false
    var unblockUserVisible = false
    var reportVisible = false

    @Inject
    lateinit var presenter: UserProfilePresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var imagePickerController: ImagePickerController

    lateinit var adapter: UserProfileAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler

    companion object {}

    override fun getDimensionRatio(): DimensionRatio = DimensionRatio.TWO_BY_ONE

    /**
     * Returns 0 when the launching intent carries no "extra_user_id" extra.
     */
    override fun getUserId() = intent.getIntExtra("extra_user_id", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the injector hands back any other component type.
        val component = Injector.obtain(this) as DaggerFitnessActivityComponent
        component.inject(this)
        // View and section lists are set in onCreate, before onResume can start loading, so
        // presenter callbacks and section writes find them in place.
        presenter.view = this
        presenter.sectionItems[UserProfilePresenter.MapKey.HEADER] = ArrayList()
        presenter.sectionItems[UserProfilePresenter.MapKey.STATS] = ArrayList()
        presenter.sectionItems[UserProfilePresenter.MapKey.MESSAGES] = ArrayList()
    }

    override fun initHeaderContent() {
        inflateButtonStub(R.layout.user_profile_button_layout)
        // Logged-out users get button_container.addNavigationBarMargin() applied and never reach the fab actions.
        if (!userDetails.isLoggedIn()) {
            button_container.addNavigationBarMargin()
        }

        fab_button.setOnClickListener {
            // Taps before the profile has loaded find no profile and do nothing.
            val userProfile = if (presenter.isProfileLoaded()) presenter.userProfile else null
            if (userProfile != null) {
                // On the viewer's own profile the button opens settings; on anyone else's it opens
                // a post composer addressed to that user.
                if (presenter.isCurrentUser(userProfile.userId)) {
                    presenter.navigator.openProfileSettings()
                } else {
                    presenter.navigator.openPostComposer(userProfile.userId, userProfile.userDisplayname)
                }
            }
        }
    }

    override fun initContentViews() {
        val linearLayoutManager = LinearLayoutManager(this)
        list.layoutManager = linearLayoutManager

        adapter = UserProfileAdapter()
        list.adapter = adapter

        paginationHandler = RecyclerViewPaginationHandler(list, linearLayoutManager, 10)

        // Each page the handler requests is forwarded to the presenter as a social-updates load.
        paginationHandler.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.loadNextPageOfSocialUpdates(page)
            }

        }

        paginationHandler.handlePagination()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Applies the flags set by the show* callbacks each time the menu is invalidated.
        menu.findItem(R.id.menu_block_user).isVisible = blockUserVisible
        menu.findItem(R.id.menu_unblock_user).isVisible = unblockUserVisible
        menu.findItem(R.id.menu_report).isVisible = reportVisible

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_block_user -> {
                // Blocked users are kept as user-ID strings; reloadData follows so the screen is
                // rebuilt against the changed block list.
                presenter.blockUserInteractor.editBlockedUsers { it.add(presenter.userProfile.userId.toString()) }
                presenter.reloadData()
                true
            }
            R.id.menu_report -> {
                // The user ID is widened to Long for the report call.
                presenter.reportPresenter.showReasonDialog(ReportPresenter.Type.USER, presenter.userProfile.userId.toLong())
                true
            }
            R.id.menu_unblock_user -> {
                // Mirrors blocking: removes the same string form of the ID, then reloads.
                presenter.blockUserInteractor.editBlockedUsers { it.remove(presenter.userProfile.userId.toString()) }
                presenter.reloadData()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Screens started for a result with these codes may have changed the profile
        if (requestCode == 9) {
            presenter.reloadData()
        } else if (requestCode == 18) {
            presenter.reloadData()
        } else if (imagePickerController.isImageRequest(requestCode)) {
            imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
                override fun onImageReady(bitmap: Bitmap) {
                    // A ready bitmap is uploaded; a picker error surfaces as a toast through
                    // showUploadError.
                    presenter.uploadProfileImage(bitmap)
                }

                override fun onImageError() {
                    presenter.view.showUploadError()
                }

            })
        }

    }

    override fun onResume() {
        super.onResume()
        // Guard keeps the initial load from rerunning on every resume once the profile is present.
        if (!presenter.isProfileLoaded()) {
            presenter.startInitialLoad()
        }
        // Resubscribed here because onPause clears all presenter subscriptions.
        presenter.subscribeProfileImageClicked()

        presenter.subscribeProfileLiked()

        presenter.sendScreenEvent()
    }

    override fun onPause() {
        super.onPause()
        // Drops every subscription in the presenter's set, including both made in onResume.
        presenter.subscriptions.clear()
    }

    override fun setName(userDisplayname: String) {
        setToolbarTitle(userDisplayname)
    }

    override fun showBlockedState() {
        // Blocked state shows only unblock; showDefaultState below shows only block.
        unblockUserVisible = true
        blockUserVisible = false
        invalidateOptionsMenu()
    }

    override fun showDefaultState() {
        blockUserVisible = true
        unblockUserVisible = false
        invalidateOptionsMenu()
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun setCoverImage(imageId: String) {
        loadCoverImage(imageId, velrato.android.coaching.R.drawable.workout_fallback_image)
    }

    override fun clearItems() {
        // Only resets the pagination handler; the adapter's items are replaced on the next
        // showItems call.
        paginationHandler.reset()
    }

    override fun showProfileImageOptions() {
        // Option index 0 calls hideLoading, which opens the gallery picker; any other index calls
        // showLoading, which opens camera capture.
        val options = ArrayList(listOf(*resources.getStringArray(R.array.image_pick_options)))
        dialogFactory.createOptionsDialog(
                options,
                { dialog, which ->

                    if (which == 0) {
                        presenter.view.hideLoading()
                    } else {
                        presenter.view.showLoading()
                    }
                    dialog.dismiss()
                },
                null).show()
    }

    override fun showLoading() {
        // This activity is the starter, so the captured image comes back through onActivityResult.
        imagePickerController.launchCameraCapture(this)
    }

    override fun hideLoading() {
        imagePickerController.launchGalleryPick(this)
    }

    override fun showUploadError() {
        Toast.makeText(this, R.string.upload_profile_image_error, Toast.LENGTH_SHORT).show()
    }

    override fun showToolbar() {
        // Only the report item is revealed here.
        reportVisible = true
        invalidateOptionsMenu()
    }

    override fun showFab() {
        fab_button.show()
    }

    override fun hideFab() {
        fab_button.gone()
    }

    override fun finish() {
        super.finish()
        // The slide-out transition is set right after finish so it replaces the default exit
        // animation.
        overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right, velrato.android.coaching.R.anim.push_out_to_right)
    }
}
