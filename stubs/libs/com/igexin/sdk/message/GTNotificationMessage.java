package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Stand-in for the Getui push SDK's GTNotificationMessage (a notification shown or tapped); the
 * app reads nothing from it.
 */
public class GTNotificationMessage implements Serializable {
}
