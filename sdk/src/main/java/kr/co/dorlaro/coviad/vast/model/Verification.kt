package kr.co.dorlaro.coviad.vast.model

/**
 * Every field is a required non-null String, so browserOptional holds text rather than a Boolean.
 */
data class Verification(
    /**
     * The vendor or verification script.
     */
    var vendor: String,
    /**
     * The technology/API used by the verification tag in order to communicate
     */
    var apiFramework: String,
    /**
     * Indicates whether the creative will run in a browser or not
     */
    var browserOptional: String,
    /**
     * An external resource url entity
     */
    var javascriptResourceUrl: String,
    /**
     * Provide additional parameters
     */
    var verificationParameters: String
)
