package submissionsapi

/** The rooms assignment submissions api. */
typealias SubmissionsApi = com.branelor.assignments.provider.repository.SubmissionsApi
