/*
 * Holds the fixed per-app settings: the category name and URL, the push tag, the tab titles, and
 * which kind of child app this build is.
 */
package com.miremex.common.util;

public class ChildAppUtil {

    //分类名称
    public static class Cat {
        public static final boolean isSecondLevel = true;
        public static final String Name = "运动户外";
        public static final String Url = "yundonghuwai";
    }

    //推送相关
    public static class Push {
        /** 推送标签（分类名称） **/
        public static final String Tag = "运动户外";
    }

    /** ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊分类导航(and商场)＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊**/
    public static class TabTitles {

        public static final String[] catNames = { "推荐", "户外服饰", "户外鞋袜", "户外装配" };
        /**
         * This array is index-aligned with catNames: the "推荐" tab loads Cat.Url, and each later
         * tab loads its own URL.
         */
        public static final String[] catUrls = { Cat.Url, "huwaifushi", "huwaixiewa", "huwaizhuangpei" };

        public static final String[] MallNames = { "推荐", "最新", "专场"};

    }
    //ChildApi类型
    public static int Type = ChildAppType.CATURL;

    /**
     * These are the values that Type can take; this build uses CATURL.
     */
    public static class ChildAppType {
        public static final int MALL = 1;
        public static final int CATURL = 2;
    }
}
