/*
 * Holds the queue, the Rx subscription and the listener used for timed packet sending. stop ends
 * the subscription, clears the queue's active flag and logs.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import velrato.android.logging.Logger;

import rx.Subscription;

public class PacketScheduler {

    public PacketQueue queue;
    public Subscription subscription;
    public Listener listener;

    public final void stop() {
        // Skips unsubscribing when there is no subscription or it has already ended, so repeated
        // stop calls are harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // queue must be set before stop is called, or this line throws NullPointerException.
        queue.active = false;
        Logger.writeLog("Stopped", null);
    }

    /**
     * trySend reports whether the packet went out. PacketSendAction calls onRetryLimitReached
     * after it has already called stop.
     */
    public interface Listener {
        boolean trySend(Packet packet);

        void onRetryLimitReached();
    }
}
