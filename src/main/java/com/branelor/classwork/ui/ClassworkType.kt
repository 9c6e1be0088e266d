package com.branelor.classwork.ui

/** The two tabs of the classwork list: assignments given to the class, and those submitted. */
enum class ClassworkType(val filter: String) {
    FILTER_CREATED("created"),
    FILTER_SUBMITTED("submitted")
}
