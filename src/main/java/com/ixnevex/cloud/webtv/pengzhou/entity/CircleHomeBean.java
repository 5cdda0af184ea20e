/*
 * Models one circle post with its author, like state, comments, pictures, tags and video, plus
 * nested types for users, comment entries, pictures and tags. The full constructor sets every
 * field except pageview, so a post built by hand keeps pageview at 0. Like and comment state
 * change in place through setLove, setLoveCount, setPostCount and setPostList, and isLocal is a
 * public field written directly. Every nested type is also Serializable, so a post and its lists
 * serialize as one object graph.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the circle (text, picture or video), with its comments, likes and topics.
 * The lists in MyConfig.circleBean and the Hawk cache "circle_local" hold these.
 */
public class CircleHomeBean implements Serializable {
    private int id;
    private int type;
    private String content;
    private String gmtCreate;
    private String topicDate;
    private String position;
    private int priority;
    private User user;
    private boolean follow;
    private boolean love;
    private int loveCount;
    private List<User> loverUser;
    private int postCount;
    private List<PostList> postList;
    private List<PicList> picList;
    private List<TagList> tagList;
    private String video;
    private String videoThumb;
    // true for a post made on this device that is not on the server yet
    public boolean isLocal;
    private int siteId;
    private int status;
    private String gmtModified;
    private String title;

    /**
     * The parameter order differs from the field order (isLocal, follow and love come first, the
     * lists near the end), so match arguments by name. gmtModified, status, siteId and title are
     * stored here but have no getter in this class.
     */
    public CircleHomeBean(boolean isLocal, boolean follow, boolean love, String topicDate,
            String gmtModified, int status, int type, String content, String videoThumb,
            String gmtCreate, int siteId, String position, int id, int priority, String video,
            int loveCount, int postCount, List<PicList> picList, List<PostList> postList, User user,
            List<User> loverUser, String title, List<TagList> tagList) {
        this.isLocal = isLocal;
        this.follow = follow;
        this.love = love;
        this.topicDate = topicDate;
        this.gmtModified = gmtModified;
        this.status = status;
        this.type = type;
        this.content = content;
        this.videoThumb = videoThumb;
        this.gmtCreate = gmtCreate;
        this.siteId = siteId;
        this.position = position;
        this.id = id;
        this.priority = priority;
        this.video = video;
        this.loveCount = loveCount;
        this.postCount = postCount;
        this.picList = picList;
        this.postList = postList;
        this.user = user;
        this.loverUser = loverUser;
        this.title = title;
        this.tagList = tagList;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getTopicDate() {
        return topicDate;
    }

    public String getPosition() {
        return position;
    }

    public int getPriority() {
        return priority;
    }

    public User getUser() {
        return user;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLove() {
        return love;
    }

    /**
     * Only flips the flag; loveCount is a separate field. For example, liking a post whose
     * loveCount is 4 needs setLove(true) and setLoveCount(5) to keep the two consistent.
     */
    public void setLove(boolean love) {
        this.love = love;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public List<User> getLoverUser() {
        return loverUser;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * postCount is independent of postList's size; replacing the list with setPostList does not
     * change it, so both setters are needed when a comment is added.
     */
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPostList.
     */
    public void setPostList(List<PostList> postList) {
        this.postList = postList;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    /**
     * No constructor parameter sets pageview, so objects made with the constructor report 0 from
     * getPageview.
     */
    private int pageview;

    public int getPageview() {
        return pageview;
    }

    /**
     * follow here belongs to the user and changes through setFollow, separately from the post's
     * own follow field.
     */
    public static class User implements Serializable {
        private String nickName;
        private String logo;
        private String username;
        private boolean follow;

        public User(String nickName, String logo, String username, boolean follow) {
            this.nickName = nickName;
            this.logo = logo;
            this.username = username;
            this.follow = follow;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }

    /**
     * user and reply are both User objects; getReply returns reply exactly as passed in, so it is
     * null whenever the constructor got null.
     */
    public static class PostList implements Serializable {
        private String gmtCreate;
        private int id;
        private int type;
        private String content;
        private User user;
        private User reply;

        public PostList(String gmtCreate, int id, int type, String content, User user, User reply) {
            this.gmtCreate = gmtCreate;
            this.id = id;
            this.type = type;
            this.content = content;
            this.user = user;
            this.reply = reply;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public User getUser() {
            return user;
        }

        public User getReply() {
            return reply;
        }
    }

    /**
     * The constructor sets only image and thumb, so width and height stay 0 for pictures built
     * here, and getWidth and getHeight then return 0.
     */
    public static class PicList implements Serializable {
        private String image;
        private String thumb;
        private int width;
        private int height;

        public PicList(String image, String thumb) {
            this.image = image;
            this.thumb = thumb;
        }

        public String getImage() {
            return image;
        }

        public String getThumb() {
            return thumb;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * The constructor sets only name and id, so desc and pic stay null on tags built this way.
     */
    public static class TagList implements Serializable {
        private int id;
        private String name;
        private String desc;
        private String pic;

        public TagList(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPic() {
            return pic;
        }
    }
}
