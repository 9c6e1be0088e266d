/*
 * Carries the resume state for a suspending call into StageRunner.invoke. When resumed, it saves
 * the result in result, sets the sign bit of label without touching its lower bits, and calls
 * invoke again with null and itself.
 */
package app.chat.worker;

import app.chat.stage.StageRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final StageRunner this$0;

  public ServiceCallContinuation(StageRunner fileDispatcher, Continuation continuation) {
    super(continuation);
    this.this$0 = fileDispatcher;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.invoke(null, this);
  }
}
