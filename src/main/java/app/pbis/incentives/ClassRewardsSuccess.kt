package app.pbis.incentives

data class ClassRewardsSuccess(val rewards: List<ClassReward>) : ClassRewardsResult

/** A reward of the class (the behaviour API's model). */
typealias ClassReward = behaviorapi.ClassReward
