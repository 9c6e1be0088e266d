/*
 * Holds a request and a response together as one pair of final references.
 */
package app.pool;

import okhttp3.Request;
import okhttp3.Response;

public final class CachePair {

    public final Request request;

    public final Response response;

    public CachePair(Request cacheRequest, Response cacheResponse) {
        this.request = cacheRequest;
        this.response = cacheResponse;
    }
}
