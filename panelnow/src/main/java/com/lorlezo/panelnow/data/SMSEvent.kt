package com.lorlezo.panelnow.data

/**
 * Event carrying the code from a received SMS
 */
class SMSEvent(val code: String)
