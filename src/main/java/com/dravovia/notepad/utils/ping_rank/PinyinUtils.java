/*
 * Turns a string into an uppercase initials key: each character in the range U+4E00–U+9FFF becomes
 * the first letter of its first toneless pinyin reading, and every other character is copied
 * unchanged. For example, "张3a" yields "Z3a".
 */
package com.dravovia.notepad.utils.ping_rank;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字/拼音转换类
 *
 */
public class PinyinUtils {
    /*
     * 获取每个汉字的拼音首字母，并以大写形式返回
     */
    public static String getFirstLettersUpper(String str) {
        StringBuilder name = new StringBuilder();
        char[] chars = str.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        //设置大小写格式
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        //设置不带声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (char ch : chars) {

            String s = Character.toString(ch);
            if (s.matches("[\\u4E00-\\u9FFF]")) {  //判断是中文
                try {
                    String[] words = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    // Only words[0] is used, so a character with several readings takes its first
                    // listed one. A null or empty result, or the format exception caught below,
                    // drops the character from the key entirely.
                    if (words != null && words.length > 0) {
                        name.append(words[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                name.append(ch);
            }
        }
        return name.toString();
    }
}
