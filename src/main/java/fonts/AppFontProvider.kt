package fonts

/**
 * Where the app's fonts come from: Google Play services' font provider.
 */
class AppFontProvider(
    val providerAuthority: String = "com.google.android.gms.fonts",
    val providerPackage: String = "com.google.android.gms"
)
