package kr.co.dorlaro.coviad.vast.model

/**
 * All three fields are non-null, mutable Strings; equality compares every field.
 */
data class Vendor(
    /**
     * The vendor name
     */
    var name: String,
    /**
     * The vendor role
     */
    var role: String,
    /**
     * The vendor body
     */
    var body: String
)
