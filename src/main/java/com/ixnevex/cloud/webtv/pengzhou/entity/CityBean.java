/*
 * Describes the city page as two lists: top menus, and groups of menu items, each group with a
 * name and its own item list. Each menu carries a name, image, numeric type and style ids, and a
 * url. An item carries the same kinds of values under item-prefixed names. All types are read-only
 * and Serializable all the way down, which serializing any menu or group requires, since every
 * reachable object must be Serializable.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The city page: top menus and grouped menu items. Menus are passed whole in a Bundle, so they are Serializable.
 */
public class CityBean implements Serializable {
    private List<TopMenus> topMenus;
    private List<MenuItems> menuItems;

    public List<TopMenus> getTopMenus() {
        return topMenus;
    }

    public List<MenuItems> getMenuItems() {
        return menuItems;
    }

    /**
     * typeId, styleId and secondId are plain ints, so an id never assigned reads as 0 rather than
     * null.
     */
    public static class TopMenus implements Serializable {
        private String menuName;
        private String menuImg;
        private int typeId;
        private int styleId;
        private int secondId;
        private String url;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A named group; its menuItems field has the same name as CityBean's own menuItems field but
     * holds MenuItem objects, one level deeper.
     */
    public static class MenuItems implements Serializable {
        private String groupName;
        private List<MenuItem> menuItems;

        public String getGroupName() {
            return groupName;
        }

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        public static class MenuItem implements Serializable {
            private String itemName;
            private String itemImg;
            private int itemType;
            private int styleId;
            private int itemSectionId;
            private String itemOuturl;

            public String getItemName() {
                return itemName;
            }

            public String getItemImg() {
                return itemImg;
            }

            public int getItemType() {
                return itemType;
            }

            public int getStyleId() {
                return styleId;
            }

            public int getItemSectionId() {
                return itemSectionId;
            }

            public String getItemOuturl() {
                return itemOuturl;
            }
        }
    }
}
