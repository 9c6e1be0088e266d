package app.database

import android.content.Context
import au.i_2
import au.l_2
import com.launchdarkly.sdk.android.i0_2
import app.login.session.e2_2
import l4.c0_2
import t4.b_2
import t4.e_2
import app.database.f_2

/**
 * Shares one delegate between a() and close(), so both always act on the same f_2 instance.
 */
class RoomOpenHelper(
    val context: Context,
    val name: String?,
    val callback: c0_2,
    val readOnly: Boolean,
    val writeAheadLogging: Boolean
) : e_2 {
    val lazyDelegate: i_2 = i0_2.H(
        e2_2(4, this)
    )
    var closed: Boolean = false

    override fun close() {
        // Only close the delegate if it has already been created
        if (lazyDelegate.B !== l_2.a) {
            (lazyDelegate.value as f_2).close()
        }
    }

    override fun a(): b_2 {
        // Always passes true to the delegate's a; callers cannot pass another value.
        return (lazyDelegate.value as f_2).a(true)
    }
}
