/*
 * Schedules six reminder alarms over about two weeks and turns each one into a notification when
 * it fires. add anchors every trigger time to local midnight from todayZero and registers a
 * broadcast back to this receiver per slot. onReceive maps the slot's "id" extra to a message in
 * text and posts it under that id. cancelAll clears posted notifications and removes the alarms by
 * rebuilding matching PendingIntents through makePendingIntent, so its component, action and
 * request codes must stay equal to those used in add.
 */
package com.galvotor.basketballbump;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Indexed by the "id" extra in onReceive; entries 0 and 1 are identical, and any id outside
     * 0..5 shows entry 5.
     */
    public static String[] text = {"Tap here to play the new challenge and have fun." ,
            "Tap here to play the new challenge and have fun." ,
            "The champion of the league is waiting for you to fight." ,
            "Come back and enjoy the slam dunk." ,
            "Hey, come on a fierce basketball game." ,
            "It's been a long time! Come back and play a basketball game."};
    /**
     * Day offsets from the base day, one per alarm slot in add; the loop bound of 6 in add and
     * cancelAll depends on this length.
     */
    static int[] days = {0,1,2,3,6,13};

    String channelID = "my_channel_01" ;
    String channelName = "BasketballStrikeChannelName" ;

    String ColorStr = "#53c95b";

    /**
     * today adds one day to every offset. firstDelay, in six-minute units and unbounded, delays
     * the first alarm only. An exception part way through leaves the alarms already set in place.
     */
    public static void add(Context context,boolean today,int firstDelay){
        try {
            Random random = new Random();
            long zero = todayZero();
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            for (int i = 0;i<6;i++){

                // time offsets are in units of 6 minutes (3600 * 100 ms)
                long when;
                // A day is 240 units and 190 units is 19:00, plus jitter of 0 to 9 units (0 to 54
                // minutes). For days[5]=13, today false, jitter 4: (13*240+190+4)*360000 ms after
                // midnight, which is 19:24 thirteen days later.
                if ( i != 0 )
                    when = zero + ((days[i]+ (today?1:0))*240 + 150+40 + random.nextInt(10)) * 3600L * 100L;
                else
                {
                    // The first slot uses firstDelay in place of random jitter; with today false
                    // and firstDelay 5 the trigger is 195 units, 19:30 on the current day.
                    when = zero + ((days[i]+ (today?1:0))*240 + 150+40 + firstDelay) * 3600L * 100L;
                }


                PendingIntent pendingIntent;
                Intent intent = new Intent(context, MyReceiver.class)
                        .setAction(MainActivity.class.getName());
                intent.putExtra("id", i+1);

                // The six Intents differ only by extras, which PendingIntent matching ignores, so
                // request code i keeps them apart. Setting an alarm with an equal PendingIntent
                // replaces the earlier alarm, so calling add again reschedules each slot instead
                // of adding a second one.
                pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Log.i("Notification", "send notify id=" + i +"  Notification Time : " + new Date(when) +":dayoffset:"+(today?1:0) );

                // From M, setExactAndAllowWhileIdle lets the alarm fire during Doze; from KitKat,
                // set became inexact so setExact is used; before that, set is already exact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i("Notification", "Notification 版本 1" );
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when , pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Log.i("Notification", "Notification 版本 2" );
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, when , pendingIntent);
                } else {
                    Log.i("Notification", "Notification 版本 3" );
                    alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelAll(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            for (int i = 0; i < 6; i++) {
                // This Intent carries id=i while add stored i+1, but extras are not compared when
                // matching, so request code, component and action are what find each alarm.
                alarmManager.cancel(makePendingIntent(context, i, PendingIntent.FLAG_CANCEL_CURRENT));
                Log.i("Notification", "cancel notify id=" + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for the large icon; a
     * drawable without an intrinsic size reports -1, which createBitmap rejects.
     */
    @NonNull
    private Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    public static PendingIntent makePendingIntent(Context context, int index, int flag) {
        Intent intent = new Intent(context, MyReceiver.class)
                .setAction(MainActivity.class.getName())
                .putExtra("id", index);
        return PendingIntent.getBroadcast(context, index, intent, flag);
    }

    static long todayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // A channel that already exists with this id is kept rather than duplicated, so it is
            // recreated on each broadcast.
            manager.createNotificationChannel(new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT));

            Notification.Builder nb = new Notification.Builder ( context , channelID );

            Intent activity = new Intent(context, MainActivity.class);
            PendingIntent cIntent = PendingIntent.getActivity(context, 0, activity, PendingIntent.FLAG_UPDATE_CURRENT);

            int id = intent.getIntExtra("id", 0);

            String contentTitle = context.getResources().getString(R.string.app_name);
            String contentText = text[5];
            // Alarms from add carry ids 1 to 6, so slot 6 falls back to text[5]; a broadcast
            // without the extra gets id 0 and text[0].
            if ( id >=0 && id < text.length ) contentText = text[id];

            nb.setSmallIcon(R.mipmap.app_icon_mipmap)
                    .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.app_icon)))
                    .setContentIntent(cIntent) //设置PendingIntent
                    .setContentTitle( contentTitle ) //设置标题
                    .setContentText(contentText) //消息内容
                    .setColor(Color.parseColor(ColorStr)); //设置Notification颜色,传入的是16进制颜色码

            Notification notification = nb.build();
            // Posting under the slot id keeps the reminders as separate notifications; a later
            // broadcast with the same id replaces the earlier one.
            manager.notify(id, notification);

            Log.i("Notification", "onReceive" + contentText);
        }
        else
        {
            NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(context);
            Intent activity = new Intent(context, MainActivity.class);

            PendingIntent cIntent = PendingIntent.getActivity(context, 0, activity, PendingIntent.FLAG_UPDATE_CURRENT);

            int id = intent.getIntExtra("id", 0);

            String contentTitle = context.getResources().getString(R.string.app_name);
            String contentText = text[5];
            if ( id >=0 && id < text.length ) contentText = text[id];

            // Below Lollipop the large icon and accent color are left out and the plain app_icon
            // serves as the small icon.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                nbuilder.setSmallIcon(R.mipmap.app_icon_mipmap)
                        .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.app_icon)))
                        .setContentIntent(cIntent) //设置PendingIntent
                        .setContentTitle( contentTitle ) //设置标题
                        .setContentText(contentText) //消息内容
                        .setColor(Color.parseColor(ColorStr)); //设置Notification颜色,传入的是16进制颜色码

                Notification notification = nbuilder.build();
                manager.notify(id, notification);
            }
            else
            {
                nbuilder.setSmallIcon(R.mipmap.app_icon)
                        .setContentIntent(cIntent) //设置PendingIntent
                        .setContentTitle( contentTitle ) //设置标题
                        .setContentText(contentText); //消息内容

                Notification notification = nbuilder.build();
                manager.notify(id, notification);
            }

            Log.i("Notification", "onReceive" + contentText);
        }
    }

}
