/*
 * Pairs the count of all matches with the rows of one page; JpaQuery.toQueryResult fills both.
 */
package com.melnelor.common.db.criteria;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 查询结果: 符合条件的总数与当前页的记录
 */
@Getter
@AllArgsConstructor
public class QueryResult<T> {

    private long total;

    private List<T> rows;
}
