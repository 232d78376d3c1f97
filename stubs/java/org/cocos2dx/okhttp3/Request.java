package org.cocos2dx.okhttp3;

/**
 * Stand-in for the Cocos-bundled OkHttp's request, built on the real okhttp3 one.
 */
public class Request {
    final okhttp3.Request request;

    private Request(okhttp3.Request request) {
        this.request = request;
    }

    /**
     * Only get, tag and url; OkHttp's builder also sets headers and bodies.
     */
    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
