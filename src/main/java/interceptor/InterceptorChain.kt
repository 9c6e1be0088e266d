package interceptor

// The index argument is accepted but not kept.
class InterceptorChain(
    @JvmField val interceptors: List<Any?>, index: Int
)
