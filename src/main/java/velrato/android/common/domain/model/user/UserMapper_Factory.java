/*
 * Dagger factory type declared for UserMapper through the Factory interface.
 */
package velrato.android.common.domain.model.user;

import dagger.internal.Factory;

public final class UserMapper_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
