/*
 * Hosts the workout history list. onCreate injects, registers this activity as the presenter's
 * view and installs a delete handler on the adapter; the presenter then supplies items and
 * visibility through the WorkoutHistoryView callbacks. Deleting runs in three steps across both
 * classes: the adapter reports the item, the user picks a DeleteTrainingOption, and the
 * confirmation dialog calls presenter.onConfirmationDialogOkClicked. The presenter is called on
 * every onResume, not once in onCreate.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The workouts the user has followed, newest first; a workout can be removed from the calendar.
 */
class WorkoutHistoryActivity : BaseActivity(), WorkoutHistoryPresenter.WorkoutHistoryView {

    @Inject lateinit var presenter: WorkoutHistoryPresenter
    @Inject lateinit var adapter: WorkoutHistoryAdapter

    /**
     * Holds the last option picked in the delete menu. showDeleteConfirmationDialog reads it for
     * its message, so it must be set before the presenter asks for confirmation.
     */
    private var deleteOption = DeleteTrainingOption.DELETE_ALL_DAYS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_history)
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.workout_history)
        displayBackArrow(toolbar)

        adapter.itemDeleteClickListener = object : WorkoutHistoryItemViewHolder.OnItemDeleteClickListener {
            override fun onItemDelete(item: WorkoutHistoryItem) {
                // The item is stored in the presenter before the menu opens, because neither the
                // option callback nor the confirmation callback carries the item.
                presenter.itemToDelete = item
                // The menu lists every DeleteTrainingOption in declaration order, and which
                // indexes that same array.
                val options = DeleteTrainingOption.values()
                AlertDialog.Builder(this@WorkoutHistoryActivity)
                    .setItems(options.map { getString(it.nameResId) }.toTypedArray()) { _, which ->
                        deleteOption = options[which]
                        presenter.onDeleteOptionClicked(deleteOption)
                    }.show()
            }
        }
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WorkoutHistoryActivity.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun showItems(items: List<WorkoutHistoryItem>) {
        // Replaces the adapter's list with a mutable copy and then rebinds every row.
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun hideList() {
        findViewById<View>(R.id.list).visibility = View.GONE
    }

    override fun showList() {
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun showDeleteConfirmationDialog() {
        // Cancel only closes the dialog; presenter.itemToDelete still holds the item.
        AlertDialog.Builder(this)
            .setMessage(deleteOption.confirmationResId)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onConfirmationDialogOkClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showSelectedDays(daysToDisplay: List<Int>) {}

    override fun showEmptyMessage() {
        findViewById<View>(R.id.no_content).visibility = View.VISIBLE
    }

    override fun hideEmptyMessage() {
        findViewById<View>(R.id.no_content).visibility = View.GONE
    }
}
