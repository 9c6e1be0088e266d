package app.network.graphql;

/**
 * The two HTTP methods a GraphQL request can use.
 */
public enum HttpMethod {
    Get,
    Post;
}
