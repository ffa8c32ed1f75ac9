/*
 * Sets NotificationReceiver's service field from a Provider<MainService>; injectMembers fetches a
 * value and hands it to the static injectService, which writes the field directly.
 */
package com.lorlezo.shared.receiver;

import com.lorlezo.shared.api.MainService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationReceiver_MembersInjector implements MembersInjector {
    private final Provider<MainService> serviceProvider;

    public NotificationReceiver_MembersInjector(Provider<MainService> provider) {
        this.serviceProvider = provider;
    }

    public static MembersInjector create(Provider<MainService> provider) {
        return new NotificationReceiver_MembersInjector(provider);
    }

    public static void injectService(NotificationReceiver notificationReceiver, MainService mainService) {
        notificationReceiver.service = mainService;
    }

    public void injectMembers(Object obj) {
        // Passing anything other than a NotificationReceiver throws ClassCastException here.
        injectMembers((NotificationReceiver) obj);
    }

    public void injectMembers(NotificationReceiver notificationReceiver) {
        // Each call asks the provider again, so the provider decides whether instances are shared.
        injectService(notificationReceiver, (MainService) this.serviceProvider.get());
    }
}
