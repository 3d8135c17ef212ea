package velrato.android.virtuagym;

import dagger.MembersInjector;

/**
 * Calling injectMembers always throws a NullPointerException instead of filling the application's
 * fields.
 */
public final class Virtuagym_MembersInjector implements MembersInjector<Virtuagym> {
  @Override
  public void injectMembers(Virtuagym instance) {
    // Throwing null raises a NullPointerException right away.
    throw null;
  }
}
