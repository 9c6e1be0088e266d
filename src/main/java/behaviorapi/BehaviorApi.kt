package behaviorapi

/**
 * The behaviour (PBIS) service on the rooms Retrofit, as the DI names it. The behaviour screens
 * reach the server through their own use cases, so it declares no endpoints.
 */
interface BehaviorApi
