/*
 * A Dagger Factory whose get returns a fresh ActivateClientBus from its no-argument constructor on
 * every call, so callers never share one instance.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient;

import dagger.internal.Factory;

public final class ActivateClientBus_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public Object get() {
        return new ActivateClientBus();
    }
}
