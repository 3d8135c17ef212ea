/*
 * Builds explicit Intents aimed at NeoHealthGoService from the injected Context.
 * NeoHealthGoController then adds the action and extras for each command.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import android.content.Context;
import android.content.Intent;

import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleCommandFactory;

import javax.inject.Inject;

public class NeoHealthGoCommandFactory extends JStyleCommandFactory {

    @Inject public Context context;

    @Inject
    public NeoHealthGoCommandFactory() {
    }

    @Override
    public Intent createIntent() {
        // A fresh Intent on each call, so the actions and extras that one caller sets never carry
        // over to another.
        return new Intent(context, NeoHealthGoService.class);
    }

}
