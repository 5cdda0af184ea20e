/*
 * Read-only wallet data with two nested list types. CoinListBean holds dated coin totals, and
 * ExchangeListBean holds coin records; MoreMoneyClass also uses ExchangeListBean as its list
 * element.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet: coins of yesterday and today, the current coins and money, the coins of the last
 * days (for the chart) and the first page of coin records.
 */
public class WallerBean implements Serializable {
    /**
     * The four totals are floats, while the nested records count coins as ints.
     */
    private float yesterdayCoin;
    private float todayCoin;
    private float currCoin;
    private float currMoney;
    private List<CoinListBean> coinList;
    /**
     * MoreMoneyClass wraps a list of this same element type.
     */
    private List<ExchangeListBean> exchangeList;

    public float getYesterdayCoin() {
        return yesterdayCoin;
    }

    public float getTodayCoin() {
        return todayCoin;
    }

    public float getCurrCoin() {
        return currCoin;
    }

    public float getCurrMoney() {
        return currMoney;
    }

    public List<CoinListBean> getCoinList() {
        return coinList;
    }

    public List<ExchangeListBean> getExchangeList() {
        return exchangeList;
    }

    public static class CoinListBean implements Serializable {
        private int coin;
        /**
         * The date is an unparsed String, as in ExchangeListBean.
         */
        private String date;

        public int getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }
    }

    public static class ExchangeListBean implements Serializable {
        /**
         * Free text; nothing here restricts its values.
         */
        private String type;
        private int coin;
        private String date;

        public String getType() {
            return type;
        }

        public int getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }
    }
}
