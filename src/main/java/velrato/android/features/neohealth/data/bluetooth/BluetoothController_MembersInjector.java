package velrato.android.features.neohealth.data.bluetooth;

/**
 * Dagger members injector for BluetoothController's @Inject method init().
 */
public final class BluetoothController_MembersInjector {
    public static void injectInit(BluetoothController instance) {
        instance.init();
    }
}
