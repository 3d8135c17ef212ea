/*
 * Shows the detail screen of one workout: a header image and title, an action button, a floating
 * button, and a list of the workout's activities. The presenter is wired by hand in onCreate. It
 * drives the screen through the View callbacks here, which toggle widgets, fill the list, set menu
 * flags and finish with results. Button presses, list clicks, menu items, dialog answers and
 * results from other screens go back to the presenter. The plan definition id and start date are
 * read from the intent extras. Data loads on every onResume, and presenter subscriptions are
 * cleared on onPause.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addNavigationBarPadding
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import com.google.android.material.floatingactionbutton.FloatingActionButton

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkout
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemMapper
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemRepository
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItemMapper
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter
import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.header_image_view_layout.*
import javax.inject.Inject

/**
 * Acts as the presenter's View and as the click listener for both plain and linked activity rows.
 * Each row click is resolved to a WorkoutDetailActivityItem and passed to presenter.openActivity.
 */
class WorkoutDetailActivity : HeaderImageViewActivity(), WorkoutDetailPresenter.View,
        ActivityListItemViewHolderBuilder.OnItemClickedListener<WorkoutDetailActivityItem>,
        LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem,
                LinkedActivitiesListItem<WorkoutDetailActivityItem>> {

    companion object

    @Inject
    lateinit var presenter: WorkoutDetailPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var becomeProController: BecomeProController

    /**
     * These three flags start false, so edit, duplicate and delete stay hidden until a View
     * callback sets one. Only true is ever assigned here, so once an item is shown it stays
     * visible for the life of the activity.
     */
    private var editMenuVisible: Boolean = false
    private var duplicateMenuVisible: Boolean = false
    private var deleteMenuVisible: Boolean = false
    /**
     * Holds only the most recent dialog created by showProgress.
     */
    private var loadingDialog: LoadingDialog? = null
    lateinit var adapter: WorkoutDetailAdapter

    override fun getDimensionRatio(): DimensionRatio = DimensionRatio.FOUR_BY_THREE

    /**
     * Builds the presenter graph in place rather than through injection. The presenter gets its
     * collaborators plus this activity as its view, so presenter callbacks land in the View
     * methods below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the component returned is not
        // DaggerFitnessActivityComponent.
        val injector = Injector.getFitnessActivityComponent(this) as DaggerFitnessActivityComponent

        imageLoader = injector.createImageLoader()
        userDetails = injector.createUserDetails()

        // The nested apply blocks build each interactor and mapper and assign it before the
        // enclosing object is finished. The presenter is therefore fully populated when the
        // assignment completes.
        presenter = WorkoutDetailPresenter().apply {
            lifecycle = injector.lifecycleProvider.get()
            navigator = injector.createNavigator()
            syncBus = SyncBus()
            retrieveInteractor = WorkoutDetailRetrieveInteractor().apply {
                planDefinitionRepository = injector.createPlanDefinitionRepository()
                headerItemMapper = WorkoutDetailHeaderItemMapper().apply {
                    resourceRetriever = injector.applicationComponent.resourceRetriever()
                    durationFormatter = injector.createDurationFormatter()
                }
                activityItemRepository = WorkoutDetailActivityItemRepository().apply {
                    mapper = WorkoutDetailActivityItemMapper().apply {
                        resourceRetriever = injector.applicationComponent.resourceRetriever()
                        userDetails = injector.createUserDetails()
                        durationFormatter = injector.createDurationFormatter()
                        activityMapper = injector.createActivityMapper()
                        activityCalorieCalculator = injector.createActivityCalorieCalculator()
                    }
                }
                linkedActivitiesListItemGrouper = LinkedActivitiesListItemGrouper()
                goalRetrieveInteractor = injector.createGoalRetrieveInteractor()
            }
            planDefinitionDataMapper = injector.createPlanDefinitionDataMapper()
            copyWorkout = CopyWorkout().apply {
                injector.createPlanDefinitionRepository()
                planDefinitionFactory = injector.createPlanDefinitionFactory()
                injector.createPlanDefinitionDataMapper()
                activityRepository = injector.createActivityRepository()
                activityFactory = injector.createActivityFactory()
                activityDataMapper = injector.createActivityDataMapper()
            }
            userDetails = injector.createUserDetails()
            scheduleWorkout = injector.createScheduleWorkout()
            planDefinitionRepository = injector.createPlanDefinitionRepository()
            injector.createPlanInstanceRepository()
            analyticsInteractor = injector.createFirebaseAnalyticsInteractor()
            view = this@WorkoutDetailActivity
            workoutInteractor = WorkoutInteractor().apply {
                planDefinitionFactory = injector.createPlanDefinitionFactory()
                planDefinitionRepository = injector.createPlanDefinitionRepository()
                planDefinitionDataMapper = injector.createPlanDefinitionDataMapper()
            }
        }

        dialogFactory = injector.createDialogFactory()
        injector.createNavigator()
        becomeProController = injector.createBecomeProController()
        dateFormatter = DateFormatter()
    }

    /**
     * Inflates the button stub and hands both buttons to the presenter. The action button calls
     * onScheduleButtonClicked and the FAB calls onFabButtonClicked.
     */
    override fun initHeaderContent() {
        inflateButtonStub(R.layout.workout_detail_button_layout)
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setOnClick {
            presenter.onScheduleButtonClicked()
        }

        // Bottom padding for the navigation bar is added only for users who are not pro.
        if (!userDetails.isPro()) {
            findViewById<ConstraintLayout>(R.id.button_container).addNavigationBarPadding()
        }

        findViewById<FloatingActionButton>(R.id.fab_button).setOnClick {
            presenter.onFabButtonClicked()
        }
    }

    override fun onItemClicked(activityListItem: WorkoutDetailActivityItem) {
        presenter.openActivity(activityListItem)
    }

    /**
     * Maps the tapped position inside the linked group to its item. A position outside
     * parent.items throws IndexOutOfBoundsException.
     */
    override fun onLinkedActivityItemClicked(parent: LinkedActivitiesListItem<WorkoutDetailActivityItem>, linkedItemPosition: Int) {
        presenter.openActivity(parent.items[linkedItemPosition])
    }

    /**
     * Reveals the duplicate menu item. invalidateOptionsMenu makes the framework call
     * onPrepareOptionsMenu again, which reads the updated flag.
     */
    override fun hideLoadingIndicator() {
        duplicateMenuVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Hides the floating button. hideEditControls is the callback that shows it again.
     */
    override fun showDeleteButton() {
        findViewById<FloatingActionButton>(R.id.fab_button).gone()
    }

    /**
     * The builder gets this activity as its listener for plain rows. The adapter also receives
     * this activity, which implements the linked-activities listener. setItems relies on adapter
     * being assigned here first, since it is lateinit.
     */
    override fun initContentViews() {
        adapter = WorkoutDetailAdapter(ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>().apply {
            setOnItemClickedListener(this@WorkoutDetailActivity)
        }, this)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter
        list.enableFitsSystemWindows()
    }

    /**
     * Hides the pro icon. showUnpublishedBanner makes it visible again.
     */
    override fun hideScheduleButton() {
        findViewById<ImageView>(R.id.pro_icon).gone()
    }

    override fun hideEditControls() {
        findViewById<FloatingActionButton>(R.id.fab_button).show()
    }

    /**
     * Sets the action button label to the plan-this-workout string.
     */
    override fun showEditButton() {
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setText(R.string.plan_this_workout)
    }

    /**
     * Shows the delete-confirmation prompt. OK calls presenter.deleteWorkout and then dismisses
     * the dialog. Cancel only cancels it. The delete menu item also routes here.
     */
    override fun showNetworkError() {
        val deleteWorkoutMessageDialog = dialogFactory.createPromptDialog(
                R.string.dialog_workout_confirm_delete_title, R.string.dialog_workout_confirm_delete_message).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onCancel(dialog: Dialog?) {
                    dialog?.cancel()
                }

                override fun onOk(dialog: Dialog?) {
                    presenter.deleteWorkout()
                    dialog?.dismiss()
                }
            }
        }
        deleteWorkoutMessageDialog.show()
    }

    /**
     * Sets the action button label from the start date. Today, tomorrow and yesterday are checked
     * in that order and each gets its own string. Any other date is formatted in the _1_JAN style
     * and inserted into add_to_date_short.
     */
    override fun hideEditButton() {
        val startDay = getStartDate()
        val dateString = if (startDay.isToday()) {
            resources.getString(R.string.add_to_today)
        } else if (startDay.isTomorrow()) {
            resources.getString(R.string.add_to_tomorrow)
        } else if (startDay.isYesterday()) {
            resources.getString(R.string.add_to_yesterday)
        } else {
            resources.getString(R.string.add_to_date_short, dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN,
                    startDay))
        }
        findViewById<BrandAwareRaisedButton>(R.id.action_button).text = dateString
    }

    /**
     * Reveals the edit menu item through the same flag-and-invalidate pattern as
     * hideLoadingIndicator.
     */
    override fun showPublishedWarning() {
        editMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun showUnpublishedBanner() {
        findViewById<ImageView>(R.id.pro_icon).visible()
    }

    /**
     * Reveals the delete menu item.
     */
    override fun showCopyWarning() {
        deleteMenuVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Makes the action button visible.
     */
    override fun showLinkedActivityWarning() {
        findViewById<BrandAwareRaisedButton>(R.id.action_button).visible()
    }

    override fun showHeaderImage(imageId: String) {
        loadCoverImage(imageId, R.drawable.workout_fallback_image)
    }

    /**
     * The count is passed both as the plural quantity and as the format argument. For example, 3
     * picks the plural form for 3 and prints 3 in it.
     */
    override fun showScheduledUsersCount(userList: Int) {
        val message = resources.getQuantityString(R.plurals.workout_assigned_successfully, userList, userList)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Puts the title both on the header image and in the toolbar.
     */
    override fun setTitle(title: String) {
        setImageTitle(title)
        super.setToolbarTitle(title)
    }

    override fun setSubtitle(subtitle: String) {
        supportActionBar?.subtitle = subtitle
    }

    /**
     * Reuses the launching intent as result data, so its original extras are returned too. The
     * modified-diary data is keyed by the start date and the new plan instance id.
     */
    override fun showScheduledWorkoutId(id: Long) {
        val intent = intent
        val modifiedData = DiaryModifiedActivitiesData(getStartDate(), 6, planInstanceLocalId = id)
        intent.putExtra("extra_diary_modified_data", modifiedData)
        setResult(Activity.RESULT_OK, intent)
        // skips the slide-out transition of finish()
        super.finish()
    }

    override fun setItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    /**
     * Each call creates a new loading dialog and replaces the reference. hideProgress dismisses
     * only that latest one and does nothing if none was shown.
     */
    override fun showProgress() {
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.assigning_workout))
        loadingDialog?.show()
    }

    /**
     * Returns 0 when the extra is absent.
     */
    override fun getPlanDefinitionId(): Long = intent.getLongExtra("extra_plan_definition_local_id", 0L)

    /**
     * Without the extra, each call returns the current time, so two calls can differ.
     * onSaveInstanceState stores the value, which keeps it fixed across recreation.
     */
    override fun getStartDate(): Timestamp = Timestamp.fromMillis(
            intent.getLongExtra("extra_selected_date", System.currentTimeMillis()))

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_details_custom, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The inflated menu must contain all three ids, because a null from findItem would throw on
     * the isVisible assignment.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val editMenuItem = menu.findItem(R.id.menu_edit)
        val duplicateMenuItem = menu.findItem(R.id.menu_duplicate)
        val deleteMenuItem = menu.findItem(R.id.menu_delete)
        editMenuItem.isVisible = editMenuVisible
        duplicateMenuItem.isVisible = duplicateMenuVisible
        deleteMenuItem.isVisible = deleteMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit -> {
                // The !! throws NullPointerException if the presenter's loaded plan definition has
                // no localId.
                presenter.navigator.openWorkoutEditor(presenter.result.planDefinition.localId!!, presenter.view.getStartDate())
                return true
            }
            R.id.menu_duplicate -> {
                presenter.onDuplicateButtonClicked()
                return true
            }
            // Deleting goes through the confirmation prompt, not straight to the presenter.
            R.id.menu_delete -> {
                presenter.view.showNetworkError()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Results are matched on request code, RESULT_OK and non-null data. Each branch checks a
     * different code, so at most one branch runs per call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // users selected to schedule the workout for
        if (requestCode == 14 && resultCode == Activity.RESULT_OK &&
                data != null && data.hasExtra("extra_selected_users")) {
            // The cast is unchecked; a list of another element type fails only where an element is
            // used. If onWeightsChanged is null, nothing is called.
            val selectedUsers = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
            presenter.onWeightsChanged?.invoke(selectedUsers)
        }
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_workout_deleted")) {
            val workoutDeleted = data.getBooleanExtra("extra_workout_deleted", false)
            if (workoutDeleted) {
                // presenter.view is this activity, so this goes through the overridden finish
                // below and plays its slide-out animation.
                presenter.view.finish()
            }
        }
        // pass the result on and close without transition
        if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data)
            super.finish()
            overridePendingTransition(0,0)
        }
    }

    /**
     * Adds the slide-out transition to every close except the paths that call super.finish
     * directly.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Copies the saved date and id back into the intent before the base restore. onResume runs
     * after onRestoreInstanceState, so presenter.loadData reads the restored values from
     * getStartDate and getPlanDefinitionId.
     */
    override fun onRestoreInstanceState(inState: Bundle) {
        val date = inState.getLong("extra_selected_date")
        val planDefinitionLocalId = inState.getLong("extra_plan_definition_local_id")
        intent.putExtra("extra_selected_date", date)
        intent.putExtra("extra_plan_definition_local_id", planDefinitionLocalId)
        super.onRestoreInstanceState(inState)
    }

    /**
     * Saves the resolved start date, so a missing extra is frozen at its first value instead of
     * shifting to a new current time after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("extra_selected_date", getStartDate().toMillis())
        outState.putLong("extra_plan_definition_local_id", getPlanDefinitionId())

        super.onSaveInstanceState(outState)
    }

    /**
     * Subscribes and reloads on every resume, so the screen refreshes after returning from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.subscribeToOnSyncFinished()
        presenter.loadData()
    }

    /**
     * Clears the presenter's subscriptions to pair with the subscribe in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()

    }

    /**
     * Shows the become-pro dialog with the WORKOUT_CREATE message type. On an upgrade request, the
     * listener opens the upgrade screen with that type's translation.
     */
    override fun showUpgradeDialog() {
        val listener = object : BecomeProController.Listener {
            override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                presenter.navigator.openUpgradeScreen(messageType.translation)
            }
        }
        becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.WORKOUT_CREATE, listener)
    }
}
