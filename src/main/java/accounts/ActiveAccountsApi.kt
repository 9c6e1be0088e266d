package accounts

/**
 * The accounts service (Retrofit interface on the media Retrofit). No screen calls it yet, so it
 * declares no endpoints.
 */
interface ActiveAccountsApi
