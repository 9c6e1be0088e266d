package app.network

/**
 * The result of a Retrofit call that the services declare instead of the body:
 * app.result.ApiSuccess (holding the body) or app.result.ApiError (holding the error).
 */
abstract class ApiResponse<out T>
