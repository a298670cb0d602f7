/*
 * Application subclass whose startup does only the platform's default onCreate work.
 */
package com.sollevel;

import android.app.Application;

public class MainApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

    }
}
