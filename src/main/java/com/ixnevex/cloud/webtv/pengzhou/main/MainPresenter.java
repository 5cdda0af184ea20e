/*
 * Turns the configuration and token replies into static MyConfig values and tells MainActivity how
 * to proceed. Configuration from the server, or from the Hawk cache when the request fails, goes
 * through setConfig. setConfig copies the fields into MyConfig, derives the share and service
 * URLs, and parses the column id list and the style string, then calls successConfig. With no
 * cache, the view gets regainConfig instead. The token check runs only when a token is stored; its
 * result either loads the saved user profile into MyConfig or clears the stored login, and then
 * posts a LoginMessage on the event bus.
 */
package com.ixnevex.cloud.webtv.pengzhou.main;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;

import java.util.ArrayList;

public class MainPresenter implements MainContract.MainPresenter {

    private MainActivity mView;
    private MainModel mModel;

    public MainPresenter(MainActivity mainView){
        this.mView = mainView;
        mModel = new MainModel(this);
    }

    @Override
    public void configHttpError() {
        // A failed request falls back to the last configuration saved by MainModel, so launch
        // proceeds as on success. Only without a cached copy does the view show its error state.
        if(Hawk.contains("config")){
            AppConfigBean bean = (AppConfigBean)Hawk.get("config");
            setConfig(bean);
        }else {
            mView.regainConfig();
        }
    }

