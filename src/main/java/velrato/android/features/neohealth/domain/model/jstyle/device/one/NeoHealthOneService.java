package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleService;
import velrato.android.features.neohealth.injection.component.DaggerJStyleServiceComponent;
import velrato.android.features.neohealth.injection.module.NeoHealthOneServiceModuleProvider;

/**
 * The JStyle service for the NeoHealth One (NeoHealthOneController sends it its commands); its
 * module makes the shared code decode the One's packet layout.
 */
public class NeoHealthOneService extends JStyleService {

    @Override
    protected void inject() {
        DaggerJStyleServiceComponent.Builder builder = new DaggerJStyleServiceComponent.Builder();
        builder.applicationComponent = CommonInjector.Companion.getApplicationComponent();
        builder.module = NeoHealthOneServiceModuleProvider.Companion.getModule();
        builder.build().injectNeoHealthOneService(this);
    }
}
