/*
 * Builds ProfileUseCases for injection by pulling a ProfileRepository from its provider on each
 * get. It passes that repository to UseCaseModule.INSTANCE.provideProfileUseCase and rejects a
 * null result.
 */
package me.bralalix.minuttaxiuz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository;
import me.bralalix.minuttaxiuz.domain.use_case.profile.ProfileUseCases;

public final class UseCaseModule_ProvideProfileUseCaseFactory implements Factory<ProfileUseCases> {
  /**
   * Kept as a provider rather than a repository, so no repository is requested until get runs.
   */
  private final Provider<ProfileRepository> repositoryProvider;

  public UseCaseModule_ProvideProfileUseCaseFactory(
      Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileUseCases get() {
    return provideProfileUseCase(repositoryProvider.get());
  }

  /**
   * Only wraps the given provider; nothing is resolved until get is called.
   */
  public static UseCaseModule_ProvideProfileUseCaseFactory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new UseCaseModule_ProvideProfileUseCaseFactory(repositoryProvider);
  }

  public static ProfileUseCases provideProfileUseCase(ProfileRepository repository) {
    // A null returned by the module method raises a NullPointerException here, so a null
    // ProfileUseCases never gets injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideProfileUseCase(repository));
  }
}
