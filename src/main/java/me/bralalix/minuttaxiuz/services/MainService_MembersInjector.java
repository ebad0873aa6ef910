/*
 * Fills six fields of a MainService: a socket client, an AddressDao, a BranchDao, a
 * ServiceRepository, a SharedPref and a fused location client. The constructor keeps one Provider
 * for each dependency. injectMembers asks each Provider for a value and passes it to the matching
 * static setter, and each setter can also be used alone with a ready value. The Providers are
 * called only inside injectMembers, so nothing is fetched until a service is injected.
 */
package me.bralalix.minuttaxiuz.services;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import io.socket.client.Socket;

import javax.inject.Provider;

import me.bralalix.minuttaxiuz.SharedPref;
import me.bralalix.minuttaxiuz.data.local.AddressDao;
import me.bralalix.minuttaxiuz.data.local.BranchDao;
import me.bralalix.minuttaxiuz.domain.repository.ServiceRepository;

public final class MainService_MembersInjector implements MembersInjector<MainService> {
  private final Provider<Socket> socketProvider;

  /**
   * Its value is written to the field named dao.
   */
  private final Provider<AddressDao> daoProvider;

  /**
   * Its value is written to the field named cityDao.
   */
  private final Provider<BranchDao> cityDaoProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<SharedPref> sharedPrefProvider;

  /**
   * Provides the FusedLocationProviderClient that is written to the service field of the same
   * name.
   */
  private final Provider<FusedLocationProviderClient> locationProvider;

  public MainService_MembersInjector(Provider<Socket> socketProvider,
      Provider<AddressDao> daoProvider, Provider<BranchDao> cityDaoProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SharedPref> sharedPrefProvider,
      Provider<FusedLocationProviderClient> locationProvider) {
    this.socketProvider = socketProvider;
    this.daoProvider = daoProvider;
    this.cityDaoProvider = cityDaoProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<MainService> create(Provider<Socket> socketProvider,
      Provider<AddressDao> daoProvider, Provider<BranchDao> cityDaoProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SharedPref> sharedPrefProvider,
      Provider<FusedLocationProviderClient> locationProvider) {
    return new MainService_MembersInjector(socketProvider, daoProvider, cityDaoProvider, serviceRepositoryProvider, sharedPrefProvider, locationProvider);
  }

  @Override
  public void injectMembers(MainService instance) {
    // Fields are set in declaration order, with one provider call each. If a provider throws, the
    // fields after it stay unset, while those before it keep their new values.
    injectSocket(instance, socketProvider.get());
    injectDao(instance, daoProvider.get());
    injectCityDao(instance, cityDaoProvider.get());
    injectServiceRepository(instance, serviceRepositoryProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectLocationProvider(instance, locationProvider.get());
  }

  public static void injectSocket(MainService instance, Socket socket) {
    // Each setter assigns its field directly and replaces any earlier value, so these fields
    // cannot be private in MainService.
    instance.socket = socket;
  }

  public static void injectDao(MainService instance, AddressDao dao) {
    instance.dao = dao;
  }

  public static void injectCityDao(MainService instance, BranchDao cityDao) {
    instance.cityDao = cityDao;
  }

  public static void injectServiceRepository(MainService instance,
      ServiceRepository serviceRepository) {
    instance.serviceRepository = serviceRepository;
  }

  public static void injectSharedPref(MainService instance, SharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectLocationProvider(MainService instance,
      FusedLocationProviderClient locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
