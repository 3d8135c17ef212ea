package velrato.android.features.neohealth.injection.component;

import dagger.Component;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderInteractor;

/**
 * Gives the NeoHealth Go reminder receivers and services what they use: the reminder interactor,
 * the bluetooth controller and the device.
 */
@Component(dependencies = ApplicationComponent.class)
public interface NeoHealthGoReceiverComponent {
    NeoHealthGoReminderInteractor provideNeoHealthGoReminderInteractor();
    BluetoothController provideBluetoothController();
    NeoHealthGo provideNeoHealthGo();
}
