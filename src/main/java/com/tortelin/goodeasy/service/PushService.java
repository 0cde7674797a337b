/*
 * Subclasses JCommonService without changes, which gives the JPush SDK a service class inside this
 * app.
 */
package com.tortelin.goodeasy.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
