package org.cocos2dx.okhttp3;

/**
 * Stand-in for the OkHttp that the Cocos engine bundles under its own package: it hands each call
 * on to the real okhttp3.
 */
public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
