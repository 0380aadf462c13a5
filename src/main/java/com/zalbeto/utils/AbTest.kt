package com.zalbeto.utils

import android.content.Context
import java.util.Random
import android.preference.PreferenceManager

/**
 * A/B Testing manager
 * A/B Tests are being used as an easy way to apply several configurations for different users in our app.
 *
 * Every user is given 1 of 12 A/B Test groups, which is kept in the shared preferences.
 */

class AbTest
{
    companion object
    {
        private const val SHARED_PREFERENCES_AB_TEST_USER_ID = "AB_TEST_USER_ID"
        private const val AB_TEST_GROUPS_NUM: Int = 12
        private var abTestUserId: Int? = null

        /**
         * Generate a random id for the user and save it to prefs
         */
        private fun generateId(context: Context): Int
        {
            synchronized(this) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                // Ids are drawn from 0 to AB_TEST_GROUPS_NUM - 1 and kept in prefs, so a user
                // keeps the same group across launches.
                val abTestUserId = Random().nextInt(AB_TEST_GROUPS_NUM)
                prefs.edit().apply {
                    putInt(SHARED_PREFERENCES_AB_TEST_USER_ID, abTestUserId)
                    apply()
                }
                return abTestUserId
            }
        }

        /**
         * Returns the A/B Testing group the current user belongs to.
         */
        fun getGroupDimension(context: Context): Int
        {
            if (abTestUserId == null) {
                context.applicationContext.run {
                    // -1 marks a missing entry; generated ids are 0 to 11, so a stored id never
                    // equals it.
                    val savedUserId = PreferenceManager.getDefaultSharedPreferences(this).getInt(SHARED_PREFERENCES_AB_TEST_USER_ID, -1)
                    if (savedUserId != -1) {
                        abTestUserId = savedUserId
                    }
                }
            }

            if (abTestUserId == null) {
                abTestUserId = generateId(context)
            }


            // The stored id is already below 12, so the modulo leaves it unchanged, e.g. 7 % 12 =
            // 7.
            return abTestUserId!! % AB_TEST_GROUPS_NUM
        }
    }
}
