/*
 * Builds OrdersViewModel instances from an OrdersUseCases provider and an ApiService provider.
 * Construction and create only store the providers, and nothing is fetched until get runs. Each
 * get call then asks each provider once, in argument order, and passes both values to newInstance.
 * Because of this, every call yields a new OrdersViewModel, while the providers themselves decide
 * whether the dependencies are shared.
 */
package me.bralalix.minuttaxiuz.presentation.orders;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.data.remote.ApiService;
import me.bralalix.minuttaxiuz.domain.use_case.order.OrdersUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<OrdersUseCases> ordersUseCasesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OrdersViewModel_Factory(Provider<OrdersUseCases> ordersUseCasesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.ordersUseCasesProvider = ordersUseCasesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrdersViewModel get() {
    return newInstance(ordersUseCasesProvider.get(), apiServiceProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<OrdersUseCases> ordersUseCasesProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OrdersViewModel_Factory(ordersUseCasesProvider, apiServiceProvider);
  }

  // Static path that skips the providers. The argument order must match the OrdersViewModel
  // constructor: use cases first, then the API service.
  public static OrdersViewModel newInstance(OrdersUseCases ordersUseCases, ApiService apiService) {
    return new OrdersViewModel(ordersUseCases, apiService);
  }
}
