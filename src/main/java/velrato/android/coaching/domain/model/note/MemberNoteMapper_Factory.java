/*
 * Dagger Factory with no dependencies. Each get() call returns a new MemberNoteMapper, and
 * InstanceHolder is empty.
 */
package velrato.android.coaching.domain.model.note;

import dagger.internal.Factory;

public final class MemberNoteMapper_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public Object get() {
        return new MemberNoteMapper();
    }
}
