/*
 * Holds one FormsRepository in a final field that the constructor sets.
 */
package app.flow.state;

public final class ValueWrapper {
    public final FormsRepository source;

    public ValueWrapper(FormsRepository formsRepository) {
        this.source = formsRepository;
    }
}
