package com.cymevex.lawyer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.cymevex.lawyer.helper.MsgManager;
import com.cymevex.lawyer.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JPush custom messages. Extra {"type":"new_task"} marks a new task, and
 * {"type":"job_status","id":N} marks a new status of job N; each sets the flag in MsgManager and
 * sends the local broadcast that MainActivity handles.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extra);
            String type = json.optString("type");
            if ("new_task".equals(type)) {
                MsgManager.getInstance(context).setNewTask();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.ACTION_NEW_TASK));
            } else if ("job_status".equals(type)) {
                MsgManager.getInstance(context).newJobStatus(json.getInt("id"));
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.ACTION_NEW_JOB_STATUS));
            }
        } catch (JSONException e) {
            // Not a message of this app: ignored.
        }
    }
}
