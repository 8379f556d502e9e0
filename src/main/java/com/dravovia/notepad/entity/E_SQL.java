/*
 * Pairs one field name with its value, both as strings, with no quoting or validation applied.
 */
package com.dravovia.notepad.entity;

public class E_SQL {
    private String fieldName;   // 字段
    private String valuesName;  // 数值

    public String getFieldName() {
        return fieldName;
    }

    public String getValuesName() {
        return valuesName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setValuesName(String valuesName) {
        this.valuesName = valuesName;
    }
}
