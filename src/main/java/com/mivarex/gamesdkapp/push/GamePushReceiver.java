package com.mivarex.gamesdkapp.push;

import app.push.PushMessageReceiver;

/**
 * The receiver the push app's broadcasts reach (manifest); PushMessageReceiver queues each message
 * for PushMessageHandleService.
 */
public class GamePushReceiver extends PushMessageReceiver {
}
