/*
 * Response type whose payload is a single PaySignUpInfo renewal status.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

public class RespSignUpInfo extends HttpResult<PaySignUpInfo> {
}
