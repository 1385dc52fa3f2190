package unnamed

/** What tells two item records apart when the calibration counts distinct records: [IdRecordKey] or [PatternRecordKey]. */
interface RecordKey
