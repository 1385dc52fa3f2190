/*
 * Lists the values the mode setting can take; Default is the only one.
 */
package unnamed

/** The mode setting stored under [PreferenceKeys.modeKey]; an absent or unknown name reads as [Default]. */
enum class ModeOption {
    Default,
}
