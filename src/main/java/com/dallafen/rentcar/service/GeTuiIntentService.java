/*
 * Handles push SDK callbacks. Pass-through messages arrive as JSON payloads, which are parsed into
 * a Map, routed by notifyType and then shown as a system notification. Only notifyType "3" does
 * extra work: handleShuttleMessage either opens ShuttleOrderNotification directly or broadcasts
 * the shuttle order state, and getClickIntent picks which order screen the notification opens.
 * Both read the same nested data map and branch on its type and CarState keys, so the two must be
 * changed together. The remaining callbacks only log.
 */
package com.dallafen.rentcar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderGrabActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderNotification;
import com.dallafen.rentcar.utils.FileUtils;

import java.util.Map;

public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = "GTIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        //这里是获取推送过来的内容
        String payload = new String(msg.getPayload());
        Log.e(TAG, "onReceiveMessageData -> 2msg = " + payload);


        Gson gson = new Gson();
        // Gson turns JSON numbers into Double, so a numeric notifyType of 3 stringifies as "3.0"
        // and matches no case; only the string "3" matches. A payload of JSON null yields a null
        // map and a NullPointerException at the switch.
        Map<String, Object> map = gson.fromJson(payload, new TypeToken<Map<String, Object>>(){}.getType());

        // Concatenating with "" turns a missing key into the string "null", which matches no case,
        // instead of throwing.
        switch ("" + map.get("notifyType")) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                handleShuttleMessage(context, map);
                break;
            case "4":
                break;
        }


        // Runs for every notifyType, including values that match no case above.
        showNotification(context, map);
    }

    private void showNotification(Context context, Map<String,Object> map) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntent;

        // Stays an empty Intent with no target component unless notifyType is "3".
        Intent intent = new Intent();
        switch ("" + map.get("notifyType")) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                intent = getClickIntent(context, map);
                break;
            case "4":
                break;
        }


        // The fixed request code 1 with FLAG_UPDATE_CURRENT means pushes that open the same
        // activity share one PendingIntent, and each new push overwrites its extras.
        contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setShowWhen(true)
                .setAutoCancel(true)/*点击后删除通知*/
                .setDefaults(Notification.DEFAULT_SOUND)
                .setVibrate(new long[]{0, 200, 100, 200})
                .setLargeIcon(FileUtils.getBitmap(R.drawable.push, context))
                .setSmallIcon(R.drawable.push_small)
                .setContentTitle("" + map.get("title"))
                .setContentText("" + map.get("contents"))
                .setContentIntent(contentIntent);
        // BigTextStyle shows the full contents when the notification is expanded, and build() on
        // the style builds the Notification from mBuilder.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
        bigTextStyle.bigText("" + map.get("contents"));
        Notification mNotification = bigTextStyle.build();
        // Fixed id 1: each new push replaces the previous notification instead of adding another.
        notificationManager.notify(1, mNotification);
    }

    private void handleShuttleMessage(Context context, Map<String,Object> map) {
        // Unchecked cast of the nested JSON object. A payload without data makes shuttleMap null,
        // and the next line throws.
        Map<String, Object> shuttleMap = (Map<String, Object>)map.get("data");
        Log.e("shuttleMap", shuttleMap.toString());

        // A type other than "1" or "2" does nothing here.
        switch ("" + shuttleMap.get("type")) {
            case "1":
                switch ("" + shuttleMap.get("CarState")) {
                    case "待接单":
                        // NEW_TASK is needed because the activity is started from a non-Activity
                        // context.
                        Intent intent = new Intent(context, ShuttleOrderNotification.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("carId", "" + shuttleMap.get("carId"));
                        intent.putExtra("orderId", "" + shuttleMap.get("orderId"));
                        context.startActivity(intent);
                        break;

                    default:
                        // Implicit broadcast on a custom action carrying the user state, car state
                        // and order id. Receivers expect the same three extras from the type "2"
                        // branch, so keep both branches in step.
                        Intent intent1 = new Intent("com.dallafen.rentcar.shuttleOrder");
                        intent1.putExtra("UserState", "" + shuttleMap.get("UserState"));
                        intent1.putExtra("CarState", "" + shuttleMap.get("CarState"));
                        intent1.putExtra("orderId", "" + shuttleMap.get("orderId"));
                        sendBroadcast(intent1);

                        break;
                }

                break;

            case "2":
                Intent intent1 = new Intent("com.dallafen.rentcar.shuttleOrder");
                intent1.putExtra("UserState", "" + shuttleMap.get("UserState"));
                intent1.putExtra("CarState", "" + shuttleMap.get("CarState"));
                intent1.putExtra("orderId", "" + shuttleMap.get("orderId"));
                sendBroadcast(intent1);

                break;
        }
    }

    /**
     * Follows the same branching as handleShuttleMessage. 待接单 opens the grab screen with no
     * extras, other type "1" states open the owner detail screen, and type "2" opens the rider
     * detail screen, both with orderId. Any other type yields an empty Intent.
     */
    private Intent getClickIntent(Context context, Map<String,Object> map) {

        Map<String, Object> shuttleMap = (Map<String, Object>)map.get("data");
        Intent intent = new Intent();
        switch ("" + shuttleMap.get("type")) {
            case "1":
                switch ("" + shuttleMap.get("CarState")) {
                    case "待接单":
                        intent = new Intent(context, ShuttleOrderGrabActivity.class);
                        break;

                    default:
                        intent = new Intent(context, OrderCarOwnerShuttleDetailActivity.class);
                        intent.putExtra("orderId", "" + shuttleMap.get("orderId"));
                        break;
                }

                break;

            case "2":
                intent = new Intent(context, OrderRiderShuttleDetailActivity.class);
                intent.putExtra("orderId", "" + shuttleMap.get("orderId"));
                break;
        }

        return intent;
    }

    /**
     * 个推的命令回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e(TAG, "onReceiveCommandResult -> msg = " + cmdMessage.toString());
    }

    /**
     * 个推的clientId
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        // The client id is only logged; this class neither stores it nor sends it anywhere.
        Log.e(TAG, "onReceiveClientId -> clientid = " + s);
    }

    /**
     * 查看在线没
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }
}
