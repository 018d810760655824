package com.mivarex.popupwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

/**
 * Reply of the marquee request; the payload is MarqueeInfo itself.
 */
public class RespMarqueeInfo extends HttpResult<MarqueeInfo> {
}
