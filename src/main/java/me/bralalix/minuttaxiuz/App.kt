/*
 * Sets up Hilt for the app and, in onCreate, stores itself in instance; reading instance before
 * that throws.
 */
package me.bralalix.minuttaxiuz

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
