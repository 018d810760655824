/*
 * Response type whose payload class, Receive, declares no fields.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

/**
 * 领取礼包
 */

public class RespReceive extends HttpResult<RespReceive.Receive> {
    public class Receive {}
}
