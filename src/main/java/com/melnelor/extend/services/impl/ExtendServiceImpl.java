/*
 * Implements ExtendService with JPA through an injected EntityManager. Queries are built on a
 * single shared Querydsl root, QExtendType. Lookups build predicates on resourceId, then add type,
 * name or resourceType, and convert the entity results to DTOs with ParseUtil. Saving goes through
 * EntityManager.merge. Template substitution loads a record by id, reads its extendValue, and
 * fills it from a ValueReader built over the caller's map. Every public method runs in a Spring
 * transaction because of the class-level @Transactional.
 */
package com.melnelor.extend.services.impl;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.RegexUtil;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.data.ValueReader;
import com.melnelor.extend.ExtendType;
import com.melnelor.extend.entities.ExtendTypeEntity;
import com.melnelor.extend.entities.QExtendTypeEntity;
import com.melnelor.extend.services.ExtendService;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Component("extendService")
@Transactional
public class ExtendServiceImpl implements ExtendService {

    @Autowired
    private EntityManager em;

    /**
     * Static, shared query root reused by every query in this class.
     */
    private static final QExtendTypeEntity QExtendType = QExtendTypeEntity.extendTypeEntity;

    @Override
    public QueryResult<ExtendTypeDTO> searchExtend(QueryFilter filter) {
        QueryResult<ExtendTypeDTO> queryResult = JpaQuery.select(em,QExtendType)
            .from(QExtendType)
            .where(filter, QExtendType.name,
                QExtendType.type,
                QExtendType.extendValue, QExtendType.resourceId)
            .orderBy(QExtendType.sortNo.desc())
            .page(filter)
            .toQueryResult(ExtendTypeDTO.class);
        return queryResult;
    }
    @Override
    public QueryResult<ExtendTypeDTO> searchExtend(String[] resourceIds,QueryFilter filter) {
        // Same query as above, except the filter no longer covers resourceId; instead results are
        // restricted to resourceIds with an IN clause.
        QueryResult<ExtendTypeDTO> queryResult = JpaQuery.select(em,QExtendType)
                .from(QExtendType)
                .where(filter, QExtendType.name,
                        QExtendType.type,
                        QExtendType.extendValue)
                .where(QExtendType.resourceId.in(resourceIds))
                .orderBy(QExtendType.sortNo.desc())
                .page(filter)
                .toQueryResult(ExtendTypeDTO.class);
        return queryResult;
    }



    /**
     * 保存和更新
     */
    @Override
    public ExtendType saveExtend(ExtendType extendType) {
        // merge inserts or updates by id and returns the managed instance. Callers must use the
        // returned object rather than the argument.
        return em.merge(extendType);
    }

    private ExtendTypeDTO toDTO(ExtendType extendType) {
        return ParseUtil.parseValue(ExtendTypeDTO.class,extendType);
    }


    @Override
    public ExtendType getExtendById(String guid) {
        // EntityManager.find returns null when no row has this id.
        return em.find(ExtendTypeEntity.class,guid);
    }

    @Override
    public String executeFieldExp(String guid, Map<String, Object> params) {
        ExtendType extendType = this.getExtendById(guid);
        // A missing record is reported as a RuntimeException that includes the guid, rather than
        // returning null.
        if (extendType == null) {
            throw new RuntimeException(String.format("未找到[%s]的模板信息", guid));
        }
        String content = extendType.getExtendValue();
        ValueReader reader = ValueReader.createByValueMap(params);
        // Placeholders in content are resolved through the reader built from params.
        String rsp = RegexUtil.executeFieldExp(content, reader);
        return rsp;
    }

    @Override
    public void deleteExtend(String... guid) {
        // For a null or zero-length array, no delete query is issued at all.
        if (guid != null && guid.length > 0) {
            JpaQuery.delete(em, QExtendType).where(QExtendType.id.in(guid)).execute();
        }
    }

