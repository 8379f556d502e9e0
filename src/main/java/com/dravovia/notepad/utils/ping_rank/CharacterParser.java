package com.dravovia.notepad.utils.ping_rank;

/**
 * 汉字转拼音的解析器 (单例). The first letters that the customer lists sort and group by are
 * computed by PinyinUtils.getFirstLettersUpper.
 */
public class CharacterParser {
    private static CharacterParser characterParser;

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }
}
