/*
 * Library tab fragment in the coach home's bottom navigation. It builds its presenter by hand in
 * onCreate from the fragment component and clears the presenter's subscriptions in onDestroy. The
 * toolbar becomes the activity's action bar when the view is created and again each time the tab
 * is selected. Its title is the one set through setTitle, or else the library string.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_coach_home_library.*
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.coach.home.library.presenter.CoachHomeLibraryPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R

/** Library tab of the coach home screen: the activity library and workouts cards. */
class CoachHomeLibraryFragment : Fragment(R.layout.fragment_coach_home_library), BottomNavigationItem.BottomNavItemView {

    lateinit var presenter: CoachHomeLibraryPresenter
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent
        presenter = CoachHomeLibraryPresenter().apply { activityBrowserResultHelper = component.createActivityBrowserResultSimpleHelper() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    override fun onDestroy() {
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    private fun setupToolbar() {
        // onSelected can run before the view exists or under an activity that is not an
        // AppCompatActivity; both cases return without changes.
        val activity = activity as? AppCompatActivity ?: return
        if (view == null) return
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = title ?: getString(R.string.coach_tab_library)
    }

    override fun onSelected() = setupToolbar()

    override fun onDeselected() {}

    override fun setInAnimation(animation: Int) {}

    override fun setOutAnimation(animation: Int) {}

    override fun hideBar() {}

    override fun setTitle(actionBarTitle: String) {
        // Only stored here; it takes effect at the next setupToolbar.
        title = actionBarTitle
    }
}
