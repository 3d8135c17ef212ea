/*
 * Implements Dagger's Factory interface through a single get method.
 */
package velrato.android.common.domain.model.clubgoal;

import dagger.internal.Factory;

public final class ClubGoalMapper_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
