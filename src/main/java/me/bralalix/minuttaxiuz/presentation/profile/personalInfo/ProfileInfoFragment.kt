/*
 * Shows the driver's profile and lets the driver pick and upload a new avatar. Driver info is
 * requested once when the fragment is created. Two observers started in onViewCreated then collect
 * the driver-info and avatar-change states while the view is at least STARTED, switching the
 * progress indicator and filling fields or showing errors. A gallery pick, made through one of two
 * launchers chosen by API level, stores the chosen file and previews it. The save button wraps
 * that file in a multipart form for the view model, whose success result is written back into the
 * driver-info state so the first observer redraws the screen.
 */
package me.bralalix.minuttaxiuz.presentation.profile.personalInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentProfileInfoBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.utils.PathUtil
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.navigateSafe
import me.bralalix.minuttaxiuz.utils.viewBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint(BaseFragment::class)
class ProfileInfoFragment : Hilt_ProfileInfoFragment(R.layout.fragment_profile_info) {

    private val binding by viewBinding { FragmentProfileInfoBinding.bind(it) }
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Set once the server reports an avatar or a pick resolves to a file; while true, avatar taps
     * no longer open the gallery.
     */
    var isImageHave = false
    /**
     * Holds the picked file. It is replaced only when a pick resolves to a real path, and
     * sendImage reads it.
     */
    private var image = File("")
    private var isImageSelected: Boolean = false

    @Inject lateinit var sharedPref: SharedPref


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so the request runs once per fragment
        // creation and not on every view re-creation; the observers still receive the latest
        // state.
        viewModel.driverInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // Both observers collect on the view's lifecycle scope, so collection stops when the view
        // is destroyed and restarts on each return to STARTED.
        setupObserver()
        setupGetMeObserver()
    }

    private fun setupUI() {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.avatar.setOnClickListener {
            if (!isImageHave) openGallery()
        }
        binding.save.setOnClickListener { sendImage() }
        binding.carModel.setOnClickListener {
            findNavController().navigateSafe(R.id.action_profileInfoFragment_to_carInfoFragment)
        }
    }

    private fun setupGetMeObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.driverInfo.collect {
                    if (it is UiStateObject.LOADING)
                        showProgress()
                    else if (it is UiStateObject.SUCCESS){
                        hideProgress()
                        val user = it.data

                        // With no avatar, the first character of the full name stands in as a
                        // placeholder.
                        if (user.avatar == null){
                            binding.addImage.isFocusable = true
                            binding.nameChar.text = user.fullName.first().toString()
                        }
                        else {
                            // A server avatar also sets isImageHave, so tapping the avatar
                            // afterwards does not reopen the gallery.
                            Picasso.get().load(user.avatar.urlPath).into(binding.avatar)
                            binding.addImageView.setImageResource(R.drawable.ic_avatar_delete)
                            isImageHave = true
                        }

                        binding.username.setText(user.fullName)
                        binding.phone.setText(user.phoneNumber)
                        binding.carModel.setText(user.carModel)
                        binding.carNumber.setText(user.carNumber)
                    }
                    else if(it is UiStateObject.ERROR){
                        hideProgress()
                        showMessage(it.message)
                    }
                }
            }
        }
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changeAvatar.collect {
                    if (it is UiStateObject.LOADING)
                        showProgress()
                    else if (it is UiStateObject.SUCCESS){
                        hideProgress()
                        // The avatar-change success is pushed into the driver-info state, so the
                        // observer above redraws name, phone, car fields and the new avatar. This
                        // relies on both states carrying the same data type.
                        viewModel.driverInfo.value = it
                    }
                    else if(it is UiStateObject.ERROR){
                        hideProgress()
                        showMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * Launchers are registered as field initializers because registration must happen before the
     * fragment reaches the created state.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val galleryUri = data.data
                // A pick whose file path is not found is left, as it could not be uploaded.
                image = File(PathUtil.getPath(requireContext(), galleryUri) ?: return@registerForActivityResult)
                binding.avatar.setImageURI(galleryUri)
                binding.nameChar.visibility = View.GONE
                binding.addImageView.setImageResource(R.drawable.ic_avatar_delete)
                isImageSelected = true
                isImageHave = true
            }
        }
    }

    /**
     * GetContent delivers a null uri when the picker is dismissed, and the let block then skips
     * all updates.
     */
    private val getContentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // A pick whose file path is not found is left, as it could not be uploaded.
                image = File(PathUtil.getPath(requireContext(), uri) ?: return@let)
                binding.avatar.setImageURI(uri)
                binding.nameChar.visibility = View.GONE
                binding.addImageView.setImageResource(R.drawable.ic_avatar_delete)
                isImageSelected = true
                isImageHave = true
            }
        }

    private fun sendImage() {
        // The form holds a single part named avatar, carrying the file under its own name.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // A missing or zero-length file reports length 0. Nothing is sent then, as a form without
        // the avatar part has no part to build.
        if (image.length() != 0L) {
            builder.addFormDataPart(
                "avatar", image.name, image.let {
                    it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                }
            )
        } else return
        val body = builder.build()
        // The outcome returns through the changeAvatar observer rather than as a return value.
        viewModel.changeAvatar(body)
    }

    // API 33+ picks through GetContent, older versions through an ACTION_PICK intent
    private fun openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContentLauncher.launch("image/*")
        } else {
            val galleryIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            galleryLauncher.launch(galleryIntent)
        }
    }
}
