/*
 * Rebate activity record with start and end times, an id, a coupon list, a remaining time, a name
 * and a description, filled through setters and printed by toString. LeftTime is a field of its
 * own: nothing here derives it from StartAt or EndAt.
 */
package com.mivarex.gamecenter.base.bean;

import app.sdk.util.SdkUtils;

import java.util.List;

/**
 * 消费返利
 */
public class ConsumerRebateBean {

    /**
     * StartAt, EndAt and LeftTime are raw longs with no conversion or check, so a start after the
     * end is not rejected.
     */
    private long StartAt;
    private long EndAt;
    private long ActivityId;
    /**
     * Held by reference: setCoupons stores the caller's list, getCoupons returns it, and it stays
     * null until set.
     */
    private List<CouponInfo> Coupons;
    //活动剩余时间
    private long LeftTime;
    private String ActName;//活动名称
    private String ActDesc;//活动描述

    public String getActDesc() {
        return ActDesc;
    }

    public String getActName() {
        return ActName;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public List<CouponInfo> getCoupons() {
        return Coupons;
    }

    public long getEndAt() {
        return EndAt;
    }

    public long getLeftTime() {
        return LeftTime;
    }

    public long getStartAt() {
        return StartAt;
    }

    public void setActDesc(String actDesc) {
        ActDesc = actDesc;
    }

    public void setActName(String actName) {
        ActName = actName;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public void setCoupons(List<CouponInfo> coupons) {
        Coupons = coupons;
    }

    public void setEndAt(long endAt) {
        EndAt = endAt;
    }

    public void setLeftTime(long leftTime) {
        LeftTime = leftTime;
    }

    public void setStartAt(long startAt) {
        StartAt = startAt;
    }

    @Override
    public String toString() {
        final StringBuilder double_single = SdkUtils.newBuilderFromString("ConsumerRebateBean{");
        double_single.append("StartAt=").append(StartAt);
        double_single.append(", EndAt=").append(EndAt);
        double_single.append(", ActivityId=").append(ActivityId);
        // Coupons is appended through String.valueOf, so an unset list prints as null.
        double_single.append(", Coupons=").append(Coupons);
        double_single.append(", LeftTime=").append(LeftTime);
        double_single.append(", ActName='").append(ActName).append('\'');
        // The opening quote for ActDesc is appended here; the value and closing brace are left to
        // SdkUtils.appendStringChar.
        double_single.append(", ActDesc='");
        return SdkUtils.appendStringChar(double_single, ActDesc, '}');
    }
}
