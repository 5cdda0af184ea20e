/*
 * Holds one channel's info and its schedule grouped by day. Each day has a date, week name, live
 * flag and a list of programmes, each with times and a status. Days and programmes also carry a
 * selected flag, and programmes a settable status, which the app can change locally after the data
 * is received.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A live TV or radio channel with its programme by day.
 */
public class ProgramDetailBean {
    private ProgramInfo program;
    private List<ProgramNoticeList> programDay;

    public ProgramInfo getProgram() {
        return program;
    }

    public List<ProgramNoticeList> getProgramDay() {
        return programDay;
    }

    /**
     * Channel info. hits and isNotice are ints, so they read as 0 when absent, while the string
     * fields stay null.
     */
    public static class ProgramInfo {
        private String name;
        private String detail;
        private String coverImg;
        private String coverIcon;
        private String hlsUrl;
        private String streamAddressName;
        private int hits;
        private int isNotice;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getCoverIcon() {
            return coverIcon;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getStreamAddressName() {
            return streamAddressName;
        }

        public int getHits() {
            return hits;
        }

        public int getIsNotice() {
            return isNotice;
        }
    }

    public static class ProgramNoticeList {
        private String sDate;
        private String sWeek;
        private int isLive;
        /**
         * selected starts false and changes only through setSelected, so a fresh list has no day
         * marked until code marks one.
         */
        private boolean selected;
        private List<Program> program;

        public String getsDate() {
            return sDate;
        }

        public String getsWeek() {
            return sWeek;
        }

        public int getIsLive() {
            return isLive;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<Program> getProgram() {
            return program;
        }

        public static class Program {
            private String name;
            private String sTime;
            private String startTime;
            private String endTime;
            /**
             * status can be overwritten with setStatus, so the value read later may differ from
             * the one received.
             */
            private int status;
            /**
             * Starts false, like the day flag. Marking one programme does not clear the others, so
             * callers must reset the rest themselves.
             */
            private boolean selected;

            public String getName() {
                return name;
            }

            public String getsTime() {
                return sTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
