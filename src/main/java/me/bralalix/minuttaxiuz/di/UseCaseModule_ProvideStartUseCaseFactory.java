/*
 * Hands StartUseCases to the graph. Each get reads a StartRepository from the held provider and
 * passes it through UseCaseModule.INSTANCE.provideStartUseCase. The result must not be null.
 */
package me.bralalix.minuttaxiuz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.domain.repository.StartRepository;
import me.bralalix.minuttaxiuz.domain.use_case.start.StartUseCases;

public final class UseCaseModule_ProvideStartUseCaseFactory implements Factory<StartUseCases> {
  /**
   * The repository is fetched per get call, so this factory itself keeps no instance between
   * calls.
   */
  private final Provider<StartRepository> repositoryProvider;

  public UseCaseModule_ProvideStartUseCaseFactory(Provider<StartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartUseCases get() {
    return provideStartUseCase(repositoryProvider.get());
  }

  /**
   * Wraps the provider without touching it.
   */
  public static UseCaseModule_ProvideStartUseCaseFactory create(
      Provider<StartRepository> repositoryProvider) {
    return new UseCaseModule_ProvideStartUseCaseFactory(repositoryProvider);
  }

  public static StartUseCases provideStartUseCase(StartRepository repository) {
    // checkNotNullFromProvides throws if the module method gives back null; otherwise it returns
    // the same object unchanged.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideStartUseCase(repository));
  }
}
