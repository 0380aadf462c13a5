/*
 * Static string helpers exposed to Java callers, most of which accept nulls and return false, an
 * empty string, null or the input unchanged rather than throwing.
 */
package com.zalbeto.utils

import api.ExposedApi

import java.util.Locale

class StringUtils {

    companion object{

        /**
         * Both sides are lowercased with the default locale, so ("Hello World", "WORLD") is true,
         * while either null gives false.
         */
        @JvmStatic
        @ExposedApi
        fun containsIgnoreCase(str:String?, subStr:String?):Boolean = if (str != null && subStr != null) str.lowercase(
            Locale.getDefault()
        ).contains(subStr.lowercase(
            Locale.getDefault()
        ),false) else false

        /**
         * Compares toString forms, so 1 and "1" are equal; two nulls are equal, one null is not.
         */
        @JvmStatic
        @ExposedApi
        fun equals(s1:Any?, s2:Any?):Boolean = if (s1 != null && s2 != null) s1.toString() == s2.toString() else s1 == null && s2 == null

        @JvmStatic
        @ExposedApi
        fun equalsIgnoreCase(s1:Any?, s2:Any?):Boolean = if (s1 != null && s2 != null) s1.toString().equals(s2.toString(),true) else s1 == null && s2 == null

        /**
         * Returns everything after the first match: ("key=value", "=") gives "value"; a missing
         * pattern gives "".
         */
        @JvmStatic
        @ExposedApi
        fun extractStringFrom(source: String?, startPattern: String): String {
            if (source == null) return ""
            val firstIndex = source.indexOf(startPattern)
            if (firstIndex < 0)
                return ""
            val startIndex = firstIndex + startPattern.length
            return substringAsNewString(source, startIndex, source.length)
        }

        fun substringAsNewString(str: String, start: Int, end: Int): String {
            return if (start >= end)
                ""
            else
                str.substring(start, end)
        }

        @JvmStatic
        @ExposedApi
        fun isEmpty(string: CharSequence?):Boolean = string.isNullOrEmpty()

        @JvmStatic
        @ExposedApi
        fun isNotEmpty(string: CharSequence?):Boolean = string.isNullOrEmpty() == false

        @JvmStatic
        @ExposedApi
        fun replace(text: String?, oldValue: String?, newValue: String?): String? {
            if (text != null && oldValue != null && newValue != null) {
                return text.replace(oldValue, newValue)
            }
            return text
        }

        /**
         * Drops the package prefix: "com.zalbeto.utils.StringUtils" becomes "StringUtils"; nested
         * classes keep their "$" part.
         */
        @JvmStatic
        @ExposedApi
        fun toString(clazz:Class<*>):String {
            var clazName = clazz.name
            val lastDotIndex = clazName.lastIndexOf('.')
            if ( lastDotIndex >= 0)
                clazName = clazName.substring(lastDotIndex + 1)

            return clazName
        }

        /**
         * The delimiter is literal, not a regex; the !! cannot fail because isNotEmpty rejected
         * null, and an empty input or delimiter gives null.
         */
        @JvmStatic
        @ExposedApi
        fun split(str:String,del:String?):Array<String>? = if (isNotEmpty(str) && isNotEmpty(del)) str.split(del!!).toTypedArray() else null
    }


}
