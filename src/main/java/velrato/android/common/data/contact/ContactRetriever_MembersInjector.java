/*
 * Dagger members injector for ContactRetriever; injectMembers throws a NullPointerException on
 * every call.
 */
package velrato.android.common.data.contact;

import dagger.MembersInjector;

public final class ContactRetriever_MembersInjector
    implements MembersInjector<ContactRetriever> {

  @Override
  public void injectMembers(ContactRetriever instance) {
    throw null;
  }
}
