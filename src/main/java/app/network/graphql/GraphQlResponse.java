package app.network.graphql;

import okio.BufferedSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable result of a GraphQL call: the HTTP status code, the error list and the response body
 * as a source.
 */
public final class GraphQlResponse {

    public final int statusCode;
    public final List errors;
    public final BufferedSource data;

    public GraphQlResponse(int statusCode, ArrayList errors, BufferedSource data) {
        this.statusCode = statusCode;
        this.errors = errors;
        this.data = data;
    }
}
