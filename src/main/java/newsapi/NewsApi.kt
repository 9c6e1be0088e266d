package newsapi

/** The news articles API, under the name the dependency graph uses. */
typealias NewsApi = NewsArticlesApi
