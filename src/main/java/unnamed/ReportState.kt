package unnamed

/** ReportUploader's name for the regression session, whose [RegressionSession.status] holds the report's phase. */
typealias ReportState = RegressionSession
