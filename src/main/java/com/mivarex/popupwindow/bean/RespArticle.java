package com.mivarex.popupwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

/**
 * Reply of the article advertise request; the payload is ArticleAdvertiseInfo itself.
 */
public class RespArticle extends HttpResult<ArticleAdvertiseInfo> {
}
