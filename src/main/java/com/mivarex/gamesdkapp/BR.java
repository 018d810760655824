package com.mivarex.gamesdkapp;

/**
 * Data-binding property ids of this package, in the order DataBinderMapperImpl's InnerBrLookup
 * lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int avatar = 1;

  public static final int blackVip = 2;

  public static final int coupon = 3;

  public static final int hsId = 4;

  public static final int nickName = 5;
}
