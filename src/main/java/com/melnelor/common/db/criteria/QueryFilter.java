/*
 * The defaults give page 1 of 20 rows when a body such as {} leaves pageNo and pageSize out.
 */
package com.melnelor.common.db.criteria;

import lombok.Getter;
import lombok.Setter;

/**
 * 筛选条件: 关键字与分页(页码从1开始)
 */
@Getter
@Setter
public class QueryFilter {

    private String keyword;

    private int pageNo = 1;

    private int pageSize = 20;
}
