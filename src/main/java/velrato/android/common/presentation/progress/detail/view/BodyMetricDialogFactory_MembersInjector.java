/*
 * Dagger MembersInjector for BodyMetricDialogFactory: injectMembers assigns no members and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.progress.detail.view;

import dagger.MembersInjector;

public final class BodyMetricDialogFactory_MembersInjector implements MembersInjector<BodyMetricDialogFactory> {
  @Override
  public void injectMembers(BodyMetricDialogFactory instance) {
    throw null;
  }
}
