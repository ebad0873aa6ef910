/*
 * Shows a bottom sheet of language radio buttons, pre-checks the one that matches the stored
 * language and, on confirm, saves the checked button's tag as the new language. The choice is
 * written to SharedPref and passed to LocaleManager. The sheet then closes and the host activity
 * is recreated, so its screens are rebuilt under the new locale.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.LocaleManager
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LanguageBottomSheet : Hilt_LanguageBottomSheet() {


    @Inject
    lateinit var sharedPref: SharedPref


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies R.style.CustomDialog with no title; it runs in onCreate, before the dialog is
        // built.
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
            R.layout.fragment_language_bottom_sheet,
            container, false
        )

        val rg = view.findViewById<RadioGroup>(R.id.languages_group)!!
        // Clears whatever the layout checked, so that only the button chosen by setDefaultLang
        // ends up selected.
        rg.clearCheck()

        setDefaultLang(view)

        view.findViewById<MaterialTextView>(R.id.select_lang)!!.setOnClickListener {

            val selectedButton =
                view.findViewById<RadioButton>(
                    rg.checkedRadioButtonId
                )!!

            // The button tag carries the language code. A tag other than en, ru or uz saves
            // nothing, but the sheet still closes and the activity is still recreated.
            val lang = selectedButton.tag.toString()
            when (lang) {
                "en" -> {
                    sharedPref.language = "en"
                    LocaleManager().setNewLocale(requireContext(), "en")
                }
                "ru" -> {
                    sharedPref.language = "ru"
                    LocaleManager().setNewLocale(requireContext(), "ru")
                }
                "uz" -> {
                    sharedPref.language = "uz"
                    LocaleManager().setNewLocale(requireContext(), "uz")
                }
            }
            dismiss()

            // The flag is stored before recreate(), so it is already set when the activity is
            // rebuilt.
            sharedPref.languageState = true
            requireActivity().recreate()

        }

        return view
    }

    private fun setDefaultLang(
        view: View
    ) {

        val langPref = sharedPref.language
        // Falls back to the uz button when the stored language is none of the three; "en" maps to
        // the button with id krl.
        var buttonId = R.id.uz
        when (langPref) {
            "en" -> buttonId = R.id.krl
            "uz" -> buttonId = R.id.uz
            "ru" -> buttonId = R.id.ru
        }
        view.findViewById<RadioButton>(buttonId)?.isChecked = true
    }
}
