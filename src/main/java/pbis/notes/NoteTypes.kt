package pbis.notes

/** The notes code names the note models without their package. */
typealias NoteUI = models.NoteUI
typealias NoteAuthor = models.NoteAuthor
typealias RewardUI = models.RewardItem

/** The student overview lists the class rewards. */
typealias OverviewAdapter = RewardAdapter

/** The behaviour screen's state is ViewState; its actions are NoteAction. */
typealias ViewState2 = ViewState
typealias NotesAction = NoteAction

/** The status part of ViewState is the enum IncentivesFailed. */
typealias IncentivesLoaded = IncentivesFailed
