package unnamed

/** Stands for a merged Compose text-toolbar lambda (kind 0 or 1) over the provider and the toolbar data. */
class ToolbarAction(provider: PresetEditorHolder, data: ParagraphMeasurer, kind: Int)
