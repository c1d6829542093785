/*
 * Declares the service operations on extension attributes: searching, lookup by id or by resource,
 * saving, deleting, and template substitution. Some methods return the ExtendType entity and
 * others return DTOs.
 */
package com.melnelor.extend.services;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.extend.ExtendType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ExtendService {

    QueryResult<ExtendTypeDTO> searchExtend(QueryFilter filter);

    QueryResult<ExtendTypeDTO> searchExtend(String[] businessids, QueryFilter queryFilter);

    /**
     * Entity overload: the result is the persisted instance, which need not be the argument.
     */
    ExtendType saveExtend(ExtendType entity);

    ExtendType getExtendById(String guid);

    String executeFieldExp(String guid, Map<String, Object> params);

    /**
     * Varargs form; the deleteExtendByIds variant accepts a collection instead.
     */
    void deleteExtend(String... guid);

    void deleteExtendByIds(Collection<String> guid);

    List<ExtendTypeDTO> getExtendByResource(String resource, Integer resourceType, String extendType);

    /**
     * The first record of type "msg" for the resource, or null when there is none.
     */
    ExtendTypeDTO getMsgExtendByResourceId(String resource);

    ExtendTypeDTO getLogExtendByResourceId(String resource);

    /**
     * DTO overload of saveExtend, used by the controller.
     */
    ExtendTypeDTO saveExtend(ExtendTypeDTO extendTypeDTO);
    List<ExtendTypeDTO> getExtendByName(String resource, String name);

    List<ExtendTypeDTO> getExtendByType(String resource, String extendType);

    List<ExtendTypeDTO> getExtendByNameAndExt(String name, String extProperty1);
}
