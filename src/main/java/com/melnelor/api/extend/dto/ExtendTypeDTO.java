/*
 * Carries one extended-property record across the remote interface through Lombok getters and
 * setters; its property names match ExtendTypeEntity's, so ParseUtil's copy by name can fill one
 * from the other.
 */
package com.melnelor.api.extend.dto;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 *      扩展属性
 * </p>
 */
@Getter
@Setter
public class ExtendTypeDTO {

    private String id;

    private String name;

    private String type;

    private String desc;

    private String extendValue;

    private Integer resourceType;

    private String resourceId;

    private Integer sortNo;

    private Date createDate;

    private String scriptType;

    private String extProperty1;

    private String extProperty2;

    private String extProperty3;

    private String extProperty4;

    private String extProperty5;
}
