package me.bralalix.minuttaxiuz.services;

/**
 * Declares the single method through which a MainService receives its injected members.
 */
public interface MainService_GeneratedInjector {
  void injectMainService(MainService mainService);
}
