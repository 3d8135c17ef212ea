// Stand-in for the Brightcove player SDK's Catalog (the SDK is not served): there is no video service here, so every lookup answers "not found".
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;

import java.util.Collections;

public class Catalog {
    private Catalog() { }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        listener.onError(Collections.singletonList(new CatalogError("Video not found: " + referenceId, "VIDEO_NOT_FOUND", "404")));
    }

    public static class Builder {
        public Builder(EventEmitter eventEmitter, String accountId) { }

        public Builder setPolicy(String policyKey) { return this; }

        public Catalog build() { return new Catalog(); }
    }
}
