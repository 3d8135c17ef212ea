/*
 * Dagger MembersInjector that casts its argument to BrandAwareStepsProgressIndicator, so another
 * type fails with ClassCastException, then throws NullPointerException without injecting anything.
 */
package velrato.android.virtuagym.presentation.widget.progressindicator;

import dagger.MembersInjector;

public final class BrandAwareStepsProgressIndicator_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        BrandAwareStepsProgressIndicator instance = (BrandAwareStepsProgressIndicator) o;
        throw null;
    }
}
