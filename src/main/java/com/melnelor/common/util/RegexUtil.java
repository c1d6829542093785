/*
 * Fills ${name} placeholders in text with values looked up through a ValueReader.
 */
package com.melnelor.common.util;

import com.melnelor.common.util.data.ValueReader;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * Group 1 captures everything up to the first closing brace, so ${who} gives the name who.
     */
    private static final Pattern FIELD_EXP = Pattern.compile("\\$\\{([^}]*)}");

    /**
     * 把内容中的每个 ${name} 替换为 reader 读出的值, 无值时替换为空
     */
    public static String executeFieldExp(String content, ValueReader reader) {
        // quoteReplacement keeps any $ or backslash in a value literal. With who=Ann, the text Hi
        // ${who}${none}! becomes Hi Ann!.
        return FIELD_EXP.matcher(content)
            .replaceAll(match -> Matcher.quoteReplacement(Objects.toString(reader.getValue(match.group(1)), "")));
    }
}
