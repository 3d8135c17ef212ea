/*
 * Dagger component interface under FragmentScope that declares no methods, implemented by
 * DaggerVideoOnDemandFragmentComponent.
 */
package velrato.android.features.vod.injection.component;

import dagger.Component;

import velrato.android.common.injection.scope.FragmentScope;

@Component
@FragmentScope
public interface VideoOnDemandFragmentComponent {
}
