/*
 * Dagger component interface under DataMapperScope that declares no methods, implemented by
 * DaggerDatabaseOperationComponent.
 */
package velrato.android.features.vod.injection.component;

import dagger.Component;

import velrato.android.common.injection.scope.DataMapperScope;

@Component
@DataMapperScope
public interface DatabaseOperationComponent {
}
