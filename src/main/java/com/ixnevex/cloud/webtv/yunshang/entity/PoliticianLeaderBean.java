/*
 * Holds one leader as read-only data, with a nested Catalog type for the linked news catalogs.
 * Only getters are exposed, so every value is set when the object is filled and cannot be changed
 * afterwards through this class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A leader: photo, positions (comma separated), introduction, level and the news catalogs about them.
 */
public class PoliticianLeaderBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    /**
     * Kept as one raw String; splitting it into separate positions is left to the reader.
     */
    private String position;
    private String introduce;
    private int level;
    /**
     * Null unless filled, so check it before iterating.
     */
    private List<Catalog> catalogs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPosition() {
        return position;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLevel() {
        return level;
    }

    public List<Catalog> getCatalogs() {
        return catalogs;
    }

    /** A news catalog of the leader. */
    public static class Catalog implements Serializable {
        /**
         * A String here, not an int like the leader's own id.
         */
        private String catalogId;

        public String getCatalogId() {
            return catalogId;
        }
    }
}
