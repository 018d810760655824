package app.floatview;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import app.floatview.topics.TopicsManager;

/**
 * Callback implementation for menu topic data changes.
 * Handles message dot updates from the topics system.
 */
public class MenuTopicCallbackImpl implements TopicsManager.TopicsListener {
    public final FloatViewManager controller;

    public MenuTopicCallbackImpl(FloatViewManager controller) {
        this.controller = controller;
    }

    @Override
    public void onDataLoaded(RespMenuTopicInfo.MenuTopicInfo data) {
        // The stored dots are replaced whole, then the badge is redrawn; load errors and unchanged
        // data keep the previous dots and badge.
        controller.messageDots = data.getMessageDots();
        controller.updateDotBadge();
    }

    @Override
    public void onLoadError() {
        // No action needed on error
    }

    @Override
    public void onDataUnchanged() {
        // No action needed if data unchanged
    }
}
