package velrato.android.features.vod.injection.component;

import dagger.Component;

import velrato.android.common.injection.scope.ActivityScope;

/**
 * Component bound to the activity scope; scoped bindings live as long as the component.
 */
@Component
@ActivityScope
public interface VideoOnDemandActivityComponent {
}