    @Override
    public void deleteExtendByIds(Collection<String> extendIds) {
        // Same guard for collections: a null or empty collection skips the delete.
        if (!CollectionUtils.isEmpty(extendIds)) {
            JpaQuery.delete(em, QExtendType).where(QExtendType.id.in(extendIds)).execute();
        }
    }

    @Override
    public List<ExtendTypeDTO> getExtendByResource(String resource,Integer resourceType,String extendType) {
        // resourceId is always constrained; resourceType and type are each added only when given.
        // For example, ("r1", null, "msg") gives resourceId = 'r1' AND type = 'msg'.
        Predicate predicate = QExtendType.resourceId.eq(resource);
        if(resourceType!=null) {
            predicate = ExpressionUtils.and(predicate,QExtendType.resourceType.eq(resourceType));
        }
        if(!StringUtil.isEmpty(extendType)){
            predicate = ExpressionUtils.and(predicate,QExtendType.type.eq(extendType));
        }
        List<ExtendType> list = JpaQuery.create(em, QExtendType).where(predicate).createQuery().getResultList();
        if (list != null && list.size() != 0){
            return ParseUtil.parseList(ExtendTypeDTO.class, list);
        }
        // The empty case returns a new mutable ArrayList. The other lookups return the immutable
        // Collections.emptyList instead.
        return new ArrayList<ExtendTypeDTO>();
    }
    @Override
    public ExtendTypeDTO getMsgExtendByResourceId(String resource) {
        // The query has no ordering, so when several "msg" records exist, this code does not fix
        // which one comes first.
        List<ExtendTypeDTO> list = this.getExtendByResource(resource,null,"msg");
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }
    @Override
    public ExtendTypeDTO getLogExtendByResourceId(String resource) {
        List<ExtendTypeDTO> list = this.getExtendByResource(resource,null,"log");
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }

    @Override
    public ExtendTypeDTO saveExtend(ExtendTypeDTO extendTypeDTO) {
        // The DTO is converted to an entity, merged, and the merged entity converted back, so the
        // returned DTO reflects the stored state.
        ExtendTypeEntity extendTypeEntity = ParseUtil.parseValue(ExtendTypeEntity.class,extendTypeDTO);
        return this.toDTO(this.saveExtend(extendTypeEntity));
    }

    @Override
    public List<ExtendTypeDTO> getExtendByName(String resource, String name) {
        Predicate predicate = QExtendType.resourceId.eq(resource);
        // Both resourceId and name must match exactly.
        predicate = ExpressionUtils.and(predicate,QExtendType.name.eq(name));
        List<ExtendType> list = JpaQuery.create(em, QExtendType).where(predicate).createQuery().getResultList();
        if (list != null && list.size() != 0){
            return ParseUtil.parseList(ExtendTypeDTO.class, list);
        }
        return Collections.emptyList();
    }

    @Override
    public List<ExtendTypeDTO> getExtendByType(String resource, String type) {
        Predicate predicate = QExtendType.resourceId.eq(resource);
        predicate = ExpressionUtils.and(predicate,QExtendType.type.eq(type));
        List<ExtendType> list = JpaQuery.create(em, QExtendType).where(predicate).createQuery().getResultList();
        if (list != null && list.size() != 0){
            return ParseUtil.parseList(ExtendTypeDTO.class, list);
        }
        return Collections.emptyList();
    }

    @Override
    public List<ExtendTypeDTO> getExtendByNameAndExt(String name, String extProperty1) {
        // The isNull condition means records attached to any resource are excluded; only those
        // with a null resourceId and matching name and extProperty1 are returned.
        List<ExtendTypeDTO> result = JpaQuery.select(em,QExtendType)
                .from(QExtendType)
                .where(QExtendType.resourceId.isNull(),QExtendType.name.eq(name),QExtendType.extProperty1.eq(extProperty1))
                .toList(ExtendTypeDTO.class);
        return result;
    }

}
