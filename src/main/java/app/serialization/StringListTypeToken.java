package app.serialization;

import java.util.List;

import us.TypeReference;

/**
 * Subclassing captures List<? extends String> as a generic type that is still readable at runtime.
 */
public final class StringListTypeToken extends TypeReference<List<? extends String>> {
}
