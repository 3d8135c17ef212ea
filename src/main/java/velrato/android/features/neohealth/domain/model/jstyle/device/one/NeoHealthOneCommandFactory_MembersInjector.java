/*
 * Dagger members injector type declared for the command factory's injected context field.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.MembersInjector;

public final class NeoHealthOneCommandFactory_MembersInjector implements MembersInjector<NeoHealthOneCommandFactory> {
    @Override
    public void injectMembers(NeoHealthOneCommandFactory instance) {
        throw null;
    }
}
