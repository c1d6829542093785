/*
 * Maps one extended-property row through JPA and implements ExtendType. Its property names mirror
 * ExtendTypeDTO, so the two convert by copying same-named properties. The test empties its table
 * as extend_type_entity.
 */
package com.melnelor.extend.entities;

import com.melnelor.extend.ExtendType;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;

/**
 * <p>
 *      扩展属性实体
 * </p>
 */
@Entity
@Getter
@Setter
public class ExtendTypeEntity implements ExtendType {

    /**
     * Hibernate's uuid2 generator gives a new row a UUID string on insert, and saveExtend returns
     * that id for a body sent without one.
     */
    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;

    private String name;

    private String type;

    /**
     * Maps the property desc to a column named description instead.
     */
    @Column(name = "description")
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
