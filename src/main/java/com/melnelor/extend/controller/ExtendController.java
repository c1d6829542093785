/*
 * Exposes extension-attribute operations over HTTP under the "extend" path and also implements
 * ExtendRemoteService. Every method delegates straight to ExtendService and adds no logic of its
 * own. DTOs come in and go out. The one exception is getExtendById: the service returns the
 * ExtendType entity, and this controller converts it to a DTO itself.
 */
package com.melnelor.extend.controller;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.api.extend.remote.ExtendRemoteService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.extend.services.ExtendService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组件-扩展管理
 *
 */
@Tag(name = "组件-扩展管理")
@RestController
@RequestMapping("extend")
public class ExtendController implements ExtendRemoteService {
    /**
     * The single collaborator; all behaviour, including transactions, lives in the service.
     */
    @Autowired
    private ExtendService extendService;

    @PostMapping("saveExtend")
    @Operation(summary = "保存扩展属性")
    public ExtendTypeDTO saveExtend(@Parameter(description="扩展属性实体",required=true) @RequestBody ExtendTypeDTO extendTypeDTO) {
        // Uses the DTO overload of the service, which converts to an entity, merges it and
        // converts the merged result back.
        return extendService.saveExtend(extendTypeDTO);
    }

    @PostMapping("deleteExtend")
    @Operation(summary = "删除扩展属性")
    public void deleteExtend(@Parameter(description="扩展属性实体",required=true) @RequestParam(value = "extendIds",required = true) String[] extendIds) {
        // A null or empty id array deletes nothing, because the service skips the query in that
        // case.
        extendService.deleteExtend(extendIds);
    }
    @GetMapping("getExtendById")
    @Operation(summary = "根据id查找扩展属性")
    public ExtendTypeDTO getExtendById( @Parameter(name="extendId",description = "扩展属性ID",required=true)   @RequestParam(value = "extendId",required = true)  String extendId){
        // The service returns the entity type, so it is converted to ExtendTypeDTO here before
        // returning.
        return ParseUtil.parseValue(ExtendTypeDTO.class, extendService.getExtendById(extendId));
    }
    @PostMapping("searchExtend")
    @Operation(summary = "查找扩展属性")
    public QueryResult<ExtendTypeDTO> searchExtend( @Parameter(description="筛选条件")   @RequestBody QueryFilter filter){
        // The filter is combined with the name, type, extendValue and resourceId paths. Results
        // are sorted by sortNo descending and paged as the filter specifies.
        return extendService.searchExtend(filter);
    }
    @PostMapping("executeFieldExp")
    @Operation(summary = "脚本替换")
    public String executeFieldExp( @Parameter(name="guid",description = "属性Id",required=true) @RequestParam(value = "guid",required = true) String guid, @Parameter(description="替换参数")   @RequestBody Map<String,Object> params){
        // Throws a RuntimeException naming the guid when no record has that id. Otherwise it
        // returns the record's extendValue with fields substituted from params.
        return extendService.executeFieldExp(guid,params);
    }

    @Override
    public List<ExtendTypeDTO> getExtendByType(String resourceId, String type) {
        // Requires exact matches on both resourceId and type, and gives an empty list when nothing
        // matches.
        return extendService.getExtendByType(resourceId, type);
    }
    @Override
    public List<ExtendTypeDTO> getExtendByName(String resourceId, String name) {
        return extendService.getExtendByName(resourceId, name);
    }
    @Override
    public List<ExtendTypeDTO> getExtendByResource(String resourceId, int resourceType, String type) {
        // Because resourceType is a primitive int, it boxes to a non-null Integer, so the
        // resource-type filter is always applied. For example, 0 filters on resourceType = 0.
        return extendService.getExtendByResource(resourceId,resourceType,type);
    }

    @Override
    public QueryResult<ExtendTypeDTO> searchExtend(String[] resourceIds, QueryFilter queryFilter) {
        // Limits results to the given resourceIds; the filter is not applied to resourceId here.
        return extendService.searchExtend(resourceIds,queryFilter);
    }
    @Override
    public List<ExtendTypeDTO> getExtendByNameAndExt(String name, String extProperty) {
        // Matches only records whose resourceId is null.
        return extendService.getExtendByNameAndExt(name,extProperty);
    }
}
