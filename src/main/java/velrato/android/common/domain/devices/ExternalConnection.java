package velrato.android.common.domain.devices;

import velrato.android.common.data.unit.Timestamp;

/**
 * This class defines a generic external device / app connection.
 */
public abstract class ExternalConnection {
    public abstract boolean isConnected();

    public abstract boolean isEnabled();

    public interface Syncable {
        Timestamp getLastSyncTime();
    }

    public interface BodyMetricsTrackable {
        String[] getTrackedMetrics();
    }
}
