/*
 * Holds a fixed list of three page image names for each of chapters 2 to 10, the range
 * MainActivity lists. Each name is chuong, then the chapter number, an underscore and the page
 * number counted from 1. The tests store chapter 4's pages under the names in imgNameURLs_Chuong4
 * and chapter 3's pages under those in imgNameURLs_Chuong3.
 */
package raltabex.tunt.kienthucvatly;

/**
 * Page image file names of each chapter, the same names on the download host and in internal
 * storage.
 */
public class ConstantDefinition {

    public static final String[] imgNameURLs_Chuong2 = {"chuong2_1.png", "chuong2_2.png", "chuong2_3.png"};
    public static final String[] imgNameURLs_Chuong3 = {"chuong3_1.png", "chuong3_2.png", "chuong3_3.png"};
    public static final String[] imgNameURLs_Chuong4 = {"chuong4_1.png", "chuong4_2.png", "chuong4_3.png"};
    public static final String[] imgNameURLs_Chuong5 = {"chuong5_1.png", "chuong5_2.png", "chuong5_3.png"};
    public static final String[] imgNameURLs_Chuong6 = {"chuong6_1.png", "chuong6_2.png", "chuong6_3.png"};
    public static final String[] imgNameURLs_Chuong7 = {"chuong7_1.png", "chuong7_2.png", "chuong7_3.png"};
    public static final String[] imgNameURLs_Chuong8 = {"chuong8_1.png", "chuong8_2.png", "chuong8_3.png"};
    public static final String[] imgNameURLs_Chuong9 = {"chuong9_1.png", "chuong9_2.png", "chuong9_3.png"};
    public static final String[] imgNameURLs_Chuong10 = {"chuong10_1.png", "chuong10_2.png", "chuong10_3.png"};
}
