package com.lorlezo.shared.receiver;

import com.lorlezo.shared.api.MainService;

import id.a_2;

/**
 * Sets NotificationReceiver.service from the provider. The field is assigned directly, so it
 * cannot be private.
 */
public final class NotificationReceiver_MembersInjector implements a_2 {
    private final of.a_2 serviceProvider;

    public NotificationReceiver_MembersInjector(of.a_2 provider) {
        this.serviceProvider = provider;
    }

    public static a_2 create(of.a_2 provider) {
        return new NotificationReceiver_MembersInjector(provider);
    }

    public static void injectService(NotificationReceiver notificationReceiver, MainService mainService) {
        notificationReceiver.service = mainService;
    }

    /**
     * This is the untyped entry point. Passing anything other than a NotificationReceiver throws
     * ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((NotificationReceiver) obj);
    }

    public void injectMembers(NotificationReceiver notificationReceiver) {
        // Takes a new value from the provider on each call, and a repeated injection overwrites
        // the field.
        injectService(notificationReceiver, (MainService) this.serviceProvider.get());
    }
}
