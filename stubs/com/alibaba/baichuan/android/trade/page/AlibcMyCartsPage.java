/* Stand-in for the Alibaba Baichuan trade SDK (not served): the user's shopping cart, which has no address here. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
}
