package app.newsdata

/** Where the news list loads its pages from (the news articles API). */
typealias NewsRepository = newsapi.NewsArticlesApi
