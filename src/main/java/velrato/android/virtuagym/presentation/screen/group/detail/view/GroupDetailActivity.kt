/*
 * Shows a group's detail screen and serves as the view for GroupDetailPresenter. The presenter
 * decides what appears and calls the show and hide methods here, most of which switch a view by id
 * between VISIBLE and GONE. onCreate injects, wires up the presenter, sets up the paged list and
 * the join button, and only then calls presenter.start; onDestroy calls presenter.stop. The join
 * and leave menu entries follow two flags, which setOptions changes before it rebuilds the menu.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.group.detail.presenter.GroupDetailPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * A group: its header with members, description and join/leave, followed by the group's messages.
 */
class GroupDetailActivity : BaseActivity(), GroupDetailPresenter.View {

    @Inject lateinit var presenter: GroupDetailPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * One adapter serves the whole life of the activity; setItems and clearItems replace its
     * contents.
     */
    private val adapter = GroupDetailAdapter()
    /**
     * Read only when the menu is built. They are changed through setOptions so that the menu is
     * rebuilt.
     */
    private var showLeave = false
    private var showJoin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)
        // Runs after setContentView and before the presenter is used, because presenter and
        // dialogFactory are lateinit and would throw if read earlier.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        val list = findViewById<RecyclerView>(R.id.list)!!
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Page numbers from the pagination handler go straight to presenter.onLoadNextPage.
        RecyclerViewPaginationHandler(list, layoutManager, 10).apply {
            pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onNextPage(page: Int) = presenter.onLoadNextPage(page)
            }
            handlePagination()
        }
        findViewById<View>(R.id.join_button).setOnClickListener { presenter.joinGroup() }
        // Called last, once the view, the list and the join button are ready for the presenter's
        // callbacks.
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Both flags may be false, which leaves no group entry in the menu; setOptions is never
        // called with both set to true.
        if (showLeave) menu.add(0, R.id.leave, 0, R.string.social_leave_group)
        if (showJoin) menu.add(0, R.id.join, 0, R.string.social_join_group)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.leave -> { presenter.leaveGroup(); true }
        R.id.join -> { presenter.joinGroup(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Hidden views use GONE, so they take up no space.
     */
    private fun visibility(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setOptions(leave: Boolean, join: Boolean) {
        showLeave = leave
        showJoin = join
        invalidateOptionsMenu()
    }

    /**
     * Falls back to 0 when the intent carries no group id extra.
     */
    override fun getGroupId(): Int = intent.getIntExtra("extra_group_id", 0)

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setItems(items: List<ListItem>) = adapter.setItems(items.toMutableList())

    override fun clearItems() = adapter.setItems(mutableListOf())

    override fun showMemberCount(memberCount: Int) {
        findViewById<TextView>(R.id.member_count).text = resources.getQuantityString(R.plurals.social_members, memberCount, memberCount)
    }

    /**
     * The text is set again because showPendingButton reuses the same view with other text.
     */
    override fun showJoinButton() {
        visibility(R.id.join_button, true)
        findViewById<TextView>(R.id.join_button).setText(R.string.social_join_group)
    }

    /**
     * Leave moves from the button to the menu: the button is hidden and only the leave entry is
     * offered.
     */
    override fun showLeaveButton() {
        visibility(R.id.join_button, false)
        setOptions(true, false)
    }

    /**
     * Uses the same button as join, with the pending text. The click listener set in onCreate
     * still calls joinGroup.
     */
    override fun showPendingButton() {
        visibility(R.id.join_button, true)
        findViewById<TextView>(R.id.join_button).setText(R.string.social_pending)
    }

    override fun showLeaveOption() = setOptions(true, false)

    override fun showJoinOption() = setOptions(false, true)

    override fun hideButtons() = visibility(R.id.join_button, false)

    override fun showDescription(description: String) {
        visibility(R.id.description, true)
        findViewById<TextView>(R.id.description).text = description
    }

    override fun hideDescription() = visibility(R.id.description, false)

    override fun showContent() = visibility(R.id.list, true)

    override fun showLoader() = visibility(R.id.loader, true)

    override fun hideLoader() = visibility(R.id.loader, false)

    override fun showError() = visibility(R.id.no_content, true)

    override fun hideError() = visibility(R.id.no_content, false)

    override fun showErrorMessage(message: String) = dialogFactory.createMessageDialog(message).show()

    override fun showEditGroup() = visibility(R.id.edit_group, true)

    override fun hideEditGroup() = visibility(R.id.edit_group, false)

    override fun showNoActions() {
        hideButtons()
        setOptions(false, false)
    }
}
