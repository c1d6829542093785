package com.melnelor.extend.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QExtendTypeEntity is a Querydsl query type for ExtendTypeEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QExtendTypeEntity extends EntityPathBase<ExtendTypeEntity> {

    private static final long serialVersionUID = 779841515L;

    public static final QExtendTypeEntity extendTypeEntity = new QExtendTypeEntity("extendTypeEntity");

    public final DateTimePath<Date> createDate = createDateTime("createDate", Date.class);

    public final StringPath desc = createString("desc");

    public final StringPath extendValue = createString("extendValue");

    public final StringPath extProperty1 = createString("extProperty1");

    public final StringPath extProperty2 = createString("extProperty2");

    public final StringPath extProperty3 = createString("extProperty3");

    public final StringPath extProperty4 = createString("extProperty4");

    public final StringPath extProperty5 = createString("extProperty5");

    public final StringPath id = createString("id");

    public final StringPath name = createString("name");

    public final StringPath resourceId = createString("resourceId");

    public final NumberPath<Integer> resourceType = createNumber("resourceType", Integer.class);

    public final StringPath scriptType = createString("scriptType");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final StringPath type = createString("type");

    public QExtendTypeEntity(String variable) {
        super(ExtendTypeEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QExtendTypeEntity(Path<? extends ExtendTypeEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QExtendTypeEntity(PathMetadata metadata) {
        super(ExtendTypeEntity.class, metadata);
    }

}
