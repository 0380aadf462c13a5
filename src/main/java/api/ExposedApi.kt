package api

/**
 * Marks a member as part of the SDK's public API (kept for callers outside the SDK).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ExposedApi
