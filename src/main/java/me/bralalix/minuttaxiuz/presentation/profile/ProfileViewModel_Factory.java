/*
 * Builds ProfileViewModel instances from a ProfileUseCases provider and an ApiService provider.
 * The constructor and create just keep the providers, so nothing is resolved until get runs. Each
 * get call takes one value from each provider, profile use cases before the API service, and
 * passes them to newInstance. As a result, every call returns a distinct ProfileViewModel.
 */
package me.bralalix.minuttaxiuz.presentation.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.data.remote.ApiService;
import me.bralalix.minuttaxiuz.domain.use_case.profile.ProfileUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileUseCases> profileUseCasesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ProfileViewModel_Factory(Provider<ProfileUseCases> profileUseCasesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.profileUseCasesProvider = profileUseCasesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(profileUseCasesProvider.get(), apiServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ProfileUseCases> profileUseCasesProvider, Provider<ApiService> apiServiceProvider) {
    return new ProfileViewModel_Factory(profileUseCasesProvider, apiServiceProvider);
  }

  // Static path for callers that already hold both dependencies; the argument order mirrors the
  // ProfileViewModel constructor.
  public static ProfileViewModel newInstance(ProfileUseCases profileUseCases,
      ApiService apiService) {
    return new ProfileViewModel(profileUseCases, apiService);
  }
}
