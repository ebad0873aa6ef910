/*
 * Checks the settings screen and its language and theme sheets against the shared preferences file
 * named "filename", which holds the choices and the login token. Each test reaches settings
 * through openProfile and openFromProfile and gets back the activity paired with the fragment. The
 * theme test changes the process-wide default night mode, so followSystem puts it back after each
 * test and later tests start in follow-system mode.
 */
package me.bralalix.minuttaxiuz.profile

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.materialswitch.MaterialSwitch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import me.bralalix.minuttaxiuz.presentation.profile.settings.SettingsFragment
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Settings: vibration, language and theme sheets, logout. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Read afresh on each access from the application context; signIn writes the token to this
     * same file.
     */
    private val prefs get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("filename", Context.MODE_PRIVATE)

    @After
    fun followSystem() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun openSettings() = openProfile("901234567", "123456").let { activity ->
        activity to activity.openFromProfile(R.id.settings, R.id.settingsFragment) as SettingsFragment
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun settingsShowTheStoredChoicesAndKeepVibration() {
        val (_, settings) = openSettings()
        with(settings.requireView()) {
            // A fresh sign-in shows krill as the language and auto mode as the theme.
            assertEquals(settings.getString(R.string.krill), text(R.id.current_lang))
            assertEquals(settings.getString(R.string.auto_mode_title), text(R.id.current_mode))
            val vibration = requireViewById<MaterialSwitch>(R.id.vibration_switch)
            assertTrue(vibration.isChecked)
            vibration.performClick()
        }
        // The read defaults to true, so false can only come from the switch's tap being stored.
        assertFalse(prefs.getBoolean("vibration", true))
    }

    @Test
    fun languageSheetStoresTheLanguageAndRecreates() {
        val (activity, settings) = openSettings()
        settings.requireView().requireViewById<View>(R.id.languange).performClick()
        waitUntil { activity.navHost.navController.currentDestination?.id == R.id.languageBottomSheet }
        val sheet = activity.current!!.requireView()
        assertTrue(sheet.requireViewById<RadioButton>(R.id.krl).isChecked)
        sheet.requireViewById<RadioButton>(R.id.ru).performClick()
        sheet.requireViewById<View>(R.id.select_lang).performClick()
        // The sheet recreates the activity, so the wait ends on whichever comes first: the old
        // activity going away or its locale already being ru.
        waitUntil { activity.isDestroyed || activity.isFinishing || activity.resources.configuration.locales[0].language == "ru" }
        assertEquals("ru", prefs.getString("lang", null))
        // langState is stored as true along with the chosen language.
        assertTrue(prefs.getBoolean("langState", false))
        // The recreated settings screen shows its texts in Russian.
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as AppCompatActivity
        // The recreated activity is the only resumed one, and its settings screen may not have a
        // view yet.
        waitUntil { recreated.current?.view != null }
        assertEquals("Русский", recreated.current!!.requireView().text(R.id.current_lang))
    }

    @Test
    fun themeSheetSetsTheNightMode() {
        val (activity, settings) = openSettings()
        settings.requireView().requireViewById<View>(R.id.theme).performClick()
        waitUntil { activity.navHost.navController.currentDestination?.id == R.id.modeBottomSheet }
        val sheet = activity.current!!.requireView()
        assertTrue(sheet.requireViewById<RadioButton>(R.id.auto_mode).isChecked)
        sheet.requireViewById<RadioButton>(R.id.night_mode).performClick()
        sheet.requireViewById<View>(R.id.select_theme).performClick()
        assertEquals("night", prefs.getString("mode", null))
        // The choice is stored as night and also applied process-wide, which followSystem undoes.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun logoutClearsTheTokenAndOpensLogin() {
        val (activity, settings) = openSettings()
        settings.requireView().requireViewById<View>(R.id.logout).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The confirmation must show logout_txt before it is confirmed.
        assertEquals(settings.getString(R.string.logout_txt), dialog.requireViewById<TextView>(R.id.dialog_message).text.toString())
        dialog.requireViewById<View>(R.id.confirm_button).performClick()
        waitUntil { activity.isFinishing }
        // The token is overwritten with an empty string, not removed, so the read gives "" and not
        // the null default.
        assertEquals("", prefs.getString("token", null))
        assertFalse(prefs.getBoolean("entered", true))
        // The login screen, AuthActivity, is the next activity started.
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
