/*
 * Dagger factory for ContactRetriever; get throws a NullPointerException on every call.
 */
package velrato.android.common.data.contact;

import dagger.internal.Factory;

public final class ContactRetriever_Factory implements Factory<ContactRetriever> {

  @Override
  public ContactRetriever get() {
    throw null;
  }
}
