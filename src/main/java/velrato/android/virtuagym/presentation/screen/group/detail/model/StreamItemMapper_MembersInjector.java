/*
 * Raw Dagger MembersInjector whose injectMembers works on a StreamItemMapper.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model;

import dagger.MembersInjector;

public final class StreamItemMapper_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Arguments of another non-null type fail here with ClassCastException.
    StreamItemMapper instance = (StreamItemMapper) o;
    throw null;
  }
}
