/*
 * Creates LoginViewModel instances for the graph. get resolves AuthUseCases from its provider and
 * passes them to newInstance, which calls the constructor.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.use_case.auth.AuthUseCases;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthUseCases> authUseCasesProvider;

  public LoginViewModel_Factory(Provider<AuthUseCases> authUseCasesProvider) {
    this.authUseCasesProvider = authUseCasesProvider;
  }

  @Override
  public LoginViewModel get() {
    // Resolves AuthUseCases again on every call, so each get builds a new LoginViewModel.
    return newInstance(authUseCasesProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthUseCases> authUseCasesProvider) {
    return new LoginViewModel_Factory(authUseCasesProvider);
  }

  public static LoginViewModel newInstance(AuthUseCases authUseCases) {
    return new LoginViewModel(authUseCases);
  }
}
