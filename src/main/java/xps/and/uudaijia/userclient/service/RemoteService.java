/*
 * Keeps at most one WebSocket, tied to a user id. A start opens a new socket when none exists or
 * the user changed, closing the old one first. OkHttp calls the listener on its own threads, so
 * both callbacks post to the main looper, where the service callbacks also run; the socket and
 * user fields are thus touched on one thread only. A failure clears the field so the next start
 * reconnects.
 */
package xps.and.uudaijia.userclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.jude.utils.JUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import xps.and.uudaijia.userclient.data.net.OkhttpUtils;
import xps.and.uudaijia.userclient.data.net.RetrofitUtils;

/**
 * 推送服务: 为用户保持一个到服务器的 WebSocket, 把收到的每条消息作为广播发出
 * (action 为本类全名, 消息在 String extra "count" 中)
 */
public class RemoteService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private String userId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky restarts deliver a null intent, so the id then comes from the saved preference
        // and may be empty.
        String id = intent == null ? null : intent.getStringExtra("userId");
        if (TextUtils.isEmpty(id)) {
            id = JUtils.getSharedPreference().getString("User_ID", "");
        }
        // 同一个用户已经连着就不再重连
        if (webSocket == null || !id.equals(userId)) {
            if (webSocket != null) {
                // 1000 is the normal-closure code of the WebSocket standard.
                webSocket.close(1000, null);
            }
            userId = id;
            Request request = new Request.Builder().url(RetrofitUtils.ROOT + "/push?userId=" + id).build();
            webSocket = OkhttpUtils.getOkHttpClient().newWebSocket(request, new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    handler.post(() -> sendBroadcast(new Intent(RemoteService.class.getName()).putExtra("count", text)));
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    handler.post(() -> {
                        // Only the current socket is cleared, so a late failure of an already
                        // replaced socket cannot drop the new one.
                        if (webSocket == socket) {
                            webSocket = null;
                        }
                    });
                }
            });
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
