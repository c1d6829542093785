/*
 * Declares the HTTP lookups that other services call to read extended properties: four GET queries
 * bound to request parameters, and one POST search that also takes keyword and paging from a JSON
 * body. The mapping paths are relative, so the final URL depends on the implementing controller;
 * the test reaches them under /extend.
 */
package com.melnelor.api.extend.remote;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import io.swagger.v3.oas.annotations.Operation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 扩展属性的远程接口
 */
public interface ExtendRemoteService {

    @GetMapping("getExtendByType")
    @Operation(summary = "根据资源和类型查找扩展属性")
    List<ExtendTypeDTO> getExtendByType(@RequestParam("resourceId") String resourceId, @RequestParam("type") String type);

    @GetMapping("getExtendByName")
    @Operation(summary = "根据资源和名称查找扩展属性")
    List<ExtendTypeDTO> getExtendByName(@RequestParam("resourceId") String resourceId, @RequestParam("name") String name);

    /**
     * type is optional: in the test, leaving it out returns both the msg and log records of r1,
     * while passing log returns only the log record.
     */
    @GetMapping("getExtendByResource")
    @Operation(summary = "根据资源查找扩展属性")
    List<ExtendTypeDTO> getExtendByResource(@RequestParam("resourceId") String resourceId, @RequestParam("resourceType") int resourceType,
        @RequestParam(value = "type", required = false) String type);

    /**
     * Spring binds resourceIds from repeated parameters or from one comma-separated value such as
     * r1,r3, and the QueryFilter body still supplies the keyword and the page.
     */
    @PostMapping("searchExtendByResourceIds")
    @Operation(summary = "在资源内查找扩展属性")
    QueryResult<ExtendTypeDTO> searchExtend(@RequestParam("resourceIds") String[] resourceIds, @RequestBody QueryFilter queryFilter);

    /**
     * Matches name and extProperty1; the test shows that a record with a resource id is left out
     * even when both values match.
     */
    @GetMapping("getExtendByNameAndExt")
    @Operation(summary = "根据名称和扩展属性1查找无资源的扩展属性")
    List<ExtendTypeDTO> getExtendByNameAndExt(@RequestParam("name") String name, @RequestParam("extProperty") String extProperty);
}
