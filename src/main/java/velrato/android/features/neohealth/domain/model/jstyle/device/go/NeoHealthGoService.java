/*
 * Gives the Go's service its dependencies; connecting, queueing and decoding answers all run in
 * JStyleService with what this injection provides.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleService;
import velrato.android.features.neohealth.injection.component.DaggerJStyleServiceComponent;

/**
 * The JStyle service for the NeoHealth Go (NeoHealthGoController sends it its commands).
 */
public class NeoHealthGoService extends JStyleService {

    @Override
    protected void inject() {
        // Unlike NeoHealthOneService, this builder gets no module.
        DaggerJStyleServiceComponent.Builder builder = new DaggerJStyleServiceComponent.Builder();
        builder.applicationComponent = CommonInjector.Companion.getApplicationComponent();
        // The Go-specific injector method fills this object's fields.
        builder.build().injectNeoHealthGoService(this);
    }
}
