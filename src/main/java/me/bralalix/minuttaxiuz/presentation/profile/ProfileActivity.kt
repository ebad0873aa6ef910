package me.bralalix.minuttaxiuz.presentation.profile

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.LocaleManager
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.presentation.base.BaseActivity

/**
 * Hosts profile_nav_graph: the profile, its settings and the money screens.
 */
@AndroidEntryPoint(BaseActivity::class)
class ProfileActivity : Hilt_ProfileActivity() {

    @Inject
    lateinit var sharedPref: SharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored language is applied before the screens inflate, as the other activities do.
        LocaleManager().setNewLocale(this, sharedPref.language)
        setContentView(R.layout.activity_profile)
    }
}
