/*
 * Response type whose payload is a PaySignUp holding the two pre-sign strings.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

public class RespSignUp extends HttpResult<PaySignUp> {

}
