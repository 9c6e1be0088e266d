package bh

/** BehaviorFragment's name for a behaviour tab (title and page fragment). */
typealias TabItem = models.BehaviorTab
