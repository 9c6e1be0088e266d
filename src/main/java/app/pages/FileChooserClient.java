package app.pages;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.branelor.bralario.R;

import lambdas.l_2;
import e0.n1_2;
import x6.a_2;

public final class FileChooserClient extends a_2 {
    public final l_2 launcher;
    public final n1_2 callbackHolder;

    public FileChooserClient(l_2 launcher, n1_2 callbackHolder)
    {
        super();
        this.launcher = launcher;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        n1_2 holder = this.callbackHolder;
        // Without params nothing can be launched. The held callback is cleared, a toast shows if a
        // context exists, and false declines the request.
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
        // The callback is stored before launching so a result can reach it. Returning true means
        // it must be invoked later.
        holder.setValue(callback);
        Intent intent = params.createIntent();
        launcher.a(intent);
        return true;
    }
}
