/*
 * Groups the login and policy use cases into one object that can be passed around.
 */
package me.bralalix.minuttaxiuz.domain.use_case.auth

data class AuthUseCases(
    val loginUseCase: LoginUseCase,
    val policyUseCase: PolicyUseCase
)
