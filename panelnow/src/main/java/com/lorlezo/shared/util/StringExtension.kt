/*
 * String helpers for form input checks (email, mobile, password, username, allowed characters) and
 * for converting ISO-8601 instants to and from local date-times in the device's default zone. The
 * date helpers use Instant.parse, so all of them except parseUTC throw on text that is not an ISO
 * instant with a zone designator.
 */
package com.lorlezo.shared.util

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

/**
 * Counts whole calendar days, months and years from the instant's local date to today, and the
 * result is positive when the instant is in the past.
 */
fun String.compareDate() = Period.between(
    LocalDateTime.ofInstant(Instant.parse(this), ZoneId.systemDefault()).toLocalDate(),
    LocalDateTime.now().toLocalDate()
)

fun String.compareHour() = Duration.between(
    LocalDateTime.ofInstant(Instant.parse(this), ZoneId.systemDefault()),
    LocalDateTime.now()
)

fun String.countEmoji() = ("[^\\u0000-\\uFFFF]").toRegex().findAll(this).count()

fun String.hasDigital() = Pattern.compile(".*[0-9]+.*").matcher(this).matches()

fun String.hasLowercase() = Pattern.compile(".*[a-z]+.*").matcher(this).matches()

fun String.hasUppercase() = Pattern.compile(".*[A-Z]+.*").matcher(this).matches()

fun String.invalidUsername(): Boolean {
    // Supplementary characters such as most emoji take two UTF-16 units. Subtracting their count
    // gives a length of 3 for two letters plus one emoji, even though length reports 4.
    val trueLength = this.length - this.countEmoji()
    return trueLength < 2 || trueLength > 16
}

fun String.isEmail():Boolean {
    if(this.isEmpty()) return false
    return Pattern.compile(
        "^[a-zA-Z0-9.!#\$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$"
    ).matcher(this).matches()
}

fun String.isMobile(regex: String): Boolean {
    if(this.isEmpty()) return false
    return Pattern.compile(regex).matcher(this).matches()
}

fun String.isNumeric() = "^[0-9]+$".toRegex().matches(this)

fun String.isStandardLength(length: Int): Boolean {
  return (this.length >= length)
}

// 8~64個字元, 至少1個大寫字母, 1個小寫字母, 1個數字
fun String.isValidPassword(): Boolean {
    val isValidPassword = Pattern.compile(
        "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z!@#\$%^&*()\\-_=+{}|?>.<,:;~`’]{8,64}\$"
    ).matcher(this).matches()

    // A password also fails when any character repeats four or more times in a row. For example,
    // "aaaa" is rejected, but "aaa" passes.
    return isValidPassword && limitConsecutiveCharacter()
}

fun String.limitConsecutiveCharacter() = ("(.)\\1{3,}").toRegex().find(this) == null

fun String.parseUTC(format: String): String {
    val new = try {
        LocalDateTime.ofInstant(Instant.parse(this), ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern(format))
    } catch (e: Exception) {
        // If parsing or formatting fails, the input comes back unchanged instead of throwing.
        return this
    }

    return new
}


fun String.plusSeconds(secondsToAdd: Long): Long = Instant.parse(this).plusSeconds(secondsToAdd).toEpochMilli()



fun String.toISO(): String {
    if(this.contains("T") && this.length == 20) return this
    // A 17-character ISO value has no seconds, so ":00" is inserted before the Z.
    if(this.contains("T") && this.length == 17) return this.replace("Z",":00Z")

    // Any other input must match "yyyy-MM-dd HH:mm:ss" and is read as UTC. OffsetDateTime.toString
    // drops zero seconds, which gives a 17-character string that is padded the same way.
    return LocalDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atOffset(ZoneOffset.UTC).toString().let {
        val rs = if(it.length == 17) {
            it.replace("Z",":00Z")
        } else {
            it
        }
        LOG.I("123", "toISO: $rs")
        rs
    }
}

/**
 * The argument goes inside a character class, so it lists the allowed characters, such as
 * "a-z0-9". Empty input always passes.
 */
fun String.validCharacters(regex: String): Boolean = if(this.isEmpty()) true else "[$regex]+".toRegex().matches(this)
