package app.network;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.core.ObjectHolder;
import app.rest.BodyConverter;
import app.rest.BodyConverterFactory;
import app.rest.RestClient;
import app.types.TypeHandle;

/**
 * Builds body converters from the held instance; annotations and the client never affect the
 * result.
 */
public final class GsonConverterFactory extends BodyConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotationArr, RestClient retrofit) {
        TypeHandle typeToken = new TypeHandle<>(type);
        Gson gson = this.gson;
        // The adapter is looked up once here, when the converter is created, not per body.
        return new ObjectHolder(29, gson, gson.getAdapter(typeToken));
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, RestClient retrofit) {
        TypeHandle typeToken = new TypeHandle<>(type);
        Gson gson = this.gson;
        return new GsonRequestConverter(gson, gson.getAdapter(typeToken));
    }
}
