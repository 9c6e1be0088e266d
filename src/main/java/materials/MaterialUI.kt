package materials

import app.athletics.model.AthleticScore

/** The athletics row that ItemDiffCallback kind 21 diffs (AthleticsAdapter), keyed by its id. */
typealias MaterialUI = AthleticScore
