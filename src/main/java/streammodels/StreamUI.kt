package streammodels

// The rows of a class stream, under the names the click dispatcher reads them by: an announcement
// row, and an assignment (subscription) row.
typealias StreamUI = hi.AnnouncementItem
typealias SubscriptionStreamUI = hi.AssignmentItem
