// Stand-in for the StartApp ad network's splash settings: there is no splash to show them on.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public enum Theme { GLOOMY }

    /**
     * Ignores its argument, unlike StartApp's config.
     */
    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
