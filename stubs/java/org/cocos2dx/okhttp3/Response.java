/*
 * Only success, body text, close; OkHttp also gives codes, headers.
 */
package org.cocos2dx.okhttp3;

import java.io.IOException;

/**
 * Stand-in for the Cocos-bundled OkHttp's response, reading the real okhttp3 one.
 */
public class Response {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public void close() {
        response.close();
    }

    public Body body() {
        return new Body();
    }

    @Override
    public String toString() {
        return response.toString();
    }

    public class Body {
        public String string() throws IOException {
            return response.body().string();
        }
    }
}
