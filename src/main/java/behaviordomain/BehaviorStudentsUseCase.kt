package behaviordomain

/** Loads a class's rewards (points) for the behaviour screen. */
typealias BehaviorStudentsUseCase = app.pbis.incentives.FetchClassRewardsUseCase
