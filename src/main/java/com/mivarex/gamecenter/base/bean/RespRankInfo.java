package com.mivarex.gamecenter.base.bean;

/**
 * Reply of the rank request; the payload is RankInfo itself.
 */
public class RespRankInfo extends HttpResult<RankInfo> {
}
