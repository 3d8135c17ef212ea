/*
 * Dagger factory for SearchGroupsBus. get() constructs a new bus on each call, so no two calls
 * ever return the same instance.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group;

import dagger.internal.Factory;

public final class SearchGroupsBus_Factory implements Factory {
    @Override
    public Object get() {
        return new SearchGroupsBus();
    }

    public static final class InstanceHolder {
    }
}
