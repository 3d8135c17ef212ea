/*
 * Fragment that lists clubs in a RecyclerView under an AppBarLayout inside a custom coordinator
 * layout. Touches on the app bar go through a GestureDetector. Downward drags are fed to the app
 * bar's ClubFinderListLayoutBehaviour as nested pre-scrolls, and single taps ask the shared
 * ClubFinderAnimatorHandler to animate to the bottom. The coordinator layout is registered with
 * that handler so it can animate the list. Club data arrives on the ClubFinderBus
 * sOnClubDataUpdated subject and replaces the adapter's items. Bus subscriptions are collected per
 * view and cleared when the view is destroyed, which leaves the CompositeSubscription reusable for
 * the next onCreateView.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.listenToBus
import com.google.android.material.appbar.AppBarLayout
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderAnimatorHandler
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class ClubFinderList : Fragment() {

    lateinit var coordinatorLayout: ClubFinderListCoordinatorLayout
    lateinit var recyclerView: RecyclerView
    lateinit var appBar: AppBarLayout
    lateinit var adapter: ClubFinderListAdapter
    @Inject lateinit var bus: ClubFinderBus
    var subscriptions: CompositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        // The injected bus is replaced with a new instance. Since the subjects live in the
        // ClubFinderBus companion, both instances reach the same streams.
        bus = ClubFinderBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_club_finder_list, container, false)

        coordinatorLayout = rootView.findViewById(R.id.club_list_coordinator_layout) as ClubFinderListCoordinatorLayout
        recyclerView = rootView.findViewById(R.id.club_finder_list) as RecyclerView
        // The app bar id comes from a different R class than the rest of this layout's ids.
        appBar = rootView.findViewById(velrato.android.virtuagym.pro.theprojectphysique.R.id.appbar) as AppBarLayout

        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = ClubFinderListAdapter()
        // swapAdapter with true removes and recycles any views held from a previous adapter rather
        // than keeping them in the pool.
        recyclerView.swapAdapter(adapter, true)

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Only downward finger movement (negative distanceY) is forwarded, so upward drags
                // on the app bar do nothing here.
                if (distanceY < 0) {
                    var layoutParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
                    // The cast assumes the layout assigns ClubFinderListLayoutBehaviour to the app
                    // bar and fails at runtime otherwise.
                    var behaviour = layoutParams.behavior as ClubFinderListLayoutBehaviour
                    // The app bar serves as both child and target, with dy rounded from distanceY
                    // (-12.6 becomes -13, for example). The consumed array is a throwaway and its
                    // result is ignored.
                    behaviour.onNestedPreScroll(coordinatorLayout, appBar, appBar, 0, Math.round(distanceY), intArrayOf(0, 0))
                }
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                ClubFinderAnimatorHandler.getInstance().animateToBottom()
                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                // Returning true on down is required, or GestureDetector would not report the
                // later scroll and tap-up events.
                return true
            }
        }
        val gestureDetector = GestureDetector(activity, gestureListener)

        // The detector's result becomes the touch listener's return value, so the app bar consumes
        // touches the detector handles.
        appBar.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
        }

        // The singleton holds a reference to this view, so it keeps pointing at the last created
        // list layout.
        ClubFinderAnimatorHandler.getInstance().listLayout = coordinatorLayout

        // The subscription is collected here and released in onDestroyView. It is added on every
        // onCreateView, so each view holds one.
        subscriptions.add(listenToBus(ClubFinderBus.sOnClubDataUpdated, Action1<ClubFinderActivity.ClubDataUpdated> { clubDataUpdated -> onClubDataUpdated(clubDataUpdated) }))

        return rootView
    }

    fun onClubDataUpdated(clubDataUpdated: ClubFinderActivity.ClubDataUpdated) {
        // The adapter's list is replaced wholesale, and notifyDataSetChanged rebinds every visible
        // row instead of animating changes.
        adapter.items = clubDataUpdated.activity.clubs
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear unsubscribes and removes every held subscription but keeps the composite open, so
        // the next onCreateView can add a new one.
        subscriptions.clear()
    }
}
