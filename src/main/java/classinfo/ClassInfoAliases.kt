package classinfo

/** The class the class info screen loads: the class selected in the rooms menu. */
typealias ClassInfo = app.rooms.classes.model.SelectedClass

typealias ClassInfoApi = classinfo.api.ClassInfoApi

typealias ClassInfoMapper = classinfo.mapper.ClassInfoMapper

typealias ClassInfoUseCase = usecase.ClassInfoUseCase
