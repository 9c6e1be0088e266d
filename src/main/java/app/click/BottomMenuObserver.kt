package app.click

import android.view.View
import app.databinding.MainActivityBinding
import com.branelor.app.main.activity.MainActivity
import com.bumptech.glide.c_2

internal suspend fun bottomMenuObserver(activity: MainActivity) {
    c_2.t(activity.viewModel.bottomMenuVisible) { visible ->
        val view = (activity.binding as MainActivityBinding).bottomMenuContainer
        // GONE rather than INVISIBLE, so the hidden menu gives up its layout space.
        view.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }
}
