/*
 * Subclassing TypeReference lets Jackson see the full List<? extends String> type.
 */
package app.serialization;

import java.util.List;

import com.fasterxml.jackson.core.type.TypeReference;

public final class StringListTypeToken extends TypeReference<List<? extends String>> {
}
