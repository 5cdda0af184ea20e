/* Stand-in for the cn.com.ad4 ad SDK's native ad (not published; its callers name it a.a): the stand-in loader
   serves no ad, so none is made; it holds the ad's data and takes the shown and clicked calls. */
package cn.com.ad4.quad.a;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class a {
    private final JSONObject data;

    public a(JSONObject data) {
        this.data = data;
    }

    /** The ad's data. */
    public JSONObject a() {
        return data;
    }

    /** The ad was shown in this view; its callers catch the JSONException the SDK declares here. */
    public void a(View view) throws org.json.JSONException {
    }

    /** The ad was clicked. */
    public void a(Activity activity, View view, String downX, String downY, String upX, String upY) {
    }
}
