/*
 * Builds explicit intents aimed at NeoHealthOneService with the injected context;
 * NeoHealthOneController then adds the action and extras to each one.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import android.content.Context;
import android.content.Intent;

import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleCommandFactory;

import javax.inject.Inject;

public class NeoHealthOneCommandFactory extends JStyleCommandFactory {

    /**
     * Must be injected before createIntent is called.
     */
    @Inject public Context context;

    @Inject
    public NeoHealthOneCommandFactory() {}

    @Override
    public Intent createIntent() {
        return new Intent(context, NeoHealthOneService.class);
    }

}
