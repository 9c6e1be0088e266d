package app.rooms.classes.mapper

/** The mapper the rooms classes holder is built with; the holder maps the class settings itself. */
class ClassInfoMapper
