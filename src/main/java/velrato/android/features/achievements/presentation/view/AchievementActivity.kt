/*
 * Shows the achievements screen as a three-column grid and hands data loading to an injected
 * presenter. onCreate injects the fields, styles the toolbar and bars, builds the grid, then wires
 * the presenter and starts the first load in its coroutine scope. Each onResume records the visit
 * time, subscribes to the shared achievement bus to open a dialog, and queues a sync whose
 * completion triggers the presenter's resume action. onPause clears the subscriptions that
 * onResume added, so each pause and resume cycle holds one bus subscription.
 */
package velrato.android.features.achievements.presentation.view

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.belvevia.certificatetransparency.onWorkFinished
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.domain.sync.AchievementSyncWorkerType
import velrato.android.features.achievements.injection.component.DaggerAchievementsActivityComponent
import velrato.android.features.achievements.presentation.AchievementBus
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter
import velrato.android.features.achievements.presentation.widget.AchievementDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_achievements.*
import kotlinx.coroutines.launch
import rx.functions.Action1

class AchievementActivity : BaseActivity(), AchievementPresenter.View {

    @Inject lateinit var presenter: AchievementPresenter
    lateinit var adapter: AchievementAdapter

    /**
     * Read fresh from the intent on each access. When the extra is missing, the default 0 is
     * returned.
     */
    override val achievementId: Long
        get() = this.intent.getLongExtra("extra_achievement_id", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievements)
        // Injection must come before any use of `presenter`. Later lines in onCreate and onResume
        // would throw on the uninitialized lateinit field.
        DaggerAchievementsActivityComponent.builder().activityModule(ActivityModule(this)).applicationComponent(CommonInjector.getApplicationComponent()).build().injectAchievementActivity(this)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        toolbar.addStatusBarPadding()
        elevateToolbarOnListScroll(grid, toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Three fixed columns, so for example seven achievements fill two full rows and one item
        // on a third.
        grid.layoutManager= GridLayoutManager(this,3)
        grid.itemAnimator = DefaultItemAnimator()
        // The adapter starts with an empty list. Nothing shows until the presenter calls
        // showAchievements.
        adapter = AchievementAdapter()
        grid.adapter=adapter
        grid.enableFitsSystemWindows()

        // The view and achievementId are set before the load is launched, so the presenter has
        // both when loadDataAction runs.
        presenter.view = this
        showTitle()
        presenter.achievementId = achievementId
        presenter.coroutineScope.launch { presenter.loadDataAction()}
    }

    override fun showTitle() {
        supportActionBar!!.title = getString(R.string.achievements_title)
    }

    override fun showAchievements(items: List<Achievement>) {
        adapter.items = items
        // A full refresh. Because the adapter has stable IDs, the animator can still match items
        // with the same achievementId.
        adapter.notifyDataSetChanged()
    }

    override fun showAchievementDialog(achievement: Achievement) {
        val dialog = AchievementDialog(this, achievement)
        dialog.show()
    }

    /**
     * The exit animation is applied after finishing, so every close through finish slides the
     * screen out to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onPause() {
        super.onPause()
        // This clears, not unsubscribes, the composite, so onResume can add to it again.
        presenter.compositeSubscription.clear()
    }

    override fun onResume() {
        super.onResume()

        // Mark the achievement screen as visited.
        val now = Timestamp.FACTORY.now()
        // Stored in milliseconds under this key. apply writes asynchronously.
        VelratoAppBase.prefs.preferences.edit().putLong("achievements_last_visited", now.toMillis()).apply()

        // When an achievement item is clicked, show the dialog with its content.
        presenter.compositeSubscription.add(presenter.bus
                .subscribe(AchievementBus.achievementSubject, Action1<Achievement> { this.showAchievementDialog(it) }))
        // The presenter's resume action runs only when the queued sync work reports it has
        // finished, not on every resume directly.
        presenter.syncWorkerManager.appendSync(AchievementSyncWorkerType.ACHIEVEMENT_SYNC.type).onWorkFinished {
            presenter.coroutineScope.launch { presenter.onViewResumedAction() }
        }
    }

    companion object
}
