/*
 * Holds shared integer constants: TYPENUM_CONTENT, and ten constants that simply name the numbers
 * one to ten.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

public class Constants {
    /**
     * 爆料分类名称
     */
    public final static int TYPENUM_CONTENT = 11;


    /**
     * Each value equals the number its name spells, from 4 up to 10 here and 1 to 3 below.
     */
    public final static int FOURNUM = 4;
    public final static int FIVENUM = 5;
    public final static int SIXNUM = 6;
    public final static int SEVENNUM = 7;
    public final static int EGHITNUM = 8;
    public final static int NINENUM = 9;
    public final static int TENNUM = 10;
    public final static int FIRSTNUM = 1;
    public final static int SECONDNUM = 2;
    public final static int THIRDNUM = 3;
}
