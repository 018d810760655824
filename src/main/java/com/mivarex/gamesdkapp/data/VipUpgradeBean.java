/*
 * Message envelope whose payload carries a user's sharkId and an int vipLevel.
 */
package com.mivarex.gamesdkapp.data;

public class VipUpgradeBean extends BaseMsgBean<VipUpgradeBean.VipUpgrade> {


    /**
     * Not static, so each VipUpgrade instance is tied to an enclosing VipUpgradeBean instance.
     */
    public class VipUpgrade{
        private String sharkId;
        private int vipLevel;

        public String getSharkId() {
            return sharkId;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setSharkId(String sharkId) {
            this.sharkId = sharkId;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
