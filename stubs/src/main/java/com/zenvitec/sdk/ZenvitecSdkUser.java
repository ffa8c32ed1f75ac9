package com.zenvitec.sdk;

/**
 * Stand-in for the ad SDK's user (the ad SDK is not rebuilt): who logs in to it.
 */
public class ZenvitecSdkUser {
    public enum Gender {
        MALE,
        FEMALE,
    }

    final String id;
    final Gender gender;
    final int birthYear;

    public ZenvitecSdkUser(String id, Gender gender, int birthYear) {
        this.id = id;
        this.gender = gender;
        this.birthYear = birthYear;
    }
}
