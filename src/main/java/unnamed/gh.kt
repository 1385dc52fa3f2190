package unnamed

/** TaggedHolder's name for the Axe-Fx III device-report preset reads. */
typealias gh = AxeFx3ReportRead
