package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One catalogue of a vote campaign. Passed whole in a Bundle ("vote"), so it is Serializable.
 */
public class VoteCampaignCatalogBean implements Serializable {
    private String id;
    private String catalogname;

    public String getId() {
        return id;
    }

    public String getCatalogname() {
        return catalogname;
    }
}
