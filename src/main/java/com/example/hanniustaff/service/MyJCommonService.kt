/*
 * Extends JPush's JCommonService with no overrides, keeping its inherited behaviour.
 */
package com.example.hanniustaff.service

import cn.jpush.android.service.JCommonService

class MyJCommonService : JCommonService() {}
