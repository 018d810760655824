package com.mivarex.gamecenter.base.bean;

/**
 * Reply of the consumer rebate request; the payload is ConsumerRebateBean itself.
 */
public class RespConsumerRebate extends HttpResult<ConsumerRebateBean> {
}
