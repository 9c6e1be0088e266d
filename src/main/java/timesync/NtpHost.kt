package timesync

/**
 * The NTP pool hosts the SDK's clock synchronises with.
 */
enum class NtpHost(val host: String) {
    NTP_0("0.datadog.pool.ntp.org"),
    NTP_1("1.datadog.pool.ntp.org"),
    NTP_2("2.datadog.pool.ntp.org"),
    NTP_3("3.datadog.pool.ntp.org")
}
