/*
 * Runs a WeChat login from request to script callback. SignInServer, a local server built with the
 * app's id and secret, answers VXUtils' requests, while answer() plays the WeChat app's part
 * through WXEntryActivity. Results are read as wxLoginCallback scripts logged by the bridge. They
 * can arrive later from another thread, so awaitCallbacks polls for them.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.wxapi.WXEntryActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.wechat.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private final String api = VXUtils.WX_API;
    private SignInServer server;

    @Before
    public void start() throws Exception {
        // The server is given the app's id and secret, so a request made with another secret is
        // refused.
        server = new SignInServer(0, VXUtils.WX_APPID, VXUtils.WX_SECRET);
        // WX_API is static, so it is pointed at the local server here and restored in stop.
        VXUtils.WX_API = server.url();
        Robolectric.buildActivity(AppActivity.class).setup();
        // Sends the login request before each test; the answer then comes back through
        // WXEntryActivity.
        VXUtils.WX_Login();
    }

    @After
    public void stop() {
        VXUtils.WX_API = api;
        server.stop();
    }

    /** Does the WeChat app's part: answers the login request through WXEntryActivity. */
    private static void answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Calls onResp directly, as the WeChat SDK would after handleIntent.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    private static List<String> awaitCallbacks(int count) throws InterruptedException {
        List<String> callbacks = new ArrayList<>();
        // Polls for up to ten seconds, idling the main looper each round so posted work runs, and
        // rereads the whole log every time.
        for (long end = System.currentTimeMillis() + 10000; callbacks.size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            callbacks.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
                callbacks.add(item.msg);
            }
        }
        return callbacks;
    }

    @Test
    public void loginHandsUserInfoToTheScript() throws Exception {
        // The quote in the code checks escaping: the nickname must come out as user c0de\'1, so
        // the single-quoted script string stays closed.
        answer(BaseResp.ErrCode.ERR_OK, "c0de'1");
        List<String> callbacks = awaitCallbacks(1);
        assertEquals(1, callbacks.size());
        String script = callbacks.get(0);
        assertTrue(script, script.startsWith("wxLoginCallback('{") && script.endsWith("}')"));
        assertTrue(script, script.contains("\"nickname\":\"user c0de\\'1\""));
        assertTrue(script, script.contains("\"headimgurl\":\"chuxing:"));
        assertFalse(script, script.contains("https"));
    }

    @Test
    public void refusedCodeWrongSecretOrCancelGiveNoCallback() throws Exception {
        answer(BaseResp.ErrCode.ERR_OK, "first");
        assertEquals(1, awaitCallbacks(1).size());
        // A reused code, a cancel and a wrong secret must each give no callback, so only first and
        // last reach the game.
        answer(BaseResp.ErrCode.ERR_OK, "first");
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, "cancelled");
        String secret = VXUtils.WX_SECRET;
        // Restored in finally, so a failure here cannot leave the wrong secret in place for other
        // tests.
        VXUtils.WX_SECRET = "wrong";
        try {
            answer(BaseResp.ErrCode.ERR_OK, "wrong-secret");
        } finally {
            VXUtils.WX_SECRET = secret;
        }
        answer(BaseResp.ErrCode.ERR_OK, "last");
        List<String> callbacks = awaitCallbacks(2);
        assertEquals(2, callbacks.size());
        // The second callback must belong to the last code, not to any of the refused answers.
        assertTrue(callbacks.get(1), callbacks.get(1).contains("user last"));
    }
}
