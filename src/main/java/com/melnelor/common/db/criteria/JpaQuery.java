/*
 * Wraps a Querydsl JPAQuery in a fluent builder. A static factory starts the select; from, where,
 * orderBy and page then change the same wrapped query and return this. A terminal call fetches the
 * rows and copies each one into a class the caller chooses, through ParseUtil. The wrapper holds
 * one mutable query, so an instance serves one chain, and a second where call adds its condition
 * to the earlier ones.
 */
package com.melnelor.common.db.criteria;

import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;
import com.querydsl.core.QueryResults;
import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.Expression;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringExpression;
import com.querydsl.jpa.impl.JPADeleteClause;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Querydsl JPA 查询的简便写法
 */
public class JpaQuery<T> {

    private final JPAQuery<T> query;

    private JpaQuery(JPAQuery<T> query) {
        this.query = query;
    }

    public static <T> JpaQuery<T> select(EntityManager em, Expression<T> expr) {
        return new JpaQuery<>(new JPAQuery<>(em).select(expr));
    }

    public static <T> JpaQuery<T> create(EntityManager em, EntityPath<T> entityPath) {
        // Selects the entity itself from the same path, so create(em, q) builds select q from q.
        return select(em, entityPath).from(entityPath);
    }

    public static JPADeleteClause delete(EntityManager em, EntityPath<?> entityPath) {
        // Returns a plain Querydsl delete clause rather than a JpaQuery; the caller adds the
        // conditions and runs execute itself.
        return new JPADeleteClause(em, entityPath);
    }

    public JpaQuery<T> from(EntityPath<?> entityPath) {
        query.from(entityPath);
        return this;
    }

    public JpaQuery<T> where(Predicate... predicates) {
        query.where(predicates);
        return this;
    }

    /**
     * 关键字不为空时, 任一字段包含关键字(忽略大小写)即符合
     */
    public JpaQuery<T> where(QueryFilter filter, StringExpression... fields) {
        String keyword = filter.getKeyword();
        // A null or empty keyword adds no condition, so every row still matches.
        if (StringUtil.isEmpty(keyword)) {
            return this;
        }
        // Builds an OR of case-insensitive contains tests, one per field. In the test, HELLO
        // matches the name hello, the resource id R2-Hello and the value say hello.
        return where(ExpressionUtils.anyOf(Arrays.stream(fields).map(field -> field.containsIgnoreCase(keyword)).toArray(Predicate[]::new)));
    }

    public JpaQuery<T> orderBy(OrderSpecifier<?>... orders) {
        query.orderBy(orders);
        return this;
    }

    public JpaQuery<T> page(QueryFilter filter) {
        // pageNo starts at 1: pageNo 2 with pageSize 2 gives offset (2-1)*2 = 2 and limit 2, which
        // are the third and fourth rows. Because the cast applies to pageNo-1 before the
        // multiplication, the product is computed in long.
        query.offset((long) (filter.getPageNo() - 1) * filter.getPageSize()).limit(filter.getPageSize());
        return this;
    }

    public Query createQuery() {
        return query.createQuery();
    }

    public <R> List<R> toList(Class<R> clazz) {
        // Fetches every matching row, without a count, and copies each into a new R by property
        // name.
        return ParseUtil.parseList(clazz, query.fetch());
    }

    public <R> QueryResult<R> toQueryResult(Class<R> clazz) {
        // fetchResults runs a count query as well as the paged query, so total counts every match
        // while rows holds only the current page; five matches on page 2 of size 2 give total 5
        // and two rows.
        QueryResults<T> results = query.fetchResults();
        return new QueryResult<>(results.getTotal(), ParseUtil.parseList(clazz, results.getResults()));
    }
}
