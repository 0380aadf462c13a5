package com.zalbeto.ads

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * String checks of the ads SDK. The members are static; [Companion], [instance],
 * [NonEmptyChecker] and [nonEmptyChecker] are the same object under the names its callers use.
 */
@OptIn(ExperimentalContracts::class)
object StringChecks {
    @JvmField
    val Companion: StringChecks = this

    @JvmField
    val instance: StringChecks = this

    @JvmField
    val NonEmptyChecker: StringChecks = this

    @JvmField
    val nonEmptyChecker: StringChecks = this

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean {
        contract { returns(false) implies (value != null) }
        return value == null || value.isEmpty()
    }

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean {
        contract { returns(false) implies (value != null) }
        return isEmpty(value)
    }

    @JvmStatic
    fun isNonEmpty(value: CharSequence?): Boolean {
        contract { returns(true) implies (value != null) }
        return !isEmpty(value)
    }

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean {
        contract { returns(true) implies (value != null) }
        return !isEmpty(value)
    }

    /** Null-safe equality: two nulls are equal. */
    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun isSameAs(first: String?, second: String?): Boolean = areEqual(first, second)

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
        return countries.split(',').any { it.trim().equals(country.trim(), ignoreCase = true) }
    }
}
