package attendance

/** The rooms service's attendance API (Retrofit builds it from the rooms Retrofit). */
interface AttendanceApi
