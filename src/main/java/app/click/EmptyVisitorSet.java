/*
 * Three distinct stateless instances that can be told apart only by reference identity.
 */
package app.click;

public final class EmptyVisitorSet {
    public static final EmptyVisitorSet FIRST = new EmptyVisitorSet();
    public static final EmptyVisitorSet SECOND = new EmptyVisitorSet();
    public static final EmptyVisitorSet THIRD = new EmptyVisitorSet();
}
