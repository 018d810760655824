/*
 * Binds the generic message envelope to a push payload. NotifyPushMsgBean is a BaseMsgBean whose
 * value is an SVipAuditPushMsgBean, which adds a nickname, a head image and an auth status to the
 * common push fields. The two constants name the msgType values 1 and 2.
 */
package com.mivarex.gamesdkapp.data;

public class NotifyPushMsgBean extends BaseMsgBean<NotifyPushMsgBean.SVipAuditPushMsgBean> {
    public static final int PUSH_MSG_TYPE_NOTIFY = 1;
    public static final int PUSH_MSG_TYPE_APP = 2;

    /**
     * Static nested, so instances can be created without an enclosing NotifyPushMsgBean.
     */
    public static class SVipAuditPushMsgBean extends BasePushMsgBean{
        private String nickName;
        private String headImg;
        /**
         * An int that is 0 when never set.
         */
        private int authStatus;

        public int getAuthStatus() {
            return authStatus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            // The parent's fields come first, then the three added ones in a separate braced
            // block.
            sb.append(super.toString());
            sb.append(" , SVipAuditPushMsgBean{" +
                    "nickName='" + nickName + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", authStatus=" + authStatus +
                    '}');
            return sb.toString();
        }
    }

}
