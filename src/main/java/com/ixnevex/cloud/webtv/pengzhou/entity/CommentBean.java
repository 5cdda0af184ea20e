package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One news comment as the older comment screens read it. The server's comment rows are parsed as
 * {@link NormalNewsBean.ArticleComment}, which has these members.
 */
public interface CommentBean extends Serializable {
    String getCommentid();

    String getCommentuser();

    String getContent();

    String getAddtime();

    String getLogo();
}
