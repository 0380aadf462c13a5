/*
 * Null-tolerant string predicates. The Kotlin contracts let callers treat the value as non-null
 * after isEmpty returns false or isNonEmpty returns true, which containsCountry relies on.
 */
package com.zalbeto.ads

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** String checks of the ads SDK. The members are static. */
@OptIn(ExperimentalContracts::class)
object StringChecks {
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean {
        contract { returns(false) implies (value != null) }
        // Only null and zero length count as empty; " " is not empty.
        return value == null || value.isEmpty()
    }

    @JvmStatic
    fun isNonEmpty(value: CharSequence?): Boolean {
        contract { returns(true) implies (value != null) }
        return !isEmpty(value)
    }

    /** Null-safe equality: two nulls are equal. */
    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second

    /** True when the value has the character '0' at [index] (e.g. a TCF vendor bit that is not set). */
    @JvmStatic
    fun matchesAt(value: String?, index: Int): Boolean =
        value != null && index >= 0 && index < value.length && value[index] == '0'

    /**
     * True when the comma separated list (e.g. "us,de, fr") holds the country, ignoring case and
     * blanks.
     */
    @JvmStatic
    fun containsCountry(countries: String?, country: String?): Boolean {
        if (isEmpty(countries) || isEmpty(country)) return false
        // Both sides are trimmed, so " DE " matches "us, de"; empty pieces from ",," just never
        // match.
        return countries.split(',').any { it.trim().equals(country.trim(), ignoreCase = true) }
    }
}
