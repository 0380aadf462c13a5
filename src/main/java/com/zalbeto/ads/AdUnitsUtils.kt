package com.zalbeto.ads

/**
 * Ad unit list checks; [collectionValidator] is the shared [CollectionValidator].
 */
object AdUnitsUtils {
    @JvmField
    val collectionValidator: CollectionValidator = CollectionValidator

    @JvmStatic
    fun isEmpty(adUnits: Collection<*>?): Boolean = CollectionValidator.isEmpty(adUnits)
}
