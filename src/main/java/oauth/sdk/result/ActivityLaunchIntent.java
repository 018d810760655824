package oauth.sdk.result;

import android.os.Bundle;

public class ActivityLaunchIntent {
    public String targetClassName;
    public String payload;
    public String content;

    public String targetPkgName;
    public Bundle bundle;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("targetPkgName:");
        builder.append(this.targetPkgName);
        builder.append(", targetClassName:");
        builder.append(this.targetClassName);
        builder.append(", content:");
        builder.append(this.content);
        builder.append(", flags:");
        builder.append(-1);
        builder.append(", bundle:");
        builder.append(this.bundle);
        return builder.toString();
    }
}
