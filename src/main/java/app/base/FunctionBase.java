package app.base;

/**
 * The root of the app.functions copies of Kotlin's function types; it is Kotlin's own function
 * marker, so a copy goes wherever a kotlin.Function is expected.
 */
public interface FunctionBase<R> extends kotlin.Function<R> {
}
