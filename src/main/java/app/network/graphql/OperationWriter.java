package app.network.graphql;

import app.network.http.HttpInterceptorList;

import java.util.LinkedHashMap;

import x5.t_2;

public final class OperationWriter {
    /**
     * Writes the keys operationName, variables, query and extensions, in that order. query is
     * written only when sendDocument is non-null, and extensions only when sendApqExtensions is
     * set. Returns the variables map gathered while writing.
     */
    public static final LinkedHashMap writeOperation(b6.e_2 out, t_2 op, HttpInterceptorList customScalarAdapters, boolean sendApqExtensions, String sendDocument) {
        out.e();
        out.t0("operationName");
        out.V(op.name());
        out.t0("variables");

        c6.a_2 mapWriter = new c6.a_2(out);
        mapWriter.e();
        op.c(mapWriter, customScalarAdapters);
        mapWriter.j();

        LinkedHashMap vars = mapWriter.B;

        if (sendDocument != null) {
            out.t0("query");
            out.V(sendDocument);
        }

        if (sendApqExtensions) {
            out.t0("extensions");
            out.e();
            out.t0("persistedQuery");
            out.e();
            // The persistedQuery version is fixed at 1, and the hash sent is op.id().
            out.t0("version").B(1);
            out.t0("sha256Hash").V(op.id());
            out.j();
            out.j();
        }

        out.j();
        return vars;
    }
}
