package com.zalbeto.utils

import android.util.Log
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.io.IOException

/**
 * Responsible for models parsing.
 * Based on Jackson library.
 */
class Parser
{
    // Serialization omits null fields. Parsing ignores unknown properties and accepts unquoted
    // field names.
    var jsonObjectMapper: ObjectMapper = ObjectMapper().apply {
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
    }.registerKotlinModule()
    private val TAG = Parser::class.java.toString()

    /** Parse string representing JSON object.
     *
     * @param content string containing Json object.
     * @param valueTypeRef Type reference to create the object of.
     *
     * @return[T] object constructed from the content.
     */
    fun <T> parse(content: String?, valueTypeRef: TypeReference<T>): T?
    {
        // Null or empty content, an IOException (which covers Jackson's parse and mapping errors)
        // or a LinkageError all yield null. Other exceptions propagate to the caller.
        return if (content != null && content.isNotEmpty())
        {
            try {jsonObjectMapper.readValue(content, valueTypeRef)}
            catch (e: IOException) {Log.e(TAG, e.toString()); null}
            catch (err: LinkageError) {Log.e(TAG, err.toString()); null}
        }
        else
        {
            null
        }
    }
}
