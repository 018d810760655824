/*
 * Gives an HttpResult response its data type, GetGift, which holds a single CDKey string.
 */
package com.mivarex.gamecenter.base.bean;

public class RespGetGift extends HttpResult<RespGetGift.GetGift> {
    public static class GetGift {
        private String CDKey;

        public GetGift(String CDKey) {
            this.CDKey = CDKey;
        }


        public String getCDKey() {
            return CDKey;
        }

        public void setCDKey(String CDKey) {
            this.CDKey = CDKey;
        }


    }
}
