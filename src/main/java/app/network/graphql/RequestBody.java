package app.network.graphql;

import okio.BufferedSink;

/**
 * Request body contract: a content type, a byte length and the writing of those bytes into a sink.
 */
public interface RequestBody {
    String contentType();

    long contentLength();

    void writeTo(BufferedSink bufferSink);
}
