/*
 * Only inflates activity_auth after BaseActivity's setup; sharedPref is injected by the time
 * super.onCreate returns.
 */
package me.bralalix.minuttaxiuz.presentation.auth

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.presentation.base.BaseActivity

/**
 * Hosts the splash, login, access and start screens (main_nav_graph).
 */
@AndroidEntryPoint(BaseActivity::class)
class AuthActivity : Hilt_AuthActivity() {

    @Inject
    lateinit var sharedPref: SharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }
}
