package com.mivarex.gamecenter.base.bean;

/**
 * Reply of the daily sign-in request; the payload is DailySignInBean itself.
 */
public class RespDailySignInBean extends HttpResult<DailySignInBean> {
}
