/*
 * Dagger Factory with no dependencies. Each get() call returns a fresh MedicalInfoMapper, and the
 * nested InstanceHolder is empty.
 */
package velrato.android.coaching.domain.model.medicalinfo;

import dagger.internal.Factory;

public final class MedicalInfoMapper_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public Object get() {
        return new MedicalInfoMapper();
    }
}
