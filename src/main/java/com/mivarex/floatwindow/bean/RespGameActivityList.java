/*
 * Response type whose payload wraps an ArrayList of GameActivityInfo entries.
 */
package com.mivarex.floatwindow.bean;

import com.mivarex.gamecenter.base.bean.HttpResult;

import java.util.ArrayList;

public class RespGameActivityList extends HttpResult<RespGameActivityList.GameActivityList> {

    /**
     * GameActivityList is a non-static inner class, so building one in code needs an enclosing
     * RespGameActivityList instance; its field named List hides the java.util name inside the
     * class.
     */
    public class GameActivityList {
        private ArrayList<GameActivityInfo> List;

        public GameActivityList(ArrayList<GameActivityInfo> List) {
            this.List = List;
        }

        public ArrayList<GameActivityInfo> getList() {
            return List;
        }

        public void setList(ArrayList<GameActivityInfo> List) {
            this.List = List;
        }
    }
}
