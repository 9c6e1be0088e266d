package keys

/** The rooms service's attendance API, under the name the streams data source takes it by. */
typealias ServiceKeyProvider = attendance.AttendanceApi
