/*
 * Runs the startup organization load and then restores a remembered school. On success, if
 * lastSyncTime holds a value, the school whose id equals it becomes current, and that school's
 * first notifications page becomes the current section. A failed load posts the splash screen
 * error message instead.
 */
package app.click

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.bralario.R
import app.flags3.Success
import app.ui.attributes.FormType
import app.school.model.PageLoadState
import utils.isNotNullOrEmpty

suspend fun collectSchoolSetting(viewModel: MainActivityViewModel) {
    when (viewModel.initOrganizationUseCase.load()) {
        is Success<*> -> {
            when {
                viewModel.lastSyncTime.isNotNullOrEmpty() -> {
                    // A failed school list is passed over, and lastSyncTime is reset below either
                    // way, so the restore is tried only once.
                    when (val schoolResult = viewModel.schoolsUseCase.getSchools()) {
                        is Success<*> -> {
                            (schoolResult.result as List<PageLoadState>).firstOrNull {
                                it.id == viewModel.lastSyncTime
                            }?.let { newSchool ->
                                viewModel.currentSchoolUseCase.setCurrentSchool(
                                    newSchool.id,
                                )
                                // If the school has no notifications page, the current section
                                // stays as it was.
                                val notificationBlock =
                                    viewModel.currentSchoolUseCase.getCurrentSchool().pages.firstOrNull { page ->
                                        page.type == FormType.NOTIFICATIONS
                                    }

                                notificationBlock?.let { block ->
                                    viewModel.currentSectionUseCase.setCurrentSection(block.id)
                                }
                            }
                        }

                        else -> {}
                    }

                    viewModel.lastSyncTime = 0L
                }
            }
        }

        else -> {
            viewModel.errorMessage.postValue(R.string.error_splashscreen)
        }
    }
}
