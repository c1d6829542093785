/*
 * Looks values up by name; a reader backed by a Map answers whatever get returns for the key.
 */
package com.melnelor.common.util.data;

import java.util.Map;

/**
 * 按名称读取值
 */
public interface ValueReader {

    Object getValue(String name);

    static ValueReader createByValueMap(Map<String, Object> valueMap) {
        return valueMap::get;
    }
}
