/*
 * Response type that binds HttpResult's type argument to RankNotification and adds no members.
 */
package com.mivarex.servicepopupwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

public class RespRankNotification extends HttpResult<RankNotification> {


}
