/*
 * Builds a WeChat media message, either a web link with a title and a description, or an image
 * with a small JPEG thumbnail. Both kinds pass through send, which wraps the message in a request
 * tagged with a unique transaction and hands it to the caller's IWXAPI. The result of sendReq is
 * not returned.
 */
package com.ralbero.esports_gambling.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/** WeChat share of a link or a bitmap; scene 0 = chat, 1 = moments. */
public class WXShareHelper {

    /**
     * The scene argument, not the method name, decides between chat and moments.
     */
    public static void shareToWXSceneSession(Context context, IWXAPI api, String url, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        send(api, msg, "webpage", scene);
    }

    public static void shareToWXBitmap(Bitmap bitmap, IWXAPI api, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide, and its height keeps the aspect ratio: 1000×600 gives
        // 150×90. The Math.max calls stop a zero width from dividing by zero and a very wide image
        // from getting zero height, so 1000×5 gives 150×1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();
        send(api, msg, "img", scene);
    }

    private static void send(IWXAPI api, WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current millis makes each request's transaction distinct, for
        // example "img" followed by the time.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects moments; 0 and any other value go to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
