/*
 * Advances a PacketScheduler one step per emitted Long, ignoring the value. queue.active works as
 * a busy flag: a packet is offered to the listener only while it is false, a successful send sets
 * it true, and stop sets it false again. The head packet is read with get(0) and is not removed
 * here.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import velrato.android.logging.Logger;

import rx.functions.Action1;

// Sends the next queued packet on every tick and stops the scheduler when done or after too many retries
public class PacketSendAction implements Action1<Long> {
    public final PacketScheduler scheduler;
    /**
     * Counts consecutive unsuccessful ticks, including ticks spent waiting while the queue is
     * active. It is reset by a successful send or when the limit is hit.
     */
    public int retryCount = 0;
    public PacketSendAction(PacketScheduler scheduler){
        this.scheduler = scheduler;
    }

    public void call() {
        if (!scheduler.queue.active) {

            // With no tasks, nothing is offered and retryCount stays unchanged on this branch.
            Packet nextPacket = !scheduler.queue.tasks.isEmpty() ? scheduler.queue.tasks.get(0) : null;
            if (nextPacket != null) {

                if (scheduler.listener.trySend(nextPacket)) {
                    scheduler.queue.active = true;
                    Logger.writeLog("Next packet in line send", null);
                    retryCount = 0;
                } else {
                    Logger.writeLog("Package unsuccessfully send", null);
                    retryCount ++;
                    Logger.writeLog("------------------------------------------------", null);
                }
            }
        } else {
            Logger.writeLog("Queue closed", null);
            // A busy tick also counts, so if active is never cleared, the retry limit still stops
            // the scheduler.
            retryCount ++;
        }

        // The check runs after the send attempt. A queue that still holds the sent head packet is
        // not empty here and keeps ticking.
        if (scheduler.queue.isEmpty()) {
            Logger.writeLog("Nothing in queue", null);
            scheduler.stop();
        } else if (retryCount > 60) {
            Logger.writeLog("Retry count reached", null);
            retryCount = 0;
            // stop runs before onRetryLimitReached, so the listener sees the subscription ended
            // and queue.active set to false.
            scheduler.stop();
            scheduler.listener.onRetryLimitReached();
        }
    }

    /**
     * Rx Action1 entry point. The Long tick value is ignored and all the work is done by call().
     */
    @Override
    public void call(Long x) {
        call();
    }
}
