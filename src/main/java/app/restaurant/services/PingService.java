/*
 * Background service that checks internet reachability by opening a TCP connection to a fixed host
 * and port and broadcasting the result. onStartCommand schedules a repeating probe on the Timer
 * made in onCreate, and onDestroy cancels that Timer. Each onStartCommand call adds another
 * repeating task to the same timer, and the shared requestFinished flag makes a tick do nothing
 * while a probe is marked as running.
 */
package app.restaurant.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

public class PingService extends Service {

    private static final String TAG = PingService.class.getSimpleName();
    private Timer timer;

    /**
     * Period in milliseconds between scheduled probe starts.
     */
    private static final long UPDATE_INTERVAL = 5000;

    // This is the delay until the first time callback gets called
    private static final long DELAY_INTERVAL = 0;

    private String pingHost = "www.google.com";
    private int pingPort = 80;
    /**
     * Connect timeout in milliseconds passed to Socket.connect.
     */
    private int pingTimeout = 2000;

    /**
     * Set false while a probe runs and restored in the finally block, so a tick that finds it
     * false skips probing.
     */
    boolean requestFinished = true;

    @Override
    public void onCreate() {
        Log.d(TAG, "STARTING SERVICE");

        super.onCreate();
        timer = new Timer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Covers a start command arriving when the timer from onCreate is absent.
        if (timer == null) {
            timer = new Timer();
        }
        // With a zero delay the first probe runs at once; later ones follow every 5000 ms, timed
        // from their scheduled starts because the rate is fixed.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, requestFinished + "");
                if (requestFinished) {
                    requestFinished = false;
                    boolean isOnline = false;
                    try {
                        Socket socket = new Socket();
                        // A failed or unresolved connection, or one exceeding pingTimeout, throws
                        // IOException, which the catch turns into offline.
                        socket.connect(new InetSocketAddress(pingHost, pingPort), pingTimeout);
                        isOnline = socket.isConnected();
                        socket.close();
                    } catch (IOException ex) {
                        isOnline = false;
                    } finally {
                        Log.d(TAG, isOnline + " isOnline");
                        // Every probe result is broadcast, not just changes; the flag is reset
                        // here even if an unchecked exception escapes.
                        sendBroadcast(isOnline);
                        requestFinished = true;
                    }
                }

            }
        }, DELAY_INTERVAL, UPDATE_INTERVAL);


        super.onStartCommand(intent, flags, startId);
        return START_STICKY_COMPATIBILITY;
    }

    private void sendBroadcast(boolean isOnline) {
        // Receivers must register for this action and read the boolean stored under the extra key
        // below.
        final Intent intent = new Intent("networkevents.intent.action.INTERNET_CONNECTION_STATE_CHANGED");
        intent.putExtra("networkevents.intent.extra.CONNECTED_TO_INTERNET", isOnline);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        timer.cancel(); // Terminates this timer, discarding any currently scheduled tasks.
        super.onDestroy();
    }
}
