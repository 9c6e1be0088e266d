package behaviordata

/** The PBIS behaviour api, which the behaviour use cases read. */
typealias BehaviorRepository = behaviorapi.BehaviorApi
