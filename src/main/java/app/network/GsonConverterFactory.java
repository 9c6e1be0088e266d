/*
 * Plugs Gson into Retrofit. For each requested body type it looks up Gson's TypeAdapter and wraps
 * it, in ObjectHolder for responses and in GsonRequestConverter for requests. create checks the
 * Gson instance before building the factory.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.core.ObjectHolder;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // TypeToken keeps generic arguments, so a parameterized type such as List<Item> gets an
        // adapter that knows its element type.
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        // The annotations and the Retrofit instance are ignored; only the type selects the
        // adapter.
        return new ObjectHolder(29, gson, gson.getAdapter(typeToken));
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        return new GsonRequestConverter<>(gson, gson.getAdapter(typeToken));
    }

    public static GsonConverterFactory create(Gson gson) {
        // Fails at once on null with a named message, instead of failing later during conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }
}
