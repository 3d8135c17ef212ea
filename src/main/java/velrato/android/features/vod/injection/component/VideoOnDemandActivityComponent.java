/*
 * Dagger component interface under ActivityScope that injects the video overview and video detail
 * activities. DaggerVideoOnDemandActivityComponent implements both inject methods, filling each
 * activity's presenter and, for detail, its NetworkDetector.
 */
package velrato.android.features.vod.injection.component;

import velrato.android.features.vod.presentation.screen.detail.view.VideoOnDemandVideoDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandOverviewActivity;
import dagger.Component;

import velrato.android.common.injection.scope.ActivityScope;

@Component
@ActivityScope
public interface VideoOnDemandActivityComponent {
  void inject(VideoOnDemandOverviewActivity activity);

  void inject(VideoOnDemandVideoDetailActivity activity);
}
