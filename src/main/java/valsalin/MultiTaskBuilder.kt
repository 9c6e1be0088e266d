package valsalin

import androidx.paging.PagingSource
import app.school.CurrentSectionUseCase
import app.serial.LoadedPage
import app.serial.PageLoader
import app.serial.TypeIdBuffer
import javax.inject.Provider

/**
 * The combined feed's source factory, set up field by field: each get() gives a paging source of
 * the current section's posts from [valsaLinRepository].
 */
class MultiTaskBuilder : Provider<PagingSource<Int, Any>>, PageLoader {
    var currentSectionUseCase: CurrentSectionUseCase? = null
    var valsaLinRepository: ValsaLinRepository? = null

    override fun get(): PagingSource<Int, Any> = TypeIdBuffer(this, null).get()

    override suspend fun loadPage(page: Int, pageSize: Int): LoadedPage? {
        val section = checkNotNull(currentSectionUseCase) { "No current section use case" }.getCurrentSection()
        return checkNotNull(valsaLinRepository) { "No feed repository" }.loadPage(page, pageSize, section.sectionId)
    }
}
