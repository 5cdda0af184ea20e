/* Stand-in for the Alibaba Baichuan trade SDK (not served): a trade page; its address, where it has one. */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public String getUrl() {
        return null;
    }
}
