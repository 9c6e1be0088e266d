package app.flow.callback;

import app.flags3.EmptyResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.channels.ProducerScope;

public final class CallbackAdapter implements OnCompleteListener, OnFailureListener {
    public final int variant;

    public final ProducerScope prefCollectorScope;

    public CallbackAdapter(ProducerScope prefCollectorScope, int i) {
        this.variant = i;
        this.prefCollectorScope = prefCollectorScope;
    }

    /**
     * Both variants behave the same. Success calls close(null) on the scope. Failure offers a
     * new EmptyResult, and the exception is not passed on.
     */
    @Override
    public void onComplete(Task task) {
        ProducerScope longState;
        switch (this.variant) {
            case 0:
                // The scope is closed with no cause; getClass
                // throws if the scope is null.
                longState = this.prefCollectorScope;
                longState.getClass();
                longState.close(null);
                break;
            default:
                longState = this.prefCollectorScope;
                longState.getClass();
                longState.close(null);
                break;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        EmptyResult emptyResult;
        switch (this.variant) {
            case 0:
                emptyResult = new EmptyResult();
                this.prefCollectorScope.offer(emptyResult);
                break;
            default:
                emptyResult = new EmptyResult();
                this.prefCollectorScope.offer(emptyResult);
                break;
        }
    }
}
