package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A line of the score bill: type "transfer", "exchange" or "check", with the record of that type.
 */
public class PracticeScoreBillBean implements Serializable {
    private String time;
    private String type;
    private Transfer transfer;
    private Record exchange;
    private Record check;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public Record getExchange() {
        return exchange;
    }

    public Record getCheck() {
        return check;
    }

    /** Score given from one volunteer to another. */
    public static class Transfer implements Serializable {
        private String sender;
        private String receiver;
        private String reciverVolid;
        private int score;

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReciverVolid() {
            return reciverVolid;
        }

        public int getScore() {
            return score;
        }
    }

    /** Score spent or earned. */
    public static class Record implements Serializable {
        private String detail;
        private int score;

        public String getDetail() {
            return detail;
        }

        public int getScore() {
            return score;
        }
    }
}
