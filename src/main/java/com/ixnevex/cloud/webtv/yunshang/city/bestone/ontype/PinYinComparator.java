/*
 * Sorts entries A to Z by their stored first letter and puts '#' last, even though its char code
 * is lower. Entries with equal first letters are ordered by the whole pinyin string.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.Comparator;

/**
 * Orders entries by first letter, '#' after Z, then by the whole pinyin.
 */
public class PinYinComparator implements Comparator<BestoneItemTypeBean> {
    @Override
    public int compare(BestoneItemTypeBean o1, BestoneItemTypeBean o2) {
        if (o1.getFirstPinYin() != o2.getFirstPinYin()) {
            if (o1.getFirstPinYin() == '#') return 1;
            if (o2.getFirstPinYin() == '#') return -1;
            return o1.getFirstPinYin() - o2.getFirstPinYin();
        }
        return o1.getAllPinYin().compareTo(o2.getAllPinYin());
    }
}
