/*
 * Lets the user pick a light, night or automatic theme from a bottom sheet, saves the choice in
 * SharedPref.mode and applies it through AppCompatDelegate. When the sheet opens, the stored mode
 * decides which radio button is pre-checked. On confirm, the checked button's tag is stored, the
 * radio state is synced again, the night mode is set and the activity is recreated. setTheme reads
 * the mode back from SharedPref, so it must run after the new value is written.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ModeBottomSheet : Hilt_ModeBottomSheet() {


    @Inject
    lateinit var sharedPref: SharedPref


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NO_TITLE,
            R.style.CustomDialog
        );

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(
            R.layout.fragment_mode_bottom_sheet,
            container, false
        )

        val rg = view.findViewById<RadioGroup>(R.id.themes_group)!!
        // Clears the layout's default check before setDefaultTheme marks the stored mode.
        rg.clearCheck()

        setDefaultTheme(view)

        view.findViewById<MaterialTextView>(R.id.select_theme)!!.setOnClickListener {
            val selectedButton =
                view.findViewById<RadioButton>(
                    rg.checkedRadioButtonId
                )!!
            val theme = selectedButton.tag.toString()
            // Each branch writes the mode before setDefaultTheme and setTheme, because both read
            // it from SharedPref. A tag that matches no branch leaves the theme unchanged, but the
            // sheet still closes and the activity is recreated.
            when (theme) {
                "light" -> {
                    sharedPref.mode = "light"
                    setDefaultTheme(view)
                    setTheme()
                }
                "night" -> {
                    sharedPref.mode = "night"
                    setDefaultTheme(view)
                    setTheme()
                }
                "auto" -> {
                    sharedPref.mode = "auto"
                    setDefaultTheme(view)
                    setTheme()
                }
            }
            dismiss()
            // Recreating the activity rebuilds it under the night mode just set.
            requireActivity().recreate()

        }

        return view
    }

    private fun setDefaultTheme(
        view: View
    ) {
        val theme = sharedPref.mode
        // auto_mode is checked for "auto" and for any value not listed, which matches setTheme
        // treating every other value as follow-system.
        var buttonId = R.id.auto_mode
        when (theme) {
            "light" -> buttonId = R.id.light_mode
            "auto" -> buttonId = R.id.auto_mode
            "night" -> buttonId = R.id.night_mode
        }
        view.findViewById<RadioButton>(buttonId)?.isChecked = true
    }


    /**
     * Maps the stored mode to AppCompat's app-wide night mode: "night" to MODE_NIGHT_YES, "light"
     * to MODE_NIGHT_NO, and anything else, "auto" included, to MODE_NIGHT_FOLLOW_SYSTEM.
     */
    private fun setTheme() {
        val mode = sharedPref.mode
        when (mode) {
            "night" ->
                AppCompatDelegate
                    .setDefaultNightMode(
                        AppCompatDelegate
                            .MODE_NIGHT_YES
                    )
            "light" ->
                AppCompatDelegate
                    .setDefaultNightMode(
                        AppCompatDelegate
                            .MODE_NIGHT_NO
                    )
            else ->
                AppCompatDelegate
                    .setDefaultNightMode(
                        AppCompatDelegate
                            .MODE_NIGHT_FOLLOW_SYSTEM
                    )
        }
    }
}
