/*
 * Response type whose payload is a single CertifyInfo.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

public class RespCertifyInfo extends HttpResult<CertifyInfo> {
}
