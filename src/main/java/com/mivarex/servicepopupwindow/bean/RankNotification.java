/*
 * Plain data holder for a list of notification messages. Each nested Messages entry carries an id,
 * text, a jump flag and jump type, a show time and an expiry value. All of these are set through
 * constructors or setters with no validation.
 */
package com.mivarex.servicepopupwindow.bean;

import java.util.List;

public class RankNotification {
    /**
     * Only the reference is stored: the constructor, getter and setter all pass the same List
     * object through, so callers' later changes are visible here, and the list may be null.
     */
    private List<Messages> Messages;

    public RankNotification(List<RankNotification.Messages> messages) {
        Messages = messages;
    }

    public List<RankNotification.Messages> getMessages() {
        return Messages;
    }

    public void setMessages(List<RankNotification.Messages> messages) {
        Messages = messages;
    }

    @Override
    public String toString() {
        // Each entry is printed through Messages.toString via the list's own toString; a null list
        // is printed as "null" by string concatenation.
        return "RankNotification{" +
                "Messages=" + Messages +
                '}';
    }

    /**
     * One notification entry. None of its int fields are range-checked, so zero or negative values
     * pass through unchanged.
     */
    public static class Messages {
        private int ID;
        private String Message;
        private boolean IsJump;
        private int JumpType;
        private int ShowTime;
        private int ExpiredEnd;

        public Messages(int ID, String message, boolean isJump, int jumpType, int showTime, int expiredEnd) {
            this.ID = ID;
            Message = message;
            IsJump = isJump;
            JumpType = jumpType;
            ShowTime = showTime;
            ExpiredEnd = expiredEnd;
        }

        public int getExpiredEnd() {
            return ExpiredEnd;
        }

        public int getID() {
            return ID;
        }

        public int getJumpType() {
            return JumpType;
        }

        public String getMessage() {
            return Message;
        }

        public int getShowTime() {
            return ShowTime;
        }

        /**
         * The boolean accessors follow the isX/setX pattern, so they are named isJump and setJump
         * rather than after the IsJump field.
         */
        public boolean isJump() {
            return IsJump;
        }

        public void setExpiredEnd(int expiredEnd) {
            ExpiredEnd = expiredEnd;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setJump(boolean jump) {
            IsJump = jump;
        }

        public void setJumpType(int jumpType) {
            JumpType = jumpType;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setShowTime(int showTime) {
            ShowTime = showTime;
        }

        @Override
        public String toString() {
            return "RankNotification{" +
                    "ID=" + ID +
                    ", Message='" + Message + '\'' +
                    ", IsJump=" + IsJump +
                    ", JumpType=" + JumpType +
                    ", ShowTime=" + ShowTime +
                    ", ExpiredEnd=" + ExpiredEnd +
                    '}';
        }

    }
}
