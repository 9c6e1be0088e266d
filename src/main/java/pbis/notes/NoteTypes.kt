package pbis.notes

import kotlinx.coroutines.flow.update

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

/**
 * BaseFlowViewModel's state flow is a MutableStateFlow (LazyInitializer kind 0) exposed as a
 * StateFlow; the behaviour code writes the state through it.
 */
internal fun <S> kotlinx.coroutines.flow.StateFlow<S>.update(function: (S) -> S) =
    (this as kotlinx.coroutines.flow.MutableStateFlow<S>).update(function)

internal suspend fun <S> kotlinx.coroutines.flow.StateFlow<S>.emit(value: S) =
    (this as kotlinx.coroutines.flow.MutableStateFlow<S>).emit(value)
