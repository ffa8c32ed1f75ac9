/*
 * Wraps a single Boolean, show, with no behavior beyond holding it.
 */
package com.lorlezo.shared.data

class EventTabShadowEvent(val show: Boolean)
