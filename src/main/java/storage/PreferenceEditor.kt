package storage

/** The editor of the app's settings store: prefs.Prefs itself (put/remove write through to MMKV). */
typealias PreferenceEditor = prefs.Prefs
