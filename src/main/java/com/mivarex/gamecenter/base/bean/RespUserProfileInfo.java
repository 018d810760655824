package com.mivarex.gamecenter.base.bean;

/**
 * Reply of the user profile request; the payload is UserProfileInfo itself.
 */
public class RespUserProfileInfo extends HttpResult<UserProfileInfo> {
}
