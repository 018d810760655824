/*
 * Describes one daily sign-in activity: its title, token, description, start and end times,
 * whether it has been received, and a list of awards. Each award is an AwardBean that carries
 * display strings, a status code and a checked flag. The constructor sets only the activity
 * fields, so the award list must be attached afterwards through setAwardList.
 */
package com.mivarex.gamecenter.base.bean;

import java.util.List;

public class DailySignInBean {

    private String ActTitle;
    private String ActToken;
    private String ActDesc;
    private long ActStartAt;
    private long ActEndAt;
    private boolean IsReceived;
    /**
     * The constructor does not take this list, so getAwardList returns null until setAwardList is
     * called.
     */
    private List<AwardBean> AwardList;

    /**
     * All six arguments are stored as given, with no checks, for example on whether actStartAt
     * comes before actEndAt.
     */
    public DailySignInBean(String actTitle, String actToken, String actDesc, long actStartAt, long actEndAt, boolean isReceived) {
        ActTitle = actTitle;
        ActToken = actToken;
        ActDesc = actDesc;
        ActStartAt = actStartAt;
        ActEndAt = actEndAt;
        IsReceived = isReceived;
    }

    public String getActTitle() {
        return ActTitle;
    }

    public void setActTitle(String actTitle) {
        ActTitle = actTitle;
    }

    public String getActToken() {
        return ActToken;
    }

    public void setActToken(String actToken) {
        ActToken = actToken;
    }

    public String getActDesc() {
        return ActDesc;
    }

    public void setActDesc(String actDesc) {
        ActDesc = actDesc;
    }

    public long getActStartAt() {
        return ActStartAt;
    }

    public void setActStartAt(long actStartAt) {
        ActStartAt = actStartAt;
    }

    public long getActEndAt() {
        return ActEndAt;
    }

    public void setActEndAt(long actEndAt) {
        ActEndAt = actEndAt;
    }

    public boolean isReceived() {
        return IsReceived;
    }

    public void setReceived(boolean received) {
        IsReceived = received;
    }

    public List<AwardBean> getAwardList() {
        return AwardList;
    }

    public void setAwardList(List<AwardBean> awardList) {
        AwardList = awardList;
    }

    /**
     * Static nested class, so awards can be built without a DailySignInBean. Its constructor fills
     * every field except isChecked.
     */
    public static class AwardBean {

        private String Title;
        private String ImgUrl;
        private int Status;
        private String ResourceBatch;
        private String ResourceDesc;
        /**
         * The constructor does not set this flag, so every new award starts unchecked (false)
         * until setChecked(true) is called.
         */
        private boolean isChecked;

        public AwardBean(String title, String imgUrl, int status, String resourceBatch, String resourceDesc) {
            Title = title;
            ImgUrl = imgUrl;
            Status = status;
            ResourceBatch = resourceBatch;
            ResourceDesc = resourceDesc;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getResourceBatch() {
            return ResourceBatch;
        }

        public void setResourceBatch(String ResourceBatch) {
            this.ResourceBatch = ResourceBatch;
        }

        public String getResourceDesc() {
            return ResourceDesc;
        }

        public void setResourceDesc(String ResourceDesc) {
            this.ResourceDesc = ResourceDesc;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * All six fields are printed, and the four string fields are wrapped in single quotes.
         */
        @Override
        public String toString() {
            return "AwardBean{" +
                    "Title='" + Title + '\'' +
                    ", ImgUrl='" + ImgUrl + '\'' +
                    ", Status=" + Status +
                    ", ResourceBatch='" + ResourceBatch + '\'' +
                    ", ResourceDesc='" + ResourceDesc + '\'' +
                    ", isChecked=" + isChecked +
                    '}';
        }
    }

}
