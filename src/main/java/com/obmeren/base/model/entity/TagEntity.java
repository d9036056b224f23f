package com.obmeren.base.model.entity;

import com.obmeren.base.model.entity.base.BaseEntity;

/**
 * Holds a tag name with an optional count. A count of -1, which the one-argument constructor
 * leaves in place, means there is no count. toString shows the name alone or the name followed by
 * the count in brackets.
 */
public class TagEntity extends BaseEntity {
    public String tagName = "";
    public int count = -1;

    public TagEntity(String tagName, int count) {
        this.tagName = tagName;
        this.count = count;
    }

    public TagEntity(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        // Any negative count prints the name only. Otherwise a tag "work" with count 3 prints as
        // "work(3)".
        if (count < 0) {
            return tagName;
        }
        return tagName + "(" + count + ")";
    }
}
