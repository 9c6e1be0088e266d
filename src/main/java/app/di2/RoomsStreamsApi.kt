package app.di2

/**
 * The rooms service's API that the streams data source holds: the attendance API with the calls of
 * the class streams (the streams paging reads the streams adapter's service as a StreamsListApi).
 */
interface RoomsStreamsApi : attendance.AttendanceApi, app.streamspaging.StreamsListApi
