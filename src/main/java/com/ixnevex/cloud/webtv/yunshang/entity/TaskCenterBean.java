package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The task centre: the sign-in streak, the coins of each of the seven sign-in days, tomorrow's
 * coins, and the daily coin limits of the other tasks.
 */
public class TaskCenterBean implements Serializable {
    private String signDays;
    private boolean signIn;
    private int[] coinList;
    private int tomorrow;
    private CoinLimitBean coinLimit;

    public String getSignDays() {
        return signDays;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public int[] getCoinList() {
        return coinList;
    }

    public int getTomorrow() {
        return tomorrow;
    }

    public CoinLimitBean getCoinLimit() {
        return coinLimit;
    }

    public static class CoinLimitBean implements Serializable {
        private int news;
        private int comment;
        private int live;
        private int share;
        private int society;

        public int getNews() {
            return news;
        }

        public int getComment() {
            return comment;
        }

        public int getLive() {
            return live;
        }

        public int getShare() {
            return share;
        }

        public int getSociety() {
            return society;
        }
    }
}
