/*
 * Shows one challenge and passes the user's actions to ChallengeDetailPresenter, which calls back
 * through the View methods here to fill in the header, progress, remaining time and join state. A
 * challenge passed in the intent is shown at once, and fetchChallenge is then told whether that
 * happened. When a fetched challenge arrives, showChallenge stores it and rebuilds the three tabs
 * from it. The stored challenge drives both the leave menu entry and the fallback id, so whichever
 * copy was stored last is the one they use. Presenter subscriptions are cleared when the activity
 * is destroyed.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * One challenge: its image, progress and remaining time, join or leave, and the information, leaderboard
 * and updates tabs.
 */
class ChallengeDetailActivity : BaseActivity(), ChallengeDetailPresenter.View {

    @Inject lateinit var presenter: ChallengeDetailPresenter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Null until a challenge comes in the intent or through showChallenge; read by the options
     * menu and by getChallengeId.
     */
    private var challenge: Challenge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_detail)
        // Injection has to come before the next line, because presenter is a lateinit field that
        // stays unset until then.
        Injector.activityComponent(this).inject(this)
        // Set before any presenter call below, since the presenter reports back through this view.
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        findViewById<Button>(R.id.join_button).setOnClickListener { presenter.joinChallenge() }

        // A missing extra gives null, and the screen then shows only what the fetch brings.
        challenge = intent.getSerializableExtra("extra_challenge") as Challenge?
        challenge?.let { presenter.populateView(it, false) }
        // Tells the presenter whether the intent's challenge is already on screen.
        presenter.fetchChallenge(challenge != null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes the presenter's pending work, so it no longer calls back into this
        // destroyed activity.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only a joined challenge offers Leave; updateLeaveButton calls invalidateOptionsMenu, so
        // this runs again against the stored challenge.
        if (challenge?.joined == true) menu.add(0, R.id.leave, 0, R.string.challenge_leave)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.leave) {
            presenter.leaveChallenge()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An explicit id extra wins. Without one, the stored challenge's remoteId is used, and 0 when
     * there is neither. For example, no id extra and a challenge with remoteId 42 gives 42.
     */
    override fun getChallengeId(): Long = intent.getLongExtra("extra_challenge_id", challenge?.remoteId ?: 0L)

    override fun getChallenge(): Challenge? = challenge

    override fun showChallenge(challenge: Challenge) {
        // Stored first, so the menu and getChallengeId see the fetched version.
        this.challenge = challenge
        // The tab fragments inflate into the container the pager hands them, which the
        // FragmentStatePagerAdapter-based TabPagerAdapter does (ViewPager2's adapter passes none).
        val pager = findViewById<ViewPager>(R.id.pager)!!
        // All three tabs get the same Bundle, which holds the whole challenge.
        val arguments = Bundle().apply { putSerializable("extra_challenge", challenge) }
        // A new adapter on every call replaces the tabs built by any earlier call.
        pager.adapter = TabPagerAdapter(supportFragmentManager).apply {
            addTab(getString(R.string.challenge_information), ChallengeInformationFragment().also { it.arguments = arguments })
            addTab(getString(R.string.challenge_leaderboard), ChallengeLeaderboardFragment().also { it.arguments = arguments })
            addTab(getString(R.string.challenge_updates), ChallengeUpdatesFragment().also { it.arguments = arguments })
        }
        // Bound after the adapter is set, so the tab titles come from the three addTab calls.
        findViewById<TabLayout>(R.id.tabs)!!.setupWithViewPager(pager)
    }

    private fun visibility(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun text(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    override fun showLoader() = visibility(R.id.loader, true)

    override fun hideLoader() = visibility(R.id.loader, false)

    override fun showError(message: String) = dialogFactory.createMessageDialog(message).show()

    override fun showJoinError() = dialogFactory.createMessageDialogFromResource(R.string.error_something_wrong_try_again).show()

    override fun showDates() = visibility(R.id.date_range, true)

    override fun showContent() = visibility(R.id.content, true)

    override fun hideContent() = visibility(R.id.content, false)

    override fun showChallengeNotFound() {
        hideContent()
        text(R.id.status_text, getString(R.string.challenge_not_found))
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setChallengeProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.progress).progress = progress
    }

    /**
     * Restarts the bar from 0 so the animation climbs to the value already set; a bar at 70 is set
     * to 0, then animated back to 70.
     */
    override fun animateProgress() {
        val bar = findViewById<ProgressBar>(R.id.progress)
        val target = bar.progress
        bar.progress = 0
        bar.setProgress(target, true)
    }

    override fun showChallengeInfo() = visibility(R.id.pager, true)

    /**
     * The animate flag is not read here. The join button is hidden, and the rebuilt menu then
     * offers Leave.
     */
    override fun updateLeaveButton(animate: Boolean) {
        visibility(R.id.join_button, false)
        invalidateOptionsMenu()
    }

    override fun updateJoinButton(animate: Boolean) = visibility(R.id.join_button, true)

    override fun finishScreen() = finish()

    override fun showCompletedState() = text(R.id.status_text, getString(R.string.challenge_completed))

    override fun setImageUrl(imageUrl: String) = imageLoader.load(imageUrl).centerCrop().into(findViewById<ImageView>(R.id.header_image)!!)

    override fun setDateRange(dateRange: String) = text(R.id.date_range, dateRange)

    override fun setStatusText(progress: String) = text(R.id.status_text, progress)

    override fun showTimeUp() = text(R.id.remaining_time, getString(R.string.challenge_time_up))

    override fun showRemainingTime(text: String) = text(R.id.remaining_time, text)

    /**
     * daysLeft both picks the plural form and fills in the count, e.g. 1 gives the singular form.
     */
    override fun showDaysRemaining(daysLeft: Int) =
        text(R.id.remaining_time, resources.getQuantityString(R.plurals.challenge_days_left, daysLeft, daysLeft))

    /**
     * Both the join button and the content become visible, so a not-joined challenge is shown
     * together with the way to join it.
     */
    override fun showNotJoinedState() {
        visibility(R.id.join_button, true)
        showContent()
    }
}
