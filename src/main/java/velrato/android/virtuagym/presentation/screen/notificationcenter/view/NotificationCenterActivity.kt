/*
 * Lists the notifications with a pull-to-refresh spinner and an empty state. `onCreate` wires the
 * list to the injected adapter and attaches to the presenter. It then asks the presenter to load
 * the notifications and to sync them. Pulling down calls the sync again. The presenter drives the
 * screen through `showNotifications`, `setEmpty` and the loading methods, and can read `isLoading`
 * to check whether the spinner is showing.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The notification center: the latest 50 notifications, newest first; a tap marks one read and opens its deep
 * link (NotificationCenterAdapter). Opening the screen and pulling down download new ones.
 */
class NotificationCenterActivity : BaseActivity(), NotificationCenterPresenter.View {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, NotificationCenterActivity::class.java)
    }

    @Inject lateinit var presenter: NotificationCenterPresenter
    @Inject lateinit var adapter: NotificationCenterAdapter

    /**
     * Looked up on every access; the `!!` throws if the layout has no `swipe_refresh` view.
     */
    private val swipeRefresh: SwipeRefreshLayout
        get() = findViewById(R.id.swipe_refresh)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_center)
        Injector.get(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setTitle(R.string.notifications)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        findViewById<RecyclerView>(R.id.list)!!.apply {
            layoutManager = LinearLayoutManager(this@NotificationCenterActivity)
            adapter = this@NotificationCenterActivity.adapter
        }
        swipeRefresh.setOnRefreshListener { presenter.syncNotifications() }

        // Attached only after the list and the refresh listener are wired, so the first results
        // have an adapter to go to.
        presenter.view = this
        presenter.loadNotifications()
        // Starts a sync right away as well, so opening the screen works like a pull down.
        presenter.syncNotifications()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NOTIFICATION_CENTER)
    }

    override fun onDestroy() {
        // Subscriptions are cleared before `super.onDestroy()`, so no pending result reaches the
        // views after this point.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun showLoading() {
        swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefresh.isRefreshing = false
    }

    /**
     * Tells whether the spinner is currently showing, whether it was set by `showLoading` or by
     * the user's pull.
     */
    override fun isLoading(): Boolean = swipeRefresh.isRefreshing

    override fun showNotifications(notifications: List<Notification>) {
        // The list is replaced as a whole, and `notifyDataSetChanged` then redraws every row.
        adapter.notifications = notifications
        adapter.notifyDataSetChanged()
    }

    override fun setEmpty(empty: Boolean) {
        findViewById<View>(R.id.empty_state)!!.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
