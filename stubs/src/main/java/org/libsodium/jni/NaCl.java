package org.libsodium.jni;

/**
 * Stand-in for libsodium-jni's loader (the JNI library can't load on a JVM): there is no native
 * library to load, Sodium works in Java.
 */
public class NaCl {
    private static final Sodium SODIUM = new Sodium();

    public static Sodium sodium() {
        return SODIUM;
    }
}
