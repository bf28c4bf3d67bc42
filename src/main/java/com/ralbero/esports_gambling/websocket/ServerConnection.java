/*
 * Holds at most one live WebSocket at a time for one fixed URL. connect replaces any earlier
 * socket, and disconnect closes it and drops the listener. OkHttp calls Socket on its own threads.
 * Socket re-posts every event to the main looper, and there it checks that the event's socket is
 * still the current one before calling the listener. So events from a replaced or closed socket
 * are dropped, and connect and disconnect are meant to be called on the main thread, where those
 * checks read the fields.
 */
package com.ralbero.esports_gambling.websocket;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The long connection: an OkHttp WebSocket whose messages and status reach the listener on the main thread. */
public class ServerConnection {

    public enum ConnectionStatus {
        CONNECTED, DISCONNECTED
    }

    public interface ServerListener {
        void onNewMessage(String message);

        void onStatusChange(ConnectionStatus status);
    }

    /**
     * One client is shared by all connections, so its thread pools are shared too.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String mServerUrl;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The socket whose events still count; callbacks compare against it by identity.
     */
    private WebSocket mWebSocket;
    private ServerListener mListener;

    public ServerConnection(String url) {
        mServerUrl = url;
    }

    public void connect(ServerListener listener) {
        // Closing any earlier socket first keeps one connection per instance. The old socket's
        // late events then fail the identity check.
        disconnect();
        mListener = listener;
        Request request = new Request.Builder().url(mServerUrl).build();
        // Connecting is asynchronous: this returns at once, and CONNECTED arrives later through
        // onOpen.
        mWebSocket = CLIENT.newWebSocket(request, new Socket());
    }

    public void disconnect() {
        if (mWebSocket != null) {
            // 1000 is the normal-closure code. Since both fields are null afterwards, the
            // DISCONNECTED event from this close never reaches the old listener.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
        mListener = null;
    }

    public void sendMessage(String message) {
        // A message sent before connect or after disconnect is dropped without notice, and send's
        // boolean result is not checked.
        if (mWebSocket != null) {
            mWebSocket.send(message);
        }
    }

    private class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            status(webSocket, ConnectionStatus.CONNECTED);
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            // The hand-off to the main thread happens before any check, so the fields are read on
            // the thread that changes them.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket && mListener != null) {
                        mListener.onNewMessage(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answering the server's close lets the socket reach onClosed, which reports
            // DISCONNECTED.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            status(webSocket, ConnectionStatus.DISCONNECTED);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // A failure is reported the same way as a clean close. This class does not reconnect
            // by itself.
            status(webSocket, ConnectionStatus.DISCONNECTED);
        }

        /**
         * The single route for status changes; each is posted so that it arrives on the main
         * thread after any messages already posted.
         */
        private void status(final WebSocket webSocket, final ConnectionStatus status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket && mListener != null) {
                        mListener.onStatusChange(status);
                    }
                }
            });
        }
    }
}
