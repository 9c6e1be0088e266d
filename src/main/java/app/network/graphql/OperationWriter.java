/*
 * Writes one GraphQL request as a JSON object. It writes operationName, then the variables, then
 * the query text if one is given, then the persisted-query extension if requested. It returns the
 * file uploads found while the variables were written.
 */
package app.network.graphql;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.LinkedHashMap;

import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.internal.FileUploadAwareJsonWriter;

public final class OperationWriter {
    public static final LinkedHashMap writeOperation(JsonWriter out, Operation op, CustomScalarAdapters customScalarAdapters, boolean sendApqExtensions, String sendDocument) throws java.io.IOException {
        out.beginObject();
        out.name("operationName");
        out.value(op.name());
        out.name("variables");

        // Variables are written into the same stream through a wrapper that also collects any file
        // uploads met along the way.
        FileUploadAwareJsonWriter mapWriter = new FileUploadAwareJsonWriter(out);
        mapWriter.beginObject();
        op.serializeVariables(mapWriter, customScalarAdapters);
        mapWriter.endObject();

        // These uploads come back to the caller, who can send them alongside the JSON.
        LinkedHashMap vars = (LinkedHashMap) mapWriter.collectedUploads();

        // With a null document, no query field is written, and the server has only the hash to go
        // on.
        if (sendDocument != null) {
            out.name("query");
            out.value(sendDocument);
        }

        // Adds an extensions.persistedQuery object holding version 1 and the operation id as
        // sha256Hash.
        if (sendApqExtensions) {
            out.name("extensions");
            out.beginObject();
            out.name("persistedQuery");
            out.beginObject();
            out.name("version").value(1);
            out.name("sha256Hash").value(op.id());
            out.endObject();
            out.endObject();
        }

        out.endObject();
        return vars;
    }
}
