/*
 * Dagger members injector: injectMembers() casts its argument to ComposeNoteSaveInteractor, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model;

import dagger.MembersInjector;

public final class ComposeNoteSaveInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ComposeNoteSaveInteractor instance = (ComposeNoteSaveInteractor) o;
    throw null;
  }
}
