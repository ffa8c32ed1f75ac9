/*
 * Wraps a value with an id taken from System.nanoTime at construction.
 */
package com.lorlezo.shared.bus

data class Event<out T>(val value:T,val id:Long = System.nanoTime())
