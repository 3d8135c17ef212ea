/*
 * Dagger component interface under ViewScope whose single inject method lets
 * DaggerVideoOnDemandViewComponent fill a VideoOnDemandCollectionWidget's presenter, user details
 * and club features.
 */
package velrato.android.features.vod.injection.component;

import velrato.android.features.vod.presentation.widget.videocollection.view.VideoOnDemandCollectionWidget;
import dagger.Component;

import velrato.android.common.injection.scope.ViewScope;

@Component
@ViewScope
public interface VideoOnDemandViewComponent {
  void inject(VideoOnDemandCollectionWidget widget);
}
