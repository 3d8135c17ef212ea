/*
 * Dagger MembersInjector that casts the target to QrScannerJsonContentDelegate, then always throws
 * a NullPointerException via throw null.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result;

import dagger.MembersInjector;

public final class QrScannerJsonContentDelegate_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object target) {
    QrScannerJsonContentDelegate instance = (QrScannerJsonContentDelegate) target;
    throw null;
  }
}
