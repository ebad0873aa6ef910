/*
 * Runs one Robolectric test with native graphics, so drawing the decor view gives real pixels, and
 * reuses StubServer and waitUntil from this package. Where splash routed is read from the nav host
 * in AuthActivity's main_container.
 */
package me.bralalix.minuttaxiuz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import java.io.File
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (`mvn -o test -Dtest=StartApp`): stubs/server, then the launcher's AuthActivity;
 * once splash has routed, prints the screen reached and its visible texts and draws it to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // setup() drives the activity through create, start, resume and visible, so the decor view
        // has a laid-out size by the time it is drawn.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        // splash waits 3.4 s, then routes
        waitUntil { navController.currentDestination?.id != R.id.splashFragment }
        // The cast assumes splash routed to a fragment destination.
        val destination = navController.currentDestination as FragmentNavigator.Destination
        println("Screen: ${destination.className}")
        texts(activity.window.decorView).forEach { println("  $it") }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and target/ must already exist there.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Drawn: target/start.png")
    }

    /**
     * Walks the view tree depth first and skips any hidden subtree. A TextView with blank text
     * gives its hint instead, and one with neither gives nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull((view.text?.takeIf { it.isNotBlank() } ?: view.hint)?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
