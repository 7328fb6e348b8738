/*
 * Extends JPush's JPushMessageReceiver with no overrides, so inherited handling applies.
 */
package com.example.hanniustaff.service

import cn.jpush.android.service.JPushMessageReceiver

class MyJPushMessageReceiver : JPushMessageReceiver() {}
