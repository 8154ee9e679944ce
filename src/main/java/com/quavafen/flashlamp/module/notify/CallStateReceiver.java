/*
 * Reads EXTRA_STATE from each phone-state broadcast and drives CallStatus. A ringing call sets the
 * "call" status only when FlashNotifyUtils allows that type now, and answering or hanging up
 * clears all status. A missing or other state changes nothing.
 */
package com.quavafen.flashlamp.module.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import unnamed.CallStatus;
import unnamed.FlashNotifyUtils;

/**
 * The phone's call state (PHONE_STATE, under READ_PHONE_STATE): while a call rings, the torch flashes the "call"
 * pattern when that type may flash now; the call answered or ended stops it.
 */
public class CallStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            if (FlashNotifyUtils.mayFlash("call")) {
                CallStatus.setStatus("call", true);
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            CallStatus.clear();
        }
    }
}
