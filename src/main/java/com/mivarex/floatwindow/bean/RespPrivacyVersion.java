package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.PrivacyVersion;

/**
 * 隐私条约版本
 */

public class RespPrivacyVersion extends HttpResult<PrivacyVersion> {
}
