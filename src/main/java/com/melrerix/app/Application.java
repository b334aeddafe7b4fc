/*
 * Keeps the running Application in a static field once onCreate runs.
 */
package com.melrerix.app;

public class Application extends android.app.Application {
    public static Application instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}
