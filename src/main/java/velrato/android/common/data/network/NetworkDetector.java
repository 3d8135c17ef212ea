/*
 * Answers connectivity questions and runs a callback once a network with internet capability comes
 * up, using the ConnectivityManager fetched from the injected context on each call. The three
 * boolean queries share one check on the active network. The context field is set by field
 * injection after construction, so no method may run before the injector has filled it.
 */
package velrato.android.common.data.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import javax.inject.Inject;

/**
 * Tells whether the device has a network connection, and waits for one.
 */
public class NetworkDetector {

    @Inject
    public Context context;

    @Inject
    public NetworkDetector() {
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        android.net.NetworkInfo info = connectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }

    /**
     * Runs the action once, the next time a network with internet access becomes available.
     */
    public void observeNetworkOnce(Runnable action) {
        ConnectivityManager manager = connectivityManager();
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        manager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Unregisters before running the action, so a later network change cannot run it
                // again through this callback.
                manager.unregisterNetworkCallback(this);
                action.run();
            }
        });
    }
}
