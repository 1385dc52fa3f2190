package unnamed

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** How a program's save time is shown: local date and time. */
val SAVE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT).withZone(ZoneId.systemDefault())
