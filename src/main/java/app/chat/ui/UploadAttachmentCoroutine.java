/*
 * Suspend lambda that opens the Uri through the ContentResolver of the fragment's activity and
 * launches an AttachmentUploader on the main dispatcher in the received scope, passing it the
 * fragment, the stream and the Uri. The body returns Unit as soon as the launch is scheduled,
 * without waiting for the upload.
 */
package app.chat.ui;

import android.content.ContentResolver;
import android.net.Uri;

import com.branelor.chat.ui.MessagesThreadFragment;

import java.io.InputStream;

public final class UploadAttachmentCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessagesThreadFragment fragment;
    /**
     * The CoroutineScope given to invoke and stored by create; the launch below runs as its child.
     */
    public Object scope;
    public final Uri uri;

    public UploadAttachmentCoroutine(MessagesThreadFragment fragment, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        UploadAttachmentCoroutine coroutine = new UploadAttachmentCoroutine(this.fragment, this.uri, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadAttachmentCoroutine coroutine = (UploadAttachmentCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            kotlinx.coroutines.CoroutineScope currentScope = (kotlinx.coroutines.CoroutineScope) this.scope;
            MessagesThreadFragment fragment = this.fragment;
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
            Uri uri = this.uri;
            // The stream is not closed here but handed to AttachmentUploader; openInputStream can
            // throw FileNotFoundException, which the catch below rethrows unchanged.
            InputStream inputStream = contentResolver.openInputStream(uri);
            fragment.getThreadViewModel().dispatchers.getClass();
            kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // CoroutineStart.DEFAULT schedules the uploader on Dispatchers.Main rather than
            // running it inline, so this method returns first.
            kotlinx.coroutines.BuildersKt.launch(currentScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AttachmentUploader(fragment, inputStream, uri, null));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions from openInputStream without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
        // method never returns, and the caller's throw only tells the compiler that the path ends.
        throw (T) thrown;
    }
}
