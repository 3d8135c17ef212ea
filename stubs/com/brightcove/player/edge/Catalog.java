// Stand-in for the Brightcove player SDK's Catalog (the SDK is not served): there is no video service here, so a lookup answers a Video for the reference id asked (its duration unknown, 0).
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class Catalog {
    private Catalog() { }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        listener.onVideo(new Video(referenceId, 0));
    }

    public static class Builder {
        public Builder(EventEmitter eventEmitter, String accountId) { }

        public Builder setPolicy(String policyKey) { return this; }

        public Catalog build() { return new Catalog(); }
    }
}
