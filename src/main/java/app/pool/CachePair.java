package app.pool;

import app.http.CacheRequest;
import app.http.CacheResponse;

/**
 * Fixed pairing of a cache request and response; neither is null-checked.
 */
public final class CachePair {

    public final CacheRequest request;

    public final CacheResponse response;

    public CachePair(CacheRequest cacheRequest, CacheResponse cacheResponse) {
        this.request = cacheRequest;
        this.response = cacheResponse;
    }
}
