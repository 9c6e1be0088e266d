/*
 * Opens the system file picker when a page in a WebView asks for files. The page's ValueCallback
 * is put into the shared MutableState holder, and the chooser intent built from WebView's
 * parameters is handed to the activity result launcher.
 */
package app.pages;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.branelor.bralario.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import com.google.accompanist.web.AccompanistWebChromeClient;

public final class FileChooserClient extends AccompanistWebChromeClient {
    public final ActivityResultLauncher launcher;
    public final MutableState callbackHolder;

    public FileChooserClient(ActivityResultLauncher launcher, MutableState callbackHolder)
    {
        super();
        this.launcher = launcher;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        MutableState holder = this.callbackHolder;
        // Without chooser parameters no intent can be built. The holder is cleared and a long
        // toast is shown if a context is reachable; returning false tells WebView this client will
        // not invoke the callback.
        if (params == null) {
            holder.setValue(null);

            Context context;
            if (webView == null) {
                return false;
            }
            context = webView.getContext();
            if (context == null) {
                return false;
            }
            Toast.makeText(context, context.getResources().getString(R.string.file_chooser_error), Toast.LENGTH_LONG).show();
            return false;
        }
        // The callback is stored before launching so it is already in the holder when the result
        // comes back; returning true commits to invoking it.
        holder.setValue(callback);
        Intent intent = params.createIntent();
        launcher.launch(intent);
        return true;
    }
}
