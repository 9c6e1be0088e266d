/*
 * Holds one public, reassignable, untyped List reference that callers read and replace directly.
 */
package app.model;

import java.util.List;

public final class ListHolder {

    public List items;

}
