package conversion

/** Turns an HTTP response body into the value a call returns (Retrofit's converter). */
typealias ResponseConverter = retrofit2.Converter<okhttp3.ResponseBody, Any?>
