/*
 * Two-valued mode, Text or Binary, with ordinal 0 for Text and 1 for Binary.
 */
package app.flow.state;

public enum TextBinaryMode {
    
    Text,
    
    Binary;

    
    TextBinaryMode( ) {
    }
}
