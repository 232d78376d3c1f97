/*
 * Runs the WeChat OAuth login and hands the user profile to JavaScript, and also provides helpers
 * to download and shrink bitmaps. WX_Registe must run first, because it stores the activity and
 * creates the shared AppActivity.iwxapi. After WX_Login, getAccess_token is called with the
 * returned code, and the chain runs on from there: a background request, parsing on the UI thread,
 * a second request for the profile, and finally wxLoginCallback on the GL thread. Tokens and the
 * profile live in static fields, so each new login overwrites the last.
 */
package org.cocos2dx.javascript;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class VXUtils {
    private static String access_token;

    private static String openid;
    private static String refresh_token;
    private static String expires_in;
    private static String nickname;
    private static String unionid;
    private static String headimgurl;
    public static String WX_APPID = "YOUR_WX_APPID";
    public static String WX_SECRET = "YOUR_WX_SECRET";
    public static String WX_API = "https://api.weixin.qq.com";

    /**
     * Profile JSON text for JavaScript; deal_user_info_data sets it just before
     * call_wxLoginCallback reads it.
     */
    private static String userJsonStr;


    public static AppActivity app;
    //注册微信
    public static void WX_Registe(AppActivity activity){
        app=activity;
        AppActivity.iwxapi = WXAPIFactory.createWXAPI(app, WX_APPID, true);
        AppActivity.iwxapi.registerApp(WX_APPID);
    }
    //微信登录
    public static void WX_Login(){
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets the later /sns/userinfo request return the
        // profile.
        req.scope = "snsapi_userinfo";
        AppActivity.iwxapi.sendReq(req);
    }

    public static void call_wxLoginCallback(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The JSON is embedded in a single-quoted JS literal, so quote escapes it before
                // evalString runs it on the GL thread.
                Cocos2dxJavascriptJavaBridge.evalString("wxLoginCallback('"+quote(userJsonStr)+"')");
            }
        });

    }

    // escape for embedding in a single-quoted JS string literal
    static String quote(String text){
        // Backslashes must be doubled first. With this order a'b becomes a\'b, while escaping
        // quotes first and then doubling backslashes would give a\\'b, which closes the literal
        // early.
        return text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        // read returns -1 only at end of stream. Only the bytes actually read are written, since
        // the last chunk may be shorter than 1024.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    public static void deal_access_token_data(final String data){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(data);

                    // Any missing key throws JSONException, which is only printed, so the login
                    // chain stops without calling getUserInfo.
                    openid = obj.getString("openid").trim();
                    access_token = obj.getString("access_token").trim();
                    refresh_token = obj.getString("refresh_token").trim();
                    expires_in = obj.getString("expires_in").trim();
                    // getUserInfo starts its own thread, so this UI-thread callback returns at
                    // once.
                    getUserInfo(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
         });

    }

    public static void deal_user_info_data(final String data){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(data);
                    Log.d("deal_user_info_data", obj.toString());

                    // Every occurrence of https in the JSON text, including inside the avatar URL,
                    // is replaced with chuxing before the string goes to JavaScript.
                    userJsonStr = obj.toString().replaceAll("https","chuxing");
                    // A profile without unionid throws here after userJsonStr is already set, and
                    // call_wxLoginCallback is then skipped.
                    unionid= obj.getString("unionid");
                    Log.d("userJsonStr----", userJsonStr);
                    call_wxLoginCallback();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }




    public static void getAccess_token(final String code) {
        final String url = WX_API + "/sns/oauth2/access_token?appid=" + WX_APPID + "&secret=" + WX_SECRET + "&code=" + code + "&grant_type=authorization_code";
        // The blocking execute call runs on a new thread, since Android forbids network access on
        // the main thread.
        new Thread(new Runnable() {
            public void run() {
                OkHttpClient okhttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .get()
                        .tag(app).url(url)
                        .build();
                try {
                    Response response = okhttpClient.newCall(request).execute();
                    // A non-2xx status closes the response and throws into the catch below, so the
                    // failure is only printed and no callback reaches JavaScript.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                        String data = response.body().string();
                        deal_access_token_data(data);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public static void getUserInfo(final String access_token, final String openid) {
        final String url = WX_API + "/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        new Thread(new Runnable() {
            public void run() {
                OkHttpClient okhttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .get()
                        .tag(app).url(url)
                        .build();
                try {
                    Response response = okhttpClient.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                        String data = response.body().string();

                      deal_user_info_data(data);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    public static Bitmap imageZoom(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte =  baos.toByteArray();
        // Measures size in units of 128 KB of JPEG; its square root scales each side, so the pixel
        // area shrinks by that factor. For example, a 512 KB JPEG gives 4, then 2, so 1000x800
        // becomes 500x400, and the height then becomes 320. Files under 128 KB give a factor below
        // 1 and enlarge the bitmap.
        double picSize = bitmapByte.length / 1024.0 / 128.0;
        picSize = Math.sqrt(picSize);
        double picWidth = bitmap.getWidth() / picSize;
        double picHeight = bitmap.getHeight() / picSize;

        picHeight = picHeight * 0.8;


        return zoomImage(bitmap, picWidth, picHeight);

    }



    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each scale factor is the target size over the current size, for example 500 / 1000 =
        // 0.5. The matrix applies both factors to the full bitmap, and true turns on filtering.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }



    public static boolean isOverSize(Bitmap bitmap,int quantity){
        //获取压缩之前的大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] bitmapByte =  baos.toByteArray();
        // Integer division truncates, so 1535 bytes counts as 1 KB. The size measured is the PNG
        // encoding, not the bitmap's memory size.
        int size = bitmapByte.length/1024;
        //size大于quantity值时返回 true
        return  size > quantity;

    }
    //通过URL获取图片
    public static Bitmap netToLoacalBitmap(String picurl) {
        // 转换URL  
        URL myFileUrl = null;
        // 创建Bitmap  
        Bitmap bitmap = null;
        // 分配到输出流  
        ByteArrayOutputStream outputs;
        try {
            // 转换URL  
            myFileUrl = new URL(picurl);

            // 获取文件输入流  
            BufferedInputStream bis = new BufferedInputStream(myFileUrl.openStream(), 1024);

            outputs = new ByteArrayOutputStream(); ////实例化字节数组输出流
            BufferedOutputStream out = new BufferedOutputStream(outputs, 1024);
            try {
                copy(bis, out);
            } finally {
                bis.close();
            }
            // The flush moves bytes still held in the 1024-byte buffer into outputs; without it
            // the array could miss the tail of the image.
            out.flush();

            byte[] bytes = outputs.toByteArray();//转换为字节
            // The result stays null when the download throws IOException, and decodeByteArray also
            // returns null for bytes it cannot decode.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length); //设置显示图片

        } catch (IOException e) {

            e.printStackTrace();
        }
        // 返回Bitmap对象  
        return bitmap;
    }



}
