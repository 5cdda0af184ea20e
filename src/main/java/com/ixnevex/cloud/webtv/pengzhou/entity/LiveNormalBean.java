/*
 * Holds a live item's title, summary and logo, plus a list of StaticFilePath entries that each
 * wrap one player path. All fields are read-only.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Detail of a normal live item.
 */
public class LiveNormalBean {
    private String title;
    private String summary;
    private String logo;
    private List<StaticFilePath> staticfilepaths;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public List<StaticFilePath> getStaticfilepaths() {
        return staticfilepaths;
    }

    /**
     * Carries only playerpath. Callers read it from an element of getStaticfilepaths, which is
     * null if never assigned.
     */
    public static class StaticFilePath {
        private String playerpath;

        public String getPlayerpath() {
            return playerpath;
        }
    }
}
