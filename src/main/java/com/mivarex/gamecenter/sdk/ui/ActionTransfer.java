/*
 * Tracks requests handed to SDK screens and routes each screen's result back to whoever asked for
 * it. Pending actions sit in a copy-on-write list, and their callbacks sit in a map keyed by
 * action id. Each startAction variant packs the action and game entry into an Intent bundle and
 * launches the screen through startActivity; most variants also register a callback. A screen
 * reports back through callAction, which fires the callback and drops both registry entries. The
 * clearInvalidActions variants fail stale actions with code 1, and the blocking startAction waits
 * in 5-second slices while the game tag "uid|pid" stays registered.
 */
package com.mivarex.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivarex.gamecenter.base.constant.AppConstant;
import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamesdkapp.CodeCallbackInterface;

import app.core.sdk.client.action.ActionPredicate;
import app.core.sdk.client.action.ActionWaiter;
import app.login2.ServiceLogicHandler;
import app.sdk.util.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionTransfer {
    /*保存所有 ACTION*/
    public static final CopyOnWriteArrayList<DataAction> actions = new CopyOnWriteArrayList<>();
    /*保存action 和处理 action 的回调*/
    public static final HashMap<String, ActionCallback> actionMap = new HashMap<String, ActionCallback>() {
        @Override
        public synchronized ActionCallback get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized ActionCallback put(String key, ActionCallback value) {
            return super.put(key, value);
        }

        @Override
        public synchronized ActionCallback remove(Object key) {
            return super.remove(key);
        }
    };

    /**
     * The callback runs before the entries are removed, so it still sees the action as pending.
     * Below API 26 the local removeIf drops every listed action whose type and tag equal this
     * one's.
     */
    public static void callAction(DataAction action) {
        ActionCallback callback = actionMap.get(action.actionId);

        if (callback != null) {
            callback.onAction(action);
        }
        actionMap.remove(action.actionId);
        if (Build.VERSION.SDK_INT >= 26) {
            actions.removeIf(new ActionPredicate(action));
        } else {
            removeIf(action);
        }
    }

    /**
     * An action survives only if its tag is non-empty and still registered; every other action is
     * failed and removed. Iteration runs over the list's snapshot, so removal is batched after the
     * loop.
     */
    public static void clearInvalidActions() {
        ArrayList<DataAction> outdated = new ArrayList<>();

        for (DataAction action : actions) {
            if (!TextUtils.isEmpty(action.actionTag) && ServiceLogicHandler.isGameRegistered(action.actionTag)) {
                continue;
            }
            outdated.add(action);
            ActionCallback callback = actionMap.get(action.actionId);

            if (callback != null) {
                // The code is set to 1 only when a callback exists; actions without one are
                // dropped with their code untouched.
                action.code = 1;
                callback.onAction(action);
            }
            actionMap.remove(action.actionId);
        }
        actions.removeAll(outdated);
    }

    /**
     * This variant registers the callback but never appends the action to the actions list, so the
     * clearInvalidActions variants and removeIf cannot see it.
     */
    public static void startAction(Context context, Class<?> clz, DataAction action, ActionCallback callback,
                                   boolean isDialog, SharkGameEntry entry) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();

        bundle.putBoolean("isDialog", isDialog);
        bundle.putParcelable(AppConstant.BS_SDK_ACTION_REQUEST, action);
        bundle.putParcelable("app", entry);
        intent.putExtra(AppConstant.BS_SDK_START_ACTION_DATA, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(context, clz, entry, intent);
        actionMap.put(action.actionId, callback);
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * From an Activity the intent is started directly. Otherwise the entry's service callback is
     * tried first, then its code callback; both receive only the package, class name and extras,
     * not the flags. If neither exists, NEW_TASK is added, which a non-Activity context needs.
     * Exceptions are printed and swallowed, so callers go on to register callbacks anyway.
     */
    public static void startActivity(Context context, Class<?> clz, SharkGameEntry entry, Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            try {
                IServiceCallback serviceCallback = entry.getServiceCallback();

                if (serviceCallback != null) {
                    serviceCallback.startActivity(context.getPackageName(), clz.getName(), intent.getExtras());
                    return;
                }
                CodeCallbackInterface callback = entry.getCallback();

                if (callback != null) {
                    callback.startActivity(context.getPackageName(), clz.getName(), intent.getExtras());
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param action   action 数据
     * @param isDialog 是否需要以弹框的形式显示
     */
    public static void startAction(Context context, Class<?> clz, DataAction action, boolean isDialog,
                                   SharkGameEntry entry) {
        //如果存在更新回调信息
        ActionCallback aCb = null;

        // A pending action with the same tag and type lends its id, and the last match wins.
        // action.actionTag must be non-null here.
        for (DataAction da : actions) {
            if (action.actionTag.equals(da.actionTag) && da.actionType == action.actionType) {
                action.actionId = da.actionId;
                aCb = actionMap.get(da.actionId);
            }
        }
        ActionCallback finalAcb;
        //之前没有 action, 需要等待结果
        boolean needWait = (aCb == null);
        boolean[] isSignal = new boolean[1];

        finalAcb = needWait ? new ActionWaiter(action, isSignal) : aCb;

        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();

        bundle.putBoolean("isDialog", isDialog);
        bundle.putParcelable(AppConstant.BS_SDK_ACTION_REQUEST, action);
        bundle.putParcelable("app", entry);
        intent.putExtra(AppConstant.BS_SDK_START_ACTION_DATA, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(context, clz, entry, intent);
        actionMap.put(action.actionId, finalAcb);
        // The action is appended even when it reused an id, so the list can hold two entries with
        // the same id.
        actions.add(action);
        if (needWait) {
            // Each wait lasts at most 5000 ms, and the loop also absorbs spurious wakeups. It ends
            // once the flag is true or the entry's "uid|pid" tag is no longer registered. An unset
            // flag then fails the action with code 1 through callAction, which also clears it from
            // both registries.
            synchronized (isSignal) {
                try {
                    do {
                        isSignal.wait(5000L);
                    } while (!isSignal[0] && ServiceLogicHandler.isGameRegistered(createActionTag(entry)));
                    if (!isSignal[0]) {
                        action.code = 1;
                        ActionTransfer.callAction(action);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // -10 marks a request that was merged into an earlier pending one rather than awaited.
            action.code = -10;
        }
    }

    /**
     * Only actions of the given type are checked. The tag "42|7" yields uid 42; that action is
     * kept only if 42 differs from the entry's uid and the tag is still registered. An action with
     * the same uid, an empty tag, or a tag not in two parts is always failed. A non-numeric part
     * throws NumberFormatException out of this method.
     */
    public static void clearInvalidActions(ActionType actionType, SharkGameEntry sharkGameEntry) {
        ArrayList<DataAction> outdated = new ArrayList<>();

        for (DataAction action : actions) {
            if (actionType != action.actionType) {
                continue;
            }
            if (!TextUtils.isEmpty(action.actionTag)) {
                String[] array = action.actionTag.split("\\|");

                if (array.length == 2) {
                    int uid = Integer.parseInt(array[0]);
                    // the pid part is only checked to be numeric
                    Integer.parseInt(array[1]);

                    if (sharkGameEntry.getUid() != uid) {
                        if (ServiceLogicHandler.isGameRegistered(action.actionTag)) {
                            continue;
                        }
                    }
                }
            }
            outdated.add(action);
            ActionCallback callback = actionMap.get(action.actionId);

            // Unlike the other variant, code 1 is set even when no callback exists.
            action.code = 1;
            if (callback != null) {
                callback.onAction(action);
            }
            actionMap.remove(action.actionId);
        }
        actions.removeAll(outdated);
    }

    /**
     * Only launches the screen; nothing is added to either registry.
     */
    public static void startAction(Context context, Class<?> clz, Bundle bundle, SharkGameEntry entry) {
        Intent intent = new Intent(context, clz);

        intent.putExtra("_bundle_info", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(context, clz, entry, intent);
    }

    private static void removeIf(DataAction action) {
        // The snapshot lets entries be removed while looping; the tag of action must be non-null.
        Object[] sn = actions.toArray();
        int length = sn.length;
        DataAction[] snapshots = new DataAction[length];

        System.arraycopy(sn, 0, snapshots, 0, length);
        for (int i = 0; i < length; i++) {
            DataAction current = snapshots[i];

            if ((current.actionType == action.actionType)
                    && action.actionTag.equals(current.actionTag)) {
                actions.remove(current);
            }
        }
    }

    public static String createActionTag(SharkGameEntry entry) {
        // With uid 42 and pid 7 this gives "42|7", the format split at "|" by clearInvalidActions.
        return entry.getUid() + "|" + entry.getPid();
    }

    public static class DataAction implements Parcelable {
        public static final Creator<DataAction> CREATOR = new Creator<DataAction>() {
            @Override
            public DataAction createFromParcel(Parcel in) {
                return new DataAction(in);
            }

            @Override
            public DataAction[] newArray(int size) {
                return new DataAction[size];
            }
        };
        public Bundle bundle = new Bundle();
        /**
         * Each new instance gets a random id; the Parcel constructor and update overwrite it.
         */
        public String actionId = UUID.randomUUID()
                .toString();
        public ActionResult result = ActionResult.ACTION_NONE;
        public int code = 0;
        public String actionTag;
        public ActionType actionType;

        public DataAction() {
            actionType = ActionType.ACTION_NONE;
        }

        public DataAction(String tag, ActionType type) {
            actionType = type;
            actionTag = tag;
        }

        /**
         * Reads fields in the order writeToParcel writes them. Tag and type travel inside the
         * bundle, so a null bundle leaves both null.
         */
        public DataAction(Parcel in) {
            actionId = in.readString();
            result = ActionResult.valueOf(in.readString());
            bundle = in.readBundle(getClass().getClassLoader());
            code = in.readInt();
            if (bundle != null) {
                actionTag = bundle.getString("actionTag");
                actionType = ActionType.valueOf(bundle.getString("actionType"));
            }
        }

        public DataAction(Bundle bundle, String tag, ActionType type) {
            this.bundle = bundle;
            if (this.bundle == null) {
                this.bundle = new Bundle();
            }
            actionType = type;
            actionTag = tag;
        }

        /**
         * 用另一个 DataAction 的字段覆盖当前的字段, 传入 null 时清空.
         *
         * @param action
         */
        public final void update(DataAction action) {
            if (action != null) {
                actionId = action.actionId;
                result = action.result;
                code = action.code;
                bundle = new Bundle(action.bundle);
                actionTag = action.actionTag;
                actionType = action.actionType;
            } else {
                actionId = null;
                bundle = null;
                code = -1;
                actionTag = null;
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            // Writes the tag and type into this object's own bundle as a side effect, under the
            // keys the Parcel constructor reads back.
            if (bundle != null) {
                bundle.putString("actionTag", actionTag);
                bundle.putString("actionType", actionType.toString());
            }
            out.writeString(actionId);
            out.writeString(result.toString());
            out.writeBundle(bundle);
            out.writeInt(code);
        }

        @Override
        public String toString() {
            StringBuilder builder = SdkUtils.newBuilderFromString("DataAction{actionId='");

            SdkUtils.appendWithSeparator(builder, actionId, '\'', ", result=");
            builder.append(result);
            builder.append(", bundle=");
            builder.append(bundle);
            builder.append(", code=");
            builder.append(code);
            builder.append(", actionTag='");
            SdkUtils.appendWithSeparator(builder, actionTag, '\'', ", actionType=");
            builder.append(actionType);
            builder.append('}');
            return builder.toString();
        }
    }

    public enum ActionType {
        ACTION_NONE, ACTION_PAY, ACTION_PAY_VIP, ACTION_LOGIN;
    }

    public enum ActionResult {
        ACTION_FAIL, ACTION_OK, ACTION_CANCEL, ACTION_NONE;
    }

    /**
     * 回调
     */
    public interface ActionCallback {
        void onAction(DataAction result);
    }
}
