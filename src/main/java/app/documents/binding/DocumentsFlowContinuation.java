package app.documents.binding;

import eu.e_2;

import gu.c_2;

import app.chat.stage.StageRunner;

public final class DocumentsFlowContinuation extends c_2 {
    public Object result;
    public int state;
    public final StageRunner flow;

    public DocumentsFlowContinuation(StageRunner flowHost, e_2 completion) {
        super(completion);
        this.flow = flowHost;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // The top bit is added without clearing the others, so state 2 becomes Integer.MIN_VALUE |
        // 2.
        this.state |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
