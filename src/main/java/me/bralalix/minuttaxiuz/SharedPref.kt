/*
 * Keeps the driver app's persistent settings and session values in one private SharedPreferences
 * file, with each stored key exposed as a Kotlin property. Each getter reads straight from the
 * file and falls back to a default. Each setter writes one key through an editor and apply(), so
 * later reads see the new value at once while the disk write happens in the background and reports
 * no failure. Hilt injects the application context, so the preferences are not tied to any
 * activity, and instances opened on the same file name share the same data within the process.
 */
package me.bralalix.minuttaxiuz

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPref @Inject constructor(@ApplicationContext context: Context) {

    /**
     * The file name and every key string below form the storage contract: changing any of them
     * makes existing installs read the default instead of their saved value.
     */
    private val mySharedPref = context.getSharedPreferences("filename", Context.MODE_PRIVATE)

    /**
     * The !! cannot fail for a missing key, because getString returns the non-null default in that
     * case, and these setters never write null since value is a non-null String.
     */
    var token: String
        get() = mySharedPref.getString("token", "")!!
        set(value) {
            mySharedPref.edit().putString("token", value).apply()
        }

    /**
     * Stored under the key "entered" rather than the property name, so renaming the property is
     * harmless but renaming the key loses the saved flag.
     */
    var isEntered: Boolean
        get() = mySharedPref.getBoolean("entered", false)
        set(value) {
            mySharedPref.edit().putBoolean("entered", value).apply()
        }

    /**
     * Kept as a String with a default of "0", so callers that need a number must parse it
     * themselves, and a non-numeric stored value fails at that parse, not here.
     */
    var branchWaitTime: String
        get() = mySharedPref.getString("branchWaitTime", "0")!!
        set(value) {
            mySharedPref.edit().putString("branchWaitTime", value).apply()
        }

    var startChecked: Boolean
        get() = mySharedPref.getBoolean("startChecked", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("startChecked", value)
            editor.apply()
        }

    var hasOrder: Boolean
        get() = mySharedPref.getBoolean("hasOrder", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("hasOrder", value)
            editor.apply()
        }

    var carNumber: String
        get() = mySharedPref.getString("carNumber", "")!!
        set(value) {
            mySharedPref.edit().putString("carNumber", value).apply()
        }

    var fullName: String
        get() = mySharedPref.getString("fullName", "")!!
        set(value) {
            mySharedPref.edit().putString("fullName", value).apply()
        }

    var balance: Int
        get() = mySharedPref.getInt("balance", 0)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putInt("balance", value)
            editor.apply()
        }

    var driverId: Int
        get() = mySharedPref.getInt("driverId", 0)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putInt("driverId", value)
            editor.apply()
        }

    /**
     * Unlike the other Int values, which start at 0, price reads 1200 until a value is first
     * written.
     */
    var price: Int
        get() = mySharedPref.getInt("price", 1200)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putInt("price", value)
            editor.apply()
        }

    var sound: Int
        get() = mySharedPref.getInt("sound", 0)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putInt("sound", value)
            editor.apply()
        }

    var mode: String
        get() = mySharedPref.getString("mode", "auto")!!
        set(value) {
            mySharedPref.edit().putString("mode", value).apply()
        }

    /**
     * The key is "lang", and languageState below uses "langState", so these stored values survive
     * a rename of the properties.
     */
    var language: String
        get() = mySharedPref.getString("lang", "en")!!
        set(value) {
            mySharedPref.edit().putString("lang", value).apply()
        }

    var languageState: Boolean
        get() = mySharedPref.getBoolean("langState", false)
        set(value) {
            mySharedPref.edit().putBoolean("langState", value).apply()
        }

    var tariff: String
        get() = mySharedPref.getString("tariff", "")!!
        set(value) {
            mySharedPref.edit().putString("tariff", value).apply()
        }

    var phone: String
        get() = mySharedPref.getString("phone", "")!!
        set(value) {
            val editor = mySharedPref.edit()
            editor.putString("phone", value)
            editor.apply()
        }

    /**
     * Defaults to true, so vibration is on for a fresh install until something writes false.
     */
    var vibration: Boolean
        get() = mySharedPref.getBoolean("vibration", true)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("vibration", value)
            editor.apply()
        }

    /**
     * Each permission flag below records only what was last written here; nothing in this class
     * asks the system, so a permission revoked in system settings still reads true until a setter
     * runs.
     */
    var locationPermissionCoarse: Boolean
        get() = mySharedPref.getBoolean("locationPermissionCoarse", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("locationPermissionCoarse", value)
            editor.apply()
        }

    var locationPermissionFine: Boolean
        get() = mySharedPref.getBoolean("locationPermissionFine", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("locationPermissionFine", value)
            editor.apply()
        }

    var audioPermission: Boolean
        get() = mySharedPref.getBoolean("audioPermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("audioPermission", value)
            editor.apply()
        }

    var phoneCallPermission: Boolean
        get() = mySharedPref.getBoolean("phoneCallPermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("phoneCallPermission", value)
            editor.apply()
        }

    var overlayPermission: Boolean
        get() = mySharedPref.getBoolean("overlayPermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("overlayPermission", value)
            editor.apply()
        }

    var readExternalStoragePermission: Boolean
        get() = mySharedPref.getBoolean("readExternalStoragePermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("readExternalStoragePermission", value)
            editor.apply()
        }

    var writeExternalStoragePermission: Boolean
        get() = mySharedPref.getBoolean("writeExternalStoragePermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("writeExternalStoragePermission", value)
            editor.apply()
        }

    var notificationPermission: Boolean
        get() = mySharedPref.getBoolean("notificationPermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("notificationPermission", value)
            editor.apply()
        }

    var cameraPermission: Boolean
        get() = mySharedPref.getBoolean("cameraPermission", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("cameraPermission", value)
            editor.apply()
        }

    /**
     * Stored separately from the individual flags above: setting it does not change them, and
     * setting them does not change it.
     */
    var allPermissionsGranted: Boolean
        get() = mySharedPref.getBoolean("allPermissionsGranted", false)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("allPermissionsGranted", value)
            editor.apply()
        }

    /**
     * Unlike most flags here, this defaults to true, so a driver with no saved state reads as
     * online.
     */
    var isOnline: Boolean
        get() = mySharedPref.getBoolean("isOnline", true)
        set(value) {
            val editor = mySharedPref.edit()
            editor.putBoolean("isOnline", value)
            editor.apply()
        }
}
