/*
 * Holds one GraphQlHttpInterceptor in a final field set only by the constructor.
 */
package apollo.http;

public final class ResultHolder {
    public final GraphQlHttpInterceptor result;

    public ResultHolder(GraphQlHttpInterceptor result) {
        this.result = result;
    }
}
