/*
 * Response type for a game's gift packs. The payload, GiftList, pairs the app's name and icon and
 * an unreceived count with an ArrayList of GiftInfo entries.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;

/**
 * 游戏礼包
 */

public class RespGiftList extends HttpResult<RespGiftList.GiftList> {

    public static class GiftList {

        /*APP名称*/
        private String AppName;
        /*APP图标*/
        private String AppIcon;
        /*未领取礼包数量*/
        private int GiftUnreceivedNum;
        private ArrayList<GiftInfo> Gifts;

        /**
         * The count comes first in the parameters, unlike the field order, so positional calls
         * must put GiftUnreceivedNum before AppName and AppIcon.
         */
        public GiftList(int GiftUnreceivedNum, String AppName, String AppIcon, ArrayList<GiftInfo> gifts) {
            this.GiftUnreceivedNum = GiftUnreceivedNum;
            this.AppName = AppName;
            this.AppIcon = AppIcon;
            Gifts = gifts;
        }

        public String getAppIcon() {
            return AppIcon;
        }

        public String getAppName() {
            return AppName;
        }

        /**
         * The count is stored apart from Gifts, and nothing here recomputes it from the list, so
         * the two can differ after setGifts.
         */
        public int getGiftUnreceivedNum() {
            return GiftUnreceivedNum;
        }

        public ArrayList<GiftInfo> getGifts() {
            return Gifts;
        }

        public void setAppIcon(String AppIcon) {
            this.AppIcon = AppIcon;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public void setGiftUnreceivedNum(int GiftUnreceivedNum) {
            this.GiftUnreceivedNum = GiftUnreceivedNum;
        }

        public void setGifts(ArrayList<GiftInfo> gifts) {
            Gifts = gifts;
        }
    }
}
