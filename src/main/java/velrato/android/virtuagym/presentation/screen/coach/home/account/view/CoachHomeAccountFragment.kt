/*
 * Shows the coach home account tab: a toolbar with a settings menu over the profile, club account,
 * navigation, fitness app and devices cards. onViewCreated injects the presenter and dialog
 * factory, installs the toolbar and binds the presenter to this view, which it calls back for
 * errors, the image picker and profile card refreshes. onResume reloads the cards and the
 * presenter. onPause clears the subscriptions held by the presenter and by the club account,
 * navigation and fitness app cards. Bottom navigation selection toggles the loading flag and
 * reapplies the toolbar.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.applyScrollFlags
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_coach_home_account.*
import javax.inject.Inject

class CoachHomeAccountFragment() : Fragment() , BottomNavigationItem.BottomNavItemView, CoachHomeAccountPresenter.View {
    /**
     * Set to true by onSelected and hideBar and to false by onDeselected. Being private, it is
     * read only through isLoading.
     */
    private var loading: Boolean = false
    @Inject lateinit var presenter: CoachHomeAccountPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    override fun showNetworkError()
    {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun showUploadImageError()
    {
        Toast.makeText(context, resources.getString(R.string.upload_image_error), Toast.LENGTH_LONG).show()
    }

    override fun refreshProfileCard()
    {
        user_profile_card.refresh()
    }

    override fun showImagePicker()
    {
        // The options come from the image_pick_options array. Index 0 launches a gallery pick and
        // any other index launches a camera capture, and the dialog is dismissed after either one.
        dialogFactory.createOptionsDialog(ArrayList(resources.getStringArray(R.array.image_pick_options).asList()),
            { dialog, which ->
                if (which == 0) {
                    presenter.launchGalleryPick()
                } else {
                    presenter.launchCameraCapture()
                }
                dialog.dismiss()
            },
            null)
            .show()
    }

    override fun setTitle(title: String) {
        // We do not use the title property in the bottom nav setup of the home screen
    }

    override fun hideBar() {
        loading = true
    }

    override fun setInAnimation(animationId: Int) {
        // Not used by this screen
    }

    override fun setOutAnimation(animationId: Int) {
        // Not used by this screen
    }

    fun isLoading(): Boolean {
        return loading
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the presenter after the base handling, whatever its request
        // code.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu never runs and the toolbar gets no settings item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu goes onto this fragment's own toolbar rather than the passed menu, so the
        // settings item lives on the toolbar.
        // Cleared first: this runs again each time the activity's menu is rebuilt (on each resume).
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_settings)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_home_account, container, false)
    }

    override fun onDeselected() {
        loading = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here, and anything else falls through to the base
        // class.
        if (item.itemId == R.id.settings) {
            presenter.goToSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Reading the card's lateinit presenter throws when it was not initialized
        user_profile_card.presenter
        // Only the subscriptions are cleared and the presenters stay in place, so onResume can
        // reload into the same cards.
        club_account_card.presenter.subscriptions.clear()
        navigation_card.presenter.compositeSubscription.clear()
        fitnessapp_card.presenter.subscriptions.clear()
        presenter.compositeSubscription.clear()
    }

    override fun onResume() {
        super.onResume()
        user_profile_card.refresh()
        club_account_card.presenter.loadData()
        navigation_card.loadNavigationItems()
        fitnessapp_card.refresh()
        devices_card.loadData()
        presenter.refresh()
        // Subscribed on every resume, and onPause clears the presenter's compositeSubscription
        // each time.
        presenter.subscribeProfileImageClicked()
    }

    override fun onSelected() {
        loading = true
        setupToolbar()
        // The bottom navigation can select this tab before onViewCreated has injected the
        // presenter. Reading the lateinit property at that point would throw, so refresh is
        // skipped until injection has run.
        if (::presenter.isInitialized) {
            presenter.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onCreate, so presenter and dialogFactory can't be
        // used before the view exists.
        val component : FitnessFragmentComponent = Injector.getComponent(this)
        component.inject(this)
        setupToolbar()
        presenter.setView(this)
    }

    fun setupToolbar() {
        // Skipped while detached. Otherwise the host must be an AppCompatActivity or the cast
        // throws, and the title is always set to the account string whatever setTitle receives.
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.account)
            applyScrollFlags(scroll_view, toolbar)
        }
    }
}
