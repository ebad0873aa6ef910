/*
 * Each test starts at the login screen, reached through splash with no token stored. It then
 * drives the views directly, setting text on the inputs and performing clicks on the button or
 * link. Results are read from prefs, toasts, dialogs and the web view's last URL.
 */
package me.bralalix.minuttaxiuz.auth

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.auth.AuthScreens.destination
import me.bralalix.minuttaxiuz.auth.AuthScreens.launch
import me.bralalix.minuttaxiuz.auth.AuthScreens.screen
import me.bralalix.minuttaxiuz.auth.AuthScreens.sharedPref
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import me.bralalix.minuttaxiuz.presentation.auth.login.PrivacyPolicyBottomSheetDialog
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var activity: AuthActivity

    @Before
    fun toLogin() {
        StubServer.start()
        activity = launch().get()
        waitUntil { activity.destination() == R.id.loginFragment }
    }

    private fun logIn(phone: String, password: String) {
        activity.requireViewById<TextView>(R.id.phone_input).text = phone
        activity.requireViewById<TextView>(R.id.password_edt).text = password
        activity.requireViewById<TextView>(R.id.login_btn).performClick()
    }

    @Test
    fun loginSavesTokenAndGoesToAccess() {
        logIn("+998 90 123 45 67", "123456")
        waitUntil { activity.destination() == R.id.accessFragment }
        assertTrue(sharedPref.token.isNotEmpty() && sharedPref.isEntered)
    }

    @Test
    fun shortPhoneAndWrongPasswordAreShown() {
        // The short phone is rejected before any request, so the toast is checked at once with no
        // waiting.
        logIn("+998 90 123", "123456")
        assertEquals(activity.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast())

        logIn("+998 90 123 45 67", "000000")
        // Taken before waiting, since the login fragment stays current while the error shows.
        val screen = activity.screen()
        // The answer comes on another thread, so the test waits until the dialog's view exists
        // before reading its text.
        waitUntil { screen.childFragmentManager.findFragmentByTag(ErrorDialog::class.java.name)?.view != null }
        val message = screen.childFragmentManager.findFragmentByTag(ErrorDialog::class.java.name)!!
            .requireView().requireViewById<TextView>(R.id.error_text).text
        assertEquals("Phone number or password is incorrect", message.toString())
        assertEquals(R.id.loginFragment, activity.destination())
    }

    @Test
    fun privacyLinkOpensThePolicyPage() {
        val link = activity.requireViewById<TextView>(R.id.privacyPolicy)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        // The sheet is added to the login fragment's parent manager, not its child manager, unlike
        // the error dialog.
        waitUntil { activity.screen().parentFragmentManager.fragments.any { it is PrivacyPolicyBottomSheetDialog && it.view != null } }
        val sheet = activity.screen().parentFragmentManager.fragments.first { it is PrivacyPolicyBottomSheetDialog }
        // The shadow WebView records the last URL requested, and the page is expected from the
        // stub server.
        assertEquals("${StubServer.url}/files/policy.html", shadowOf(sheet.requireView().requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
