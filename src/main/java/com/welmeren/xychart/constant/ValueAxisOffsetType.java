package com.welmeren.xychart.constant;

import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * {@code ValueAxisOffsetType.java}<br>
 * 
 * 值轴偏移类型
 *
 */
public final class ValueAxisOffsetType implements Serializable {
   
    /**
     * Changing this value breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 5210969617482863607L;
    
    /** None. */
    public static final ValueAxisOffsetType OFFSET_TYPE_NONE = new ValueAxisOffsetType("ValueAxisOffsetType.NONE"); // 空
    
    /** Half category. 半种类*/
    public static final ValueAxisOffsetType OFFSET_TYPE_HALF_CATEGORY = new ValueAxisOffsetType("ValueAxisOffsetType.HALF_CATEGORY"); // 半类别
    
    /** 姓名 */
    private String name;
    
    /**
     * Private constructor. 私有构造函数
     * 
     * @param name 姓名
     */
    private ValueAxisOffsetType(String name) {
        super();
        
        this.name = name;
    }
    
    /**
     * 返回此类型的名称.The name of this type.
     */
    public String toString() {
        // Gives the bare name, e.g. "ValueAxisOffsetType.HALF_CATEGORY".
        return this.name;
    }
    
    /**
     * Tests for equality. 测试平等
     * 
     * @param o 相同的对象
     * 
     * @return 如果该对象等于此实例，则为true。
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValueAxisOffsetType)) {
            return false;
        }
        ValueAxisOffsetType offsetType = (ValueAxisOffsetType) o;
        // Equality rests on the name only, so deserialized copies equal the constants. Compare
        // with equals, not ==.
        if (!this.name.equals(offsetType.name)) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Get hash code. 获得散列码
     * 
     * @return 哈希代码
     */
    public int hashCode() {
        // Hashes the same name that equals compares, keeping equal types on one hash code.
        return HashcodeUtil.hashCode(this.name);
    }
    
}
