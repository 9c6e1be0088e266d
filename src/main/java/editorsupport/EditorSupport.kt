package editorsupport

/** The image editor's support state; the editor keeps one per screen. */
class EditorSupport
