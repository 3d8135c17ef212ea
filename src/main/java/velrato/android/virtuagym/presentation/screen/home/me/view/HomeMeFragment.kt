package velrato.android.virtuagym.presentation.screen.home.me.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.addStatusBarPadding
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.me.presenter.HomeMePresenter
import velrato.android.virtuagym.presentation.screen.profile.view.header.view.HomeMeHeaderView
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.view.AccountNavigationCard
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The account tab: the user's name with a link to the profile, the settings, and the club, devices and pro
 * cards of the layout; its navigation card lists its entries once the view is made.
 */
class HomeMeFragment : Fragment(), HomeMePresenter.View, BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var presenter: HomeMePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // Home draws edge to edge (My plan's system UI): the content keeps below the status bar, as My plan's toolbar.
        view.addStatusBarPadding()
        view.findViewById<View>(R.id.user_name).setOnClickListener { presenter.onProfileClicked() }
        view.findViewById<View>(R.id.settings_button).setOnClickListener { presenter.onSettingsClicked() }
        view.findViewById<AccountNavigationCard>(R.id.navigation_card).loadNavigationItems()
        presenter.refresh()
    }

    /** Home keeps this tab attached; as its bottom badge, the header's unread count is reloaded each time home shows. */
    override fun onResume() {
        super.onResume()
        view?.findViewById<HomeMeHeaderView>(R.id.home_me_header)?.presenter?.loadUnreadNotifications()
    }

    override fun setUserName(name: String) {
        view?.findViewById<TextView>(R.id.user_name)?.text = name
    }

    override fun onSelected() {
        if (::presenter.isInitialized && view != null) presenter.refresh()
    }

    override fun onDeselected() {}
    override fun setInAnimation(animation: Int) {}
    override fun setOutAnimation(animation: Int) {}
    override fun hideBar() {}
    override fun setTitle(actionBarTitle: String) {}
}
