/*
 * Shows the order sounds as a list, highlights the stored choice and saves each tapped row's
 * position to SharedPref right away.
 */
package me.bralalix.minuttaxiuz.presentation.profile.sounds

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentSoundsBinding
import me.bralalix.minuttaxiuz.domain.model.Sound
import me.bralalix.minuttaxiuz.utils.viewBinding

/**
 * The order sounds to choose from; sharedPref.sound holds the chosen position.
 */
val orderSounds = listOf(R.raw.yanorder, R.raw.neworder, R.raw.orderd, R.raw.ring_minut)

@AndroidEntryPoint(Fragment::class)
class SoundsFragment : Hilt_SoundsFragment(R.layout.fragment_sounds) {

    @Inject
    lateinit var sharedPref: SharedPref

    private val binding by viewBinding(FragmentSoundsBinding::bind)

    /**
     * A single adapter lives for the whole fragment and holds the player that onDestroy stops and
     * releases.
     */
    private val soundsAdapter by lazy {
        SoundsAdapter(this::onItemClick)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.soundsRecycler.adapter = soundsAdapter
        // The stored position is set before the list is submitted, so the first bind already marks
        // that row; a value outside 0..3 marks no row.
        soundsAdapter.selectedSoundPosition = sharedPref.sound
        // Each sound gets its index and a name built from R.string.sounds_name with a 1-based
        // number, so the first entry is formatted with 1.
        soundsAdapter.submitList(orderSounds.mapIndexed { i, sound ->
            Sound(i, getString(R.string.sounds_name, i + 1), sound)
        })
    }

    private fun onItemClick(position: Int) {
        sharedPref.sound = position
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the adapter's last preview player in onDestroy, once the fragment
        // itself is being destroyed.
        soundsAdapter.mediaPlayer?.stop()
        soundsAdapter.mediaPlayer?.release()
    }

}
