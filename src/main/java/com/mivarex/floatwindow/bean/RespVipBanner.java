/*
 * Response type whose payload is a VipBannerInfo holding one banner.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

public class RespVipBanner extends HttpResult<VipBannerInfo> {
}
