/*
 * Receives JPush alias operation results. It lets the parent receiver handle each result first,
 * then only logs the alias and sequence number under the "devuser" tag.
 */
package com.tortelin.goodeasy.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class AliasReciver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d("devuser","alias=="+jPushMessage.getAlias()+"------sequence === "+jPushMessage.getSequence());
    }

}
