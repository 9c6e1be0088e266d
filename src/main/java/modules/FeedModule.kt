package modules

/** The feed screens' module: it holds no state; the view-model component keeps its instances. */
class FeedModule