    @Override
    public void setConfig(AppConfigBean bean) {

        // isGather follows whether the sections value is empty.
        if(StringUtils.isEmpty(bean.getSections())){
            MyConfig.isGather = false;
        }else {
            MyConfig.isGather = true;
        }
        //解析栏目样式
        analysisStyle(bean.getNewsStyle());
        //乡村栏目id集合
        MyConfig.townId = bean.getRuralSection();
        //分离乡镇，政务，专题 id
        analysisId(MyConfig.townId);
        //全部频道id
        MyConfig.sectionId = bean.getSections();
        //频道栏目个数
        MyConfig.sectionBannerNum = bean.getSectionBannerNum();
        //客户端业务所用的主色调
        MyConfig.appColor = bean.getAppColor();
        //评论数
        MyConfig.commentNum = bean.getMinComment();
        //Banner图个数
        MyConfig.bannerNum = bean.getBannerNum();
        //客户端名称
        MyConfig.appName = bean.getAppName();
        //二级栏目
        MyConfig.secondId = bean.getSectionId();
        //点赞数
        MyConfig.minLike = bean.getMinLike();
        //播放数
        MyConfig.minPlay = bean.getMinPlay();
        //客户端主栏目名称
        MyConfig.sectionName = bean.getSectionName();
        //cms地址
        MyConfig.cmsUrl = bean.getCmsUrl();
        //用户接口地址
        MyConfig.HttpUrl = bean.getUserUrl();
        //租户名
        MyConfig.SITE_NAME = bean.getTagName();
        //圈子地址
        MyConfig.QUAN_ZI_DOWN = bean.getCircelUrl();
        //分享的ip地址
        MyConfig.BASE_IP = bean.getActShareUrl();

        // The derived addresses below use fields set just above, so they must stay after them. For
        // example, BASE_IP "a" and SITE_NAME "b" give IP "a/b/" and SHARE_URL
        // "a/b/activity/sharehtml/".
        MyConfig.HttpCodeUrl = MyConfig.cmsUrl ;
        //分享地址
        MyConfig.IP = MyConfig.BASE_IP + "/" + MyConfig.SITE_NAME + "/";
        //分享出去的h5页面
        MyConfig.SHARE_URL = MyConfig.IP + "activity/sharehtml/";
        //用户中心接口
        MyConfig.Ucenter = MyConfig.HttpUrl + "/TeleTextInterface";
        //圈子url
        MyConfig.QUAN_ZI_URL = MyConfig.QUAN_ZI_DOWN + "/plugin.php?id=sobeyapp:api";

        // The view is called last, once MyConfig is filled.
        mView.successConfig(bean);
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void compareToken() {
        // Without a stored token nothing is requested and no LoginMessage is posted.
        if (Hawk.contains("token")) {
            MyConfig.loginToken = Hawk.get("token");
            mModel.compareToken(MyConfig.loginToken);
        }
    }

    @Override
    public void compareSuccess(TokenBean tokenBean) {
        // Profile fields are filled only when a "login" record exists, but the true LoginMessage
        // is posted either way.
        if (Hawk.contains("login")) {
            UserInfoBean bean = Hawk.get("login");
            if (StringUtils.isEmpty(bean.getNickName())) {
                String name = bean.getUsername();
                // Usernames of seven or more characters are masked: the first three, then "****",
                // then everything from index 7. For example, "abcdefghijk" gives "abc****hijk".
                // Shorter names are shown whole.
                MyConfig.nickName = name.length() >= 7 ? name.substring(0, 3) + "****" + name.substring(7) : name;
            } else {
                MyConfig.nickName = bean.getNickName();
            }
            MyConfig.userName = bean.getUsername();
            MyConfig.headicon = bean.getLogo();
            if (StringUtils.isEmpty(bean.getSex())) {
                // An empty sex value falls back to "C".
                MyConfig.sex = "C";
            } else {
                MyConfig.sex = bean.getSex();
            }
            MyConfig.email = bean.getEmail();
            MyConfig.phoneNum = bean.getTelphone();
        }

        BusFactory.getBus().post(new Event.LoginMessage(true));
    }

    @Override
    public void compareError() {
        // A rejected token removes both the stored token and the saved profile, so the next launch
        // skips the check.
        if(Hawk.contains("token")){
            Hawk.delete("token");
        }
        if(Hawk.contains("login")){
            Hawk.delete("login");
        }
        MyConfig.nickName = "";
        MyConfig.loginToken = "";
        MyConfig.userName = "";

        BusFactory.getBus().post(new Event.LoginMessage(false));
    }

    private void analysisId(String townIds){
        if(StringUtils.isNotEmpty(townIds)){
            int maxSplit = 3;
            // The limit of 3 keeps any extra ids in the last part. For example, "11,12,13,14"
            // gives countrysideId "11", affairsId "12" and specialId "13,14". With fewer ids, the
            // later fields keep their earlier values.
            String[] sourceStrArray = townIds.split(",", maxSplit);
            for(int i = 0; i < sourceStrArray.length; i++){
                if(i == 0){
                    //乡镇ID
                    MyConfig.countrysideId = sourceStrArray[i];
                }else if(i == 1){
                    //政务ID
                    MyConfig.affairsId = sourceStrArray[i];
                }else if(i == 2){
                    //专题ID
                    MyConfig.specialId = sourceStrArray[i];
                }
            }
        }else {
            Log.e("@@@乡镇,政务,专题ID", "null！");
        }
    }

    private void analysisStyle(String styleInfo){
        // A fresh list is created on every call, so the parse below fills it from empty.
        MyConfig.styleBeanList = new ArrayList<>();

        if(StringUtils.isNotEmpty(styleInfo)){
            try{
                // styleInfo has the form positions&styles, where styles are commonStyle,videoStyle
                // pairs separated by "#". For example, "0,1&2,3#4,5" gives beans (0,2,3) and
                // (1,4,5). A string without "&" makes substring throw and lands in the catch.
                String posStr = styleInfo.substring(0, styleInfo.indexOf("&"));//位置：0,1,2,3,8
                String styleStr = styleInfo.substring(styleInfo.indexOf("&")+1); //样式：1,1#1,2#1,3#1,4#1,5

                // 通过,逗号进行切分
                String [] posAry = posStr.split(",");
                for(int i=0;i<posAry.length;i++){
                    // globalStyle is only set to true here, when any position is "0"; nothing in
                    // this method sets it to false.
                    if(posAry[i].equalsIgnoreCase("0"))
                        MyConfig.globalStyle = true;
                }
                // 通过#进行切分
                String [] styleAry = styleStr.split("#");
                // The loop runs over positions, so each position needs a matching style group with
                // two numbers. A shorter styles part throws and ends in the catch.
                for(int i=0;i<posAry.length;i++){
                    String [] newStyle = styleAry[i].split(",");
                    NewsStyleBean bean = new NewsStyleBean(Integer.parseInt(posAry[i]),Integer.parseInt(newStyle[0]),Integer.parseInt(newStyle[1]));
                    MyConfig.styleBeanList.add(bean);
                }

                // The parsed list is cached so that a later empty or malformed style string can
                // reuse it.
                Hawk.put("style", MyConfig.styleBeanList);
            }catch (Exception e){
                // When no cached copy exists, beans added before the failure stay in the list.
                if(Hawk.contains("style")){
                    MyConfig.styleBeanList = Hawk.get("style");
                }

                Log.e("@@样式解析error", e.getMessage() == null ? "null" : e.getMessage());
            }

        }else{
            if(Hawk.contains("style")){
                MyConfig.styleBeanList = Hawk.get("style");
            }
        }

        // The commonStyle and videoStyle of the position-0 entry become the global styles; if
        // there are several such entries, the last one wins.
        if(MyConfig.globalStyle){
            for(int i = 0; i < MyConfig.styleBeanList.size(); i++){
                if(MyConfig.styleBeanList.get(i).getPosition() == 0){
                    MyConfig.globalCommon = MyConfig.styleBeanList.get(i).getCommonStyle();
                    MyConfig.globalVideo = MyConfig.styleBeanList.get(i).getVideoStyle();
                }
            }
        }else{
            // Without a global style, both global values reset to 0.
            MyConfig.globalCommon = 0;
            MyConfig.globalVideo = 0;
        }
    }
}
