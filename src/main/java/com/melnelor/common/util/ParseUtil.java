/*
 * Converts query results into another class by creating a fresh instance and copying the readable
 * properties that share a name, either for one value or for each element of a collection.
 */
package com.melnelor.common.util;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * 对象转换: 复制同名属性
 */
public class ParseUtil {

    public static <T> T parseValue(Class<T> clazz, Object value) {
        // A null element gives a null target rather than an empty instance.
        if (value == null) {
            return null;
        }
        // instantiateClass needs a no-argument constructor in clazz.
        T target = BeanUtils.instantiateClass(clazz);
        BeanUtils.copyProperties(value, target);
        return target;
    }

    public static <T> List<T> parseList(Class<T> clazz, Collection<?> values) {
        return values.stream().map(value -> parseValue(clazz, value)).collect(Collectors.toList());
    }
}
