/*
 * Builds the Dagger components of the video-on-demand feature on top of the shared application
 * component. One is tied to an activity and one to a single view. Nothing is cached here: each
 * call builds and returns a new component.
 */
package velrato.android.features.vod.injection

import android.view.View
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.injection.module.ViewModule
import velrato.android.features.vod.injection.component.DaggerVideoOnDemandActivityComponent
import velrato.android.features.vod.injection.component.DaggerVideoOnDemandViewComponent
import velrato.android.features.vod.injection.component.VideoOnDemandActivityComponent
import velrato.android.features.vod.injection.component.VideoOnDemandViewComponent

/**
 * Builds the video-on-demand components from the common application component.
 */
class InjectorVideoOnDemand {

    companion object {
        /**
         * Wraps the given activity in an ActivityModule, so that its bindings are available to
         * what this component injects.
         */
        fun activityComponent(activity: FragmentActivity): VideoOnDemandActivityComponent =
            DaggerVideoOnDemandActivityComponent.builder()
                .activityModule(ActivityModule(activity))
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()

        /**
         * Works like activityComponent, but the module wraps a view, for classes that are injected
         * from a view.
         */
        fun viewComponent(view: View): VideoOnDemandViewComponent =
            DaggerVideoOnDemandViewComponent.builder()
                .viewModule(ViewModule(view))
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
    }
}
