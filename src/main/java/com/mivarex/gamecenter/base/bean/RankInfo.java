/*
 * Holds one ranking activity. Its data is the ranked users, the game name, the start and end
 * times, the seconds remaining, the participant count, a description, the activity id and the last
 * ranking time. Each ranked entry is a nested UserList pairing a user's identity with the award
 * for that place and whether it has been received. Both classes only store and return values.
 * Times stay as unparsed strings, and the rules for RemainingTime and ActId come from the sender,
 * not from code here.
 */
package com.mivarex.gamecenter.base.bean;

import java.util.List;

public class RankInfo {

    /**
     * Stored by reference, as passed to the constructor or setter, and may be null if null was
     * given, so check for null before iterating.
     */
    private List<UserList> UserBattleRankInfo; //排行列表

    private String GameName; //游戏名称

    /**
     * Kept as strings together with EndTime and LastComputeTime; nothing here parses or compares
     * them, so their format is whatever the sender supplies.
     */
    private String StartTime; //活动开始时间

    private String EndTime; //活动结束时间

    /**
     * The sign carries the state. An hour before the end it is 3600, after the end it is 0, and
     * before the start it is negative, so a countdown display must handle the positive, zero and
     * negative cases separately.
     */
    private int RemainingTime; //活动结束时间与当前时间的时间间隔秒数，当前时间在活动开始时间之前，此值为负数；当前时间在活动结束时间之后，此值为0

    private int ActivityUserCount; //活动参与人数

    private String Description; //活动的描述

    /**
     * 0 means there is no current or upcoming activity, so test ActId against 0 before treating it
     * as an id.
     */
    private int ActId; //如果是正在进行或即将开始的活动，这个值是对应的活动ID, 否则这个值是0

    private String LastComputeTime; //最后一次冲榜的时间
    /**
     * Takes nine arguments in field order. gameName, startTime and endTime are adjacent strings,
     * and remainingTime and activityUserCount are adjacent ints, so swapping either group compiles
     * and only shows as wrong data at runtime.
     */
    public RankInfo(List<UserList> userBattleRankInfo, String gameName, String startTime, String endTime, int remainingTime, int activityUserCount, String description, int actId, String lastComputeTime) {
        UserBattleRankInfo = userBattleRankInfo;
        GameName = gameName;
        StartTime = startTime;
        EndTime = endTime;
        RemainingTime = remainingTime;
        ActivityUserCount = activityUserCount;
        Description = description;
        ActId = actId;
        LastComputeTime = lastComputeTime;
    }

    public int getActId() {
        return ActId;
    }

    public int getActivityUserCount() {
        return ActivityUserCount;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getGameName() {
        return GameName;
    }

    public String getLastComputeTime() {
        return LastComputeTime;
    }

    public int getRemainingTime() {
        return RemainingTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this object
     * as well.
     */
    public List<UserList> getUserBattleRankInfo() {
        return UserBattleRankInfo;
    }

    public void setActId(int actId) {
        ActId = actId;
    }

    public void setActivityUserCount(int activityUserCount) {
        ActivityUserCount = activityUserCount;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public void setLastComputeTime(String lastComputeTime) {
        LastComputeTime = lastComputeTime;
    }

    public void setRemainingTime(int remainingTime) {
        RemainingTime = remainingTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setUserBattleRankInfo(List<UserList> userBattleRankInfo) {
        UserBattleRankInfo = userBattleRankInfo;
    }

    @Override
    public String toString() {
        // Embeds the list's own string form, which calls each UserList's toString, so the output
        // grows with the number of ranked users.
        return "RankInfo{" +
                "UserBattleRankInfo=" + UserBattleRankInfo +
                ", GameName='" + GameName + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", RemainingTime=" + RemainingTime +
                ", ActivityUserCount=" + ActivityUserCount +
                ", Description='" + Description + '\'' +
                ", ActId=" + ActId +
                ", LastComputeTime='" + LastComputeTime + '\'' +
                '}';
    }

    /**
     * One entry of the ranking list. It has no rank field, so the order of UserBattleRankInfo is
     * the only ranking order this data carries.
     */
    public static class UserList {

        private String Nickname; //昵称

        private String UnionId; //用户的唯一识别号

        private String HeadImg; //用户头像地址

        private boolean IsCurrentRanking;// 是否是当前用户

        private String AwardName;//奖励的名称

        /**
         * AwardId and AwardType are primitive ints, so an entry with no award still holds numbers
         * and cannot be told apart by a null check.
         */
        private int AwardId;//奖励的ID

        private int AwardType;//奖励的类型

        private String AwardDesc; // 奖励的描述

        private boolean AwardIsReceive;// 是否已领取奖励

        /**
         * Takes nine arguments. isCurrentRanking is fourth and awardIsReceive last, both booleans,
         * and awardId and awardType are adjacent ints, so swaps among them compile without
         * warning.
         */
        public UserList(String nickname, String unionId, String headImg, boolean isCurrentRanking, String awardName, int awardId, int awardType, String awardDesc, boolean awardIsReceive) {
            Nickname = nickname;
            UnionId = unionId;
            HeadImg = headImg;
            IsCurrentRanking = isCurrentRanking;
            AwardName = awardName;
            AwardId = awardId;
            AwardType = awardType;
            AwardDesc = awardDesc;
            AwardIsReceive = awardIsReceive;
        }

        public String getAwardDesc() {
            return AwardDesc;
        }

        public int getAwardId() {
            return AwardId;
        }

        public String getAwardName() {
            return AwardName;
        }

        public int getAwardType() {
            return AwardType;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getNickname() {
            return Nickname;
        }

        public String getUnionId() {
            return UnionId;
        }

        /**
         * The field already starts with Award, so the getter becomes isAwardIsReceive and the bean
         * property awardIsReceive.
         */
        public boolean isAwardIsReceive() {
            return AwardIsReceive;
        }

        /**
         * Pairs with setCurrentRanking, so the bean property is currentRanking, without the Is
         * prefix of the field.
         */
        public boolean isCurrentRanking() {
            return IsCurrentRanking;
        }

        public void setAwardDesc(String awardDesc) {
            AwardDesc = awardDesc;
        }

        public void setAwardId(int awardId) {
            AwardId = awardId;
        }

        public void setAwardIsReceive(boolean awardIsReceive) {
            AwardIsReceive = awardIsReceive;
        }

        public void setAwardName(String awardName) {
            AwardName = awardName;
        }

        public void setAwardType(int awardType) {
            AwardType = awardType;
        }

        public void setCurrentRanking(boolean currentRanking) {
            IsCurrentRanking = currentRanking;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public void setUnionId(String unionId) {
            UnionId = unionId;
        }

        @Override
        public String toString() {
            // Prints UnionId and HeadImg in full, so logging an entry writes out user identifiers.
            return "UserList{" +
                    "Nickname='" + Nickname + '\'' +
                    ", UnionId='" + UnionId + '\'' +
                    ", HeadImg='" + HeadImg + '\'' +
                    ", IsCurrentRanking=" + IsCurrentRanking +
                    ", AwardName='" + AwardName + '\'' +
                    ", AwardId=" + AwardId +
                    ", AwardType=" + AwardType +
                    ", AwardDesc='" + AwardDesc + '\'' +
                    ", AwardIsReceive=" + AwardIsReceive +
                    '}';
        }
    }
}
