package model

/** One language of the language screen: its name, its locale code and its flag drawable. */
data class LanguageItem(val title: String, val code: String, val drawable: Int)
