/*
 * Defines the contract for an extension attribute record. Each record attaches a named, typed
 * value to a resource through resourceId and resourceType, with a sort number, creation date,
 * script type and five spare string properties. ExtendServiceImpl queries and saves these records
 * and uses extendValue as template text.
 */
package com.melnelor.extend;

import java.util.Date;

/**
 * <p>
 *      扩展属性
 * </p>
 */
public interface ExtendType {

    /**
     * Key used by getExtendById through EntityManager.find and matched by the delete queries.
     */
    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public String getType() ;

    public void setType(String type);

    public String getDesc();

    public void setDesc(String desc);

    /**
     * Template content that executeFieldExp fills from the caller's parameter map.
     */
    public String getExtendValue();

    public void setExtendValue(String extendValue);

    public Integer getResourceType() ;

    public void setResourceType(Integer resourceType) ;

    public String getResourceId();

    public void setResourceId(String resourceId);

    /**
     * Searches order results by this value, largest first.
     */
    public Integer getSortNo();

    public void setSortNo( Integer sortNo) ;

    public Date getCreateDate();

    public void setCreateDate(Date createDate);

    public String getScriptType();

    public void setScriptType(String scriptType);

    /**
     * Matched exactly by getExtendByNameAndExt, together with name.
     */
    public String getExtProperty1();

    public void setExtProperty1(String extProperty1);

    public String getExtProperty2();

    public void setExtProperty2(String extProperty2);

    public String getExtProperty3();

    public void setExtProperty3(String extProperty3);

    public String getExtProperty4();

    public void setExtProperty4(String extProperty4);

    public String getExtProperty5();

    public void setExtProperty5(String extProperty5);
}
