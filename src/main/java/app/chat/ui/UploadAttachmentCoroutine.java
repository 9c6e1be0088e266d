package app.chat.ui;

import android.content.ContentResolver;
import android.net.Uri;

import com.branelor.chat.ui.MessagesThreadFragment;

import java.io.InputStream;

/**
 * Opens the Uri's content and passes the open stream, with the Uri, to a new AttachmentUploader.
 */
public final class UploadAttachmentCoroutine extends gu.j_2 implements nu.n_2 {
    public final MessagesThreadFragment fragment;
    public Object scope;
    public final Uri uri;

    public UploadAttachmentCoroutine(MessagesThreadFragment fragment, Uri uri, eu.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        UploadAttachmentCoroutine coroutine = new UploadAttachmentCoroutine(this.fragment, this.uri, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadAttachmentCoroutine coroutine = (UploadAttachmentCoroutine) c((bv.c0_2) obj, (eu.e_2) obj2);
        au.m_2 unit = au.m_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        try {
            fu.a_2 coroutineSingletons = fu.a_2.COROUTINE_SUSPENDED;
            fn.d1_2.J(obj);
            bv.c0_2 currentScope = (bv.c0_2) this.scope;
            MessagesThreadFragment fragment = this.fragment;
            ContentResolver contentResolver = fragment.a0().getContentResolver();
            Uri uri = this.uri;
            // This can throw checked exceptions such as FileNotFoundException; the catch below
            // rethrows them unwrapped.
            InputStream inputStream = contentResolver.openInputStream(uri);
            fragment.getThreadViewModel().dispatchers.getClass();
            hv.d_2 coroutineDispatcher = bv.l0_2.a;
            // The stream is not closed here; its ownership goes with the AttachmentUploader.
            qr.c1_2.z(currentScope, gv.q_2.a, 0, new AttachmentUploader(fragment, inputStream, uri, null), 2);
            return au.m_2.a;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions from openInputStream without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
