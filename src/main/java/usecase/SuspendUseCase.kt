package usecase

/** A UseCase whose work suspends (a network call); RoomsFormsUseCase implements it. */
interface SuspendUseCase : UseCase
