package unnamed

/** Stands for the item a Compose text-toolbar data provider (ParagraphMeasurer) is asked about; unidentified library internal. */
interface TextItem
