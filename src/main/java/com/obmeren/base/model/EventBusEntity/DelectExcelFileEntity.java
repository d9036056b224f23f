package com.obmeren.base.model.EventBusEntity;

/**
 * Carries a single int type, given at construction in a public field.
 */
public class DelectExcelFileEntity {
    public int type;

    public DelectExcelFileEntity(int i) {
        type = i;
    }
}
