/*
 * A Dagger component in DataMapperScope that fills the @Inject members of the app's database
 * operations, taking shared bindings from ApplicationComponent. Each inject method serves one
 * operation class, and the caller passes in an instance it has already built.
 */
package velrato.android.virtuagym.data.injection.component;

import dagger.Component;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.scope.DataMapperScope;
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents;
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups;
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications;
import velrato.android.virtuagym.domain.db.recentsearch.operation.InsertRecentSearches;
import velrato.android.virtuagym.domain.db.recentsearch.operation.UpdateRecentSearch;
import velrato.android.virtuagym.domain.db.socialupdate.operation.ReplaceSocialUpdates;

/**
 * Injects the fitness app's database operations.
 */
@DataMapperScope
@Component(dependencies = ApplicationComponent.class)
public interface DatabaseOperationComponent {
  /**
   * Dagger can only use bindings from this scope or those that ApplicationComponent exposes, so an
   * operation needing anything else fails when the graph is built.
   */
  void inject(ReplaceNotifications replaceNotifications);

  void inject(ReplaceGroups replaceGroups);

  void inject(UpdateRecentSearch updateRecentSearch);

  void inject(InsertRecentSearches insertRecentSearches);

  void inject(ReplaceClubEvents replaceClubEvents);

  void inject(ReplaceSocialUpdates replaceSocialUpdates);
}
