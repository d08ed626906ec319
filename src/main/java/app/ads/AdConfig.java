package app.ads;

// Ad settings: the preference key counting splash loads, and the splash position used first.
public class AdConfig {
    /**
     * Preference key under which the number of splash loads is stored.
     */
    public static final String splashCountKey = "splashCount";
    /**
     * Written as a long literal because the value is above the int maximum of 2147483647.
     */
    public static final long defaultSplashPosId = 7411000058L;
}
