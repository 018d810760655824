/*
 * Holds a parsed menu response: an HttpResult whose payload, MenuTopicInfo, carries three lists of
 * topic groups, message-dot markers and welcome entries. Each topic group pairs an icon type with
 * its Topics entries, and each entry may hold a Bubble with text. The classes only store and
 * return values; the one derived value is the fallback for a topic's lowest deeplink version.
 */
package com.mivarex.floatview.bean;

import androidx.annotation.NonNull;

import com.mivarex.gamecenter.base.bean.HttpResult;

import app.sdk.util.SdkUtils;

import java.util.List;

public class RespMenuTopicInfo extends HttpResult<RespMenuTopicInfo.MenuTopicInfo> {

    public static class MenuTopicInfo {
        /**
         * The three lists are final, but the constructor keeps the caller's list references as
         * given, so later changes to those lists show through the getters.
         */
        private final List<TopicItemTypeInfo> Topics;
        private final List<MessageDots> MessageDots;
        private final List<WelcomeInfo> Content;

        /**
         * WelcomeInfo, TopicItemTypeInfo and Topics are inner classes, not static, so building one
         * needs an enclosing MenuTopicInfo instance, as in info.new Topics(...); Bubble and
         * MessageDots are static and need none.
         */
        public class WelcomeInfo {
            public String Welcome;
        }

        public MenuTopicInfo(List<TopicItemTypeInfo> Topics, List<MessageDots> MessageDots, List<WelcomeInfo> Content) {
            this.Topics = Topics;
            this.MessageDots = MessageDots;
            this.Content = Content;
        }

        public List<WelcomeInfo> getContent() {
            return Content;
        }

        public List<MessageDots> getMessageDots() {
            return MessageDots;
        }

        public List<TopicItemTypeInfo> getTopics() {
            return Topics;
        }

        /**
         * Unlike the outer class, a group's items and icon type can be replaced after construction
         * through its setters.
         */
        public class TopicItemTypeInfo {
            private List<Topics> Items;
            private int IconType;

            /**
             * Stores the items list reference as given, with no copy and no null check.
             */
            public TopicItemTypeInfo(List<Topics> items, int iconType) {
                Items = items;
                IconType = iconType;
            }

            public int getIconType() {
                return IconType;
            }

            public List<Topics> getItems() {
                return Items;
            }

            public void setIconType(int iconType) {
                IconType = iconType;
            }

            public void setItems(List<Topics> items) {
                Items = items;
            }
        }

        /**
         * One menu entry; every field except DeeplinkLowestVersion is fixed at construction, and
         * none is checked for null.
         */
        public class Topics {
            private final String ID;
            private final String Name;
            private final String Icon;
            private final int Type;
            private final String Url;
            private final String Deeplink;
            private final Bubble Bubble;
            private final String Dsec;
            private final String PkgName;
            private final String PkgUrl;
            /**
             * The only non-final field of Topics, so setDeeplinkLowestVersion can change it after
             * construction.
             */
            private int DeeplinkLowestVersion;

            public Topics(String ID, String Name, String Icon, int Type, String Url, String Deeplink, Bubble Bubble, String Dsec, String PkgName, String PkgUrl, int deeplinkLowestVersion) {
                this.ID = ID;
                this.Name = Name;
                this.Icon = Icon;
                this.Type = Type;
                this.Url = Url;
                this.Deeplink = Deeplink;
                this.Bubble = Bubble;
                this.Dsec = Dsec;
                this.PkgName = PkgName;
                this.PkgUrl = PkgUrl;
                DeeplinkLowestVersion = deeplinkLowestVersion;
            }

            public RespMenuTopicInfo.MenuTopicInfo.Bubble getBubble() {
                return Bubble;
            }

            public String getDeeplink() {
                return Deeplink;
            }

            public int getDeeplinkLowestVersion() {
                // Zero counts as unset and falls back to 113: a stored 0 reads as 113, while a
                // stored 120 reads as 120.
                return (0 == DeeplinkLowestVersion) ? 113 : DeeplinkLowestVersion;
            }

            public String getDsec() {
                return Dsec;
            }

            public String getID() {
                return ID;
            }

            public String getIcon() {
                return Icon;
            }

            public String getName() {
                return Name;
            }

            public String getPkgName() {
                return PkgName;
            }

            public String getPkgUrl() {
                return PkgUrl;
            }

            public int getType() {
                return Type;
            }

            public String getUrl() {
                return Url;
            }

            public void setDeeplinkLowestVersion(int deeplinkLowestVersion) {
                DeeplinkLowestVersion = deeplinkLowestVersion;
            }

            @Override
            public String toString() {
                final StringBuilder sb = SdkUtils.newBuilderFromString("Topics{");
                sb.append("ID='").append(ID).append('\'');
                sb.append(", Name='").append(Name).append('\'');
                sb.append(", Icon='").append(Icon).append('\'');
                sb.append(", Type=").append(Type);
                sb.append(", Url='").append(Url).append('\'');
                sb.append(", Deeplink='").append(Deeplink).append('\'');
                // Uses Bubble.toString, or the text null when no bubble is set.
                sb.append(", Bubble=").append(Bubble);
                sb.append(", Dsec='").append(Dsec).append('\'');
                sb.append(", PkgName='").append(PkgName).append('\'');
                sb.append(", PkgUrl='").append(PkgUrl).append('\'');
                // Prints the raw field, so an unset value shows 0 here while
                // getDeeplinkLowestVersion returns 113.
                sb.append(", DeeplinkLowestVersion=").append(DeeplinkLowestVersion);
                sb.append('}');
                return sb.toString();
            }
        }

        public static class Bubble {
            /**
             * Text can be changed through setText, so a Bubble shared by several Topics changes
             * for all of them.
             */
            private String Text;

            public Bubble(String text) {
                this.Text = text;
            }

            public String getText() {
                return Text;
            }

            public void setText(String text) {
                Text = text;
            }

            @Override
            public String toString() {
                final StringBuilder sb = SdkUtils.newBuilderFromString("Bubble{");
                sb.append("Text='").append(Text).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }

        /**
         * A marker keyed by UnionId; DotFrom and DotType are plain ints passed through unchanged.
         */
        public static class MessageDots {
            private final String UnionId;
            private final int DotType;
            /**
             * The -1 and false initial values are overwritten whenever this constructor runs,
             * since it assigns both from its arguments.
             */
            private int DotFrom = -1;
            private boolean Show = false;
            public MessageDots(String UnionId, int DotFrom, int DotType, boolean Show){
                this.UnionId = UnionId;
                this.DotFrom = DotFrom;
                this.DotType = DotType;
                this.Show = Show;
            }
            public int getDotFrom(){
                return this.DotFrom;
            }
            public int getDotType() {
                return DotType;
            }
            public String getUnionId() {
                return UnionId;
            }
            public boolean isShow() {
                return this.Show;
            }
            /**
             * Show is the only MessageDots field with a setter; UnionId, DotFrom and DotType keep
             * their constructor values.
             */
            public void setShow(boolean show){
                this.Show = show;
            }
            @Override
            @NonNull
            public String toString() {
                final StringBuilder sb = SdkUtils.newBuilderFromString("MessageDots{");
                sb.append("UnionId='").append(UnionId).append('\'');
                sb.append(", DotFrom=").append(DotFrom);
                sb.append(", DotType=").append(DotType);
                sb.append(", Show=").append(Show);
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
