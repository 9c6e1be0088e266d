/*
 * A concrete subclass that adds nothing, so it exposes the DateFormats patterns unchanged.
 */
package app.format;

public final class DefaultDateFormats extends DateFormats {

}
