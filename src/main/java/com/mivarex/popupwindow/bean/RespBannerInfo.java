package com.mivarex.popupwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

/**
 * Reply of the banner advertise request; the payload is BannerAdvertiseInfo itself.
 */
public class RespBannerInfo extends HttpResult<BannerAdvertiseInfo> {
}
