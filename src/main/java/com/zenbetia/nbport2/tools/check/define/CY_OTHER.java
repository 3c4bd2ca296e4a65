package com.zenbetia.nbport2.tools.check.define;

/***
 * 同位箱配置类
 *
 */
public class CY_OTHER {
}
