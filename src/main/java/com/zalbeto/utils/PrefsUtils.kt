/*
 * Wraps a single app-private SharedPreferences file in typed setters and getters. Each setter
 * opens its own editor, writes one key and commits it synchronously, so the value is on disk when
 * the call returns. Each getter reads the same instance and falls back to the caller's default
 * when the key is absent.
 */
package com.zalbeto.utils

import android.content.Context
import android.content.SharedPreferences

class PrefsUtils(context: Context) {

    private val PREFERENCESNAME = "TOP_APPS"
    /**
     * Opened once at construction; every setter and getter below works on this instance.
     */
    private var preferences: SharedPreferences = context.getSharedPreferences(PREFERENCESNAME, Context.MODE_PRIVATE)



    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.commit()
    }

    fun setBooleanValue(key:String, value:Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun setStringValue(key:String, value:String) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun setFloatValue(key:String, value: Float) {
        val editor = preferences.edit()
        editor.putFloat(key, value)
        editor.commit()
    }

    fun setIntValue(key:String, value:Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun setLongValue(key:String, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    fun setStringSetValue(key:String, value: Set<String>) {
        val editor = preferences.edit()
        editor.putStringSet(key, value)
        editor.commit()
    }

    /**
     * Declared nullable because the platform getter is; with a non-null default it returns that
     * default for a missing key.
     */
    fun getStringValue(key:String, defValue:String):String? = preferences.getString(key,defValue)

    fun getBooleanValue(key:String, defValue:Boolean) = preferences.getBoolean(key,defValue)

    fun getFloatValue(key:String, defValue:Float) = preferences.getFloat(key,defValue)

    fun getIntValue(key:String, defValue:Int) = preferences.getInt(key,defValue)

    fun getLongValue(key:String, defValue:Long) = preferences.getLong(key,defValue)

    fun getStringSetValue(key:String, defValue: Set<String>) = preferences.getStringSet(key,defValue)
}
