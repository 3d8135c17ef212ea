/*
 * A Dagger component built on ApplicationComponent and scoped with DataMapperScope that fills the
 * injected fields of ReplaceClubGoalsForClub.
 */
package velrato.android.common.injection.component;

import dagger.Component;

import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub;
import velrato.android.common.injection.scope.DataMapperScope;

/**
 * Injects the common database operations.
 */
@DataMapperScope
@Component(dependencies = ApplicationComponent.class)
public interface DatabaseComponent {
  void inject(ReplaceClubGoalsForClub replaceClubGoalsForClub);
}
