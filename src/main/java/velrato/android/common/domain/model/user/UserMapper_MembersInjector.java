/*
 * Dagger members injector for UserMapper, whose injectable field is userDetails; it first casts
 * the instance to UserMapper.
 */
package velrato.android.common.domain.model.user;

import dagger.MembersInjector;

public final class UserMapper_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserMapper mapper = (UserMapper) instance;
        throw null;
    }
}
