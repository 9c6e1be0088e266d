package app.pbis.incentives

import app.pbis.model.StudentIncentivesModel

/** StudentIncentivesLoader's result when the ward's incentives arrived. */
data class IncentivesLoaded(val studentIncentivesModel: StudentIncentivesModel)

/** StudentIncentivesLoader's result when they did not; [errorMessage] may be empty. */
data class IncentivesFailed(val errorMessage: String)
