/*
 * Lists the joined groups and sends row taps to the group detail. Row holders post taps on the
 * shared GroupOverviewBus subject. This screen listens to that subject only between onResume and
 * onPause, so it handles taps only while it is in front. The list is reloaded from the repository
 * on every resume, in a main-thread coroutine scope that lives until onDestroy.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The groups the user has joined; a tap opens the group, the search button finds other groups.
 */
class GroupOverviewActivity : BaseActivity() {

    /** Work started by this screen; cancelled when it is destroyed. */
    private val screenScope = MainScope()

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var repository: GroupOverviewItemRepository
    @Inject lateinit var bus: GroupOverviewBus

    private val adapter = GroupOverviewAdapter()
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_overview)
        // Injection must come before onResume, which uses bus and repository; the click listeners
        // below read navigator only when tapped.
        Injector.activityComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.social_groups)
        displayBackArrow(toolbar)

        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GroupOverviewActivity.adapter
        }
        findViewById<View>(R.id.search_button).setOnClickListener { navigator.showGroupSearch(false) }
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a fresh subscription; the clear in onPause keeps them from piling up.
        subscriptions.add(bus.subscribe(GroupOverviewBus.subject, Action1<GroupOverviewItem> { navigator.openGroupDetail(it.id) }))
        screenScope.launch {
            val groups = repository.findJoined()
            // Clearing first replaces the previous load instead of appending duplicate rows.
            adapter.items.clear()
            adapter.items.addAll(groups)
            adapter.notifyDataSetChanged()
            // An empty result shows the no-content view; any groups hide it.
            findViewById<View>(R.id.no_content).visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes all but, unlike unsubscribe, leaves the composite usable for the next
        // onResume.
        subscriptions.clear()
    }

    override fun onDestroy() {
        screenScope.cancel()
        super.onDestroy()
    }
}
