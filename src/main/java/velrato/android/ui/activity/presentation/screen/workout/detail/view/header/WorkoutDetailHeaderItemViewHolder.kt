/*
 * Binds the workout detail header row and fills its injected fields by hand: the constructor pulls
 * the resource retriever, activity and accent color from the component attached to the header
 * view. The tab adapter and header item are left for callers to assign. InitViewPagerRunnable
 * reads tabAdapter and accentColor from this holder, so tabAdapter must be set before that
 * runnable runs.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import dagger.internal.Preconditions

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem

import javax.inject.Inject

class WorkoutDetailHeaderItemViewHolder(header: View) : RecyclerView.ViewHolder(header) {

    var headerItem: WorkoutDetailHeaderItem? = null
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var activity: AppCompatActivity
    @Inject lateinit var accentColor: AccentColor

    init {
        // Throws ClassCastException if the component attached to the view is of any other type.
        val component = InjectorActivityUI.getComponent(header) as DaggerActivityUIViewComponent
        // A null from the component throws NullPointerException with this message instead of
        // leaving the lateinit field unset.
        resourceRetriever = Preconditions.checkNotNull(component.applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method")
        activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(component.viewModule)
        accentColor = Preconditions.checkNotNull(component.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
    }

    /**
     * Unset until a caller assigns it; reading it earlier throws.
     */
    lateinit var tabAdapter: TabPagerAdapter

    /**
     * What the details tab shows besides level, goal and equipment: the plan duration and a QR
     * code that links to the plan.
     */
    class DetailHeaderBuilder(
        val includeFirst: Boolean = false,
        val includeSecond: Boolean = true,
        val showDuration: Boolean = true,
        val showQrCode: Boolean = false
    )
}
