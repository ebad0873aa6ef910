/*
 * Sends a new avatar as an OkHttp RequestBody to the repository's changeAvatar and returns its
 * flow, which carries a User.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject
import okhttp3.RequestBody

class ProfileUseCase(private val repository: ProfileRepository) {
    operator fun invoke(avatar: RequestBody): Flow<UiStateObject<User>> {
        return repository.changeAvatar(avatar = avatar)
    }
}
