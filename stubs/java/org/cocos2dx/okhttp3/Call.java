package org.cocos2dx.okhttp3;

import java.io.IOException;

/**
 * Stand-in for the Cocos-bundled OkHttp's call, handing on to the real okhttp3.
 */
public class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }
}
