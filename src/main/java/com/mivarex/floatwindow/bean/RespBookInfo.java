/*
 * Response type whose payload, RespBookInfoList, wraps the list of BookGameInfo entries; the list
 * passed in is stored and returned as the same reference.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;

public class RespBookInfo extends HttpResult<RespBookInfo.RespBookInfoList> {


    public static class RespBookInfoList {
        private ArrayList<BookGameInfo> Games;

        public RespBookInfoList(ArrayList<BookGameInfo> games) {
            Games = games;
        }

        public ArrayList<BookGameInfo> getGames() {
            return Games;
        }

        public void setGames(ArrayList<BookGameInfo> games) {
            Games = games;
        }
    }
}
