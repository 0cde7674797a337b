package com.tortelin.goodeasy.bean;

/**
 * 通用返回结构：ReturnNo、ReturnInfo、TimeLine、文本 Content（明文或 AES）和 Secure，与 PostBean 同形。
 */
public class BaseBean extends PostBean {
}
