/*
 * A suspend lambda over a coroutine scope that captures a recorder, a byte array and a target
 * file. create copies those captured values into a new instance bound to a given completion, and
 * invoke builds one such instance from the scope and continuation and runs its body straight away.
 */
package app.audio;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WriteAudioLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AudioRecorder recorder;

    public final byte[] audioBytes;

    public final File outputFile;

    public WriteAudioLambda(final AudioRecorder recorder, final byte[] audioBytes, final File outputFile, final Continuation completion) {
        // The arity of 2 matches Function2: the scope argument plus the continuation.
        super(2, completion);
        this.recorder = recorder;
        this.audioBytes = audioBytes;
        this.outputFile = outputFile;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // The scope passed as value is not stored; only the captured recorder, bytes and file move
        // to the new instance.
        return new WriteAudioLambda(this.recorder, this.audioBytes, this.outputFile, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        ((WriteAudioLambda) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume result holds a failure, so an error from the caller's side
        // surfaces here rather than being dropped.
        ResultKt.throwOnFailure(result);
        return null;
    }
}
